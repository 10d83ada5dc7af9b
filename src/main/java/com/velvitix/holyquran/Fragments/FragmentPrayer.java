/*
 * Shows the salah steps as a vertical list of picture-and-text cards, then loads a banner ad.
 * onCreateView inflates the layout, wires a RecyclerView to the inner PrayerAdapter and calls
 * LoadBannerAd, which posts the ad request so that it runs after the view is returned. The adapter
 * pairs two parallel arrays by position: the image resource at index i goes with the instruction
 * text at index i. The view field is shared by onCreateView and the posted runnable, which reads
 * it later.
 */
package com.velvitix.holyquran.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvitix.holyquran.R;

public class FragmentPrayer extends Fragment {

    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = getLayoutInflater().inflate(R.layout.fragment_pray,container,false);

        // The lookup uses the freshly inflated view rather than getView(), because getView()
        // returns null until onCreateView has returned.
        RecyclerView recyclerView = view.findViewById(R.id.recycler_prayer);
        // Tells RecyclerView that item changes do not change its own size, so it can skip a full
        // relayout; the arrays behind the list are never changed here, so the item count stays
        // fixed.
        recyclerView.setHasFixedSize(true);
        // Vertical and not reversed: index 0 (forming the intention) appears at the top and index
        // 8 (tasleem) at the bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(new PrayerAdapter());

        // Called after the adapter is set; the ad load itself is deferred inside LoadBannerAd.
        LoadBannerAd();

        return view;
    }

    /**
     * Defers the ad load to a later turn of the calling thread's message queue; a Handler built
     * with no argument binds to the looper of the thread that creates it, here the main thread
     * running onCreateView.
     */
    private void LoadBannerAd() {

        new Handler().post(new Runnable() {
            @Override
            public void run() {



                // view here is the fragment's field, read when the runnable runs rather than when
                // it is posted.
                AdView adView = view.findViewById(R.id.adView_prayer_fragment);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }
        });
    }

    /**
     * Binds row i to pics[i] and content[i]; the two arrays are the adapter's only state.
     */
    private class PrayerAdapter extends RecyclerView.Adapter<PrayerAdapter.ViewHolder>{

        /**
         * Nine drawable ids, one per step; this array's length decides the item count, so content
         * must have at least as many entries or binding a later row throws
         * ArrayIndexOutOfBoundsException.
         */
        int pics[] = {R.drawable.pic1,R.drawable.pic2,R.drawable.pic3,R.drawable.pic4,R.drawable.pic5,R.drawable.pic6,R.drawable.pic7,R.drawable.pic8,R.drawable.pic9};

        /**
         * Step texts in the same order as pics, nine entries, each shown whole in one TextView,
         * where embedded \n characters become line breaks; entry 2 starts with a newline, so its
         * card text opens with a blank line.
         */
        String content[] = {"Make your intention known in your heart. Before initiating the salat, it is important that you have the intention to pray.",
                "Raise your hands up next to your ears and shoulders, then say Allāhu akbar (الله أَكْبَر). This translates to \"Allah is the greatest.\" Do this while standing (or sitting if you can't stand).",
                "\nPlace your right hand over your left hand. Place your hands either on your navel, on your chest, or between the two; there's a difference of opinion between Islamic schools of thoughts. Keep your eyes focused on the ground. It helps to keep your sight fixed on where your head will rest when prostrating later. Do not let your eyes wander.\nRecite the optional Istiftah Du'a (opening prayer):\n" +
                        "\n" +
                        "Subhanakal-lahumma\n" +
                        "Wabihamdika watabarakas-muka wataaaala\n" +
                        "Judduka wala ilaha ghayruk.\n" +
                        "A’auodu billaahi minash-shaytaanir rajeem\n" +
                        "Bis-millaahir rahmaanir raheem\n" +
                        "\n" +
                        "Follow it with Surah Al-Fatiha (this Surah is recited in each Rak'ah):\n" +
                        "\n" +
                        "Bismillaahir Rahmaanir Raheem\n" +
                        "Alhamdu lillaahi Rabbil 'aalameen\n" +
                        "Ar-Rahmaanir-Raheem\n" +
                        "Maaliki Yawmid-Deen\n" +
                        "Iyyaaka na'budu wa lyyaaka nasta'een\n" +
                        "Ihdinas-Siraatal-Mustaqeem\n" +
                        "Siraatal-lazeena an'amta 'alaihim\n" +
                        "Ghayril-maghdoobi 'alaihim wa lad-daaalleen\n" +
                        "\n" +
                        "Recite any other surah or any part of the Qu'ran, such as Surah Ikhlas[12]:\n" +
                        "\n" +
                        "Qul huwal laahu ahad\n" +
                        "Allah hus-samad\n" +
                        "Lam yalid wa lam yoolad\n" +
                        "Wa lam yakul-lahu kufuwan ahad\n" +
                        "Reciting a surah after Al-Fatiha is not obligatory; it's sunnah.",
                "Say \"Allahu Akbar\" and bend down. Bend your body so that your back and neck are as straight as possible and level with the ground, keeping your eyes focused on the ground. Your back and head should be in a 90° angle with your legs. You don't need to make a perfect angle; your body should be relaxed. This position is called ruku.\n" +
                        "While bowing, say, Subhanna Rabbiyal Adheem three times. This translates to, \"Glorious is my Lord the most great.\"",
                "Stand back up (raise from ruku). While rising up recite Samiallah Huliman Hamidah with your arms beside you. This means \"Allah hears those who praise Him\".\nWhile standing up, recite Rabana Walakal Hamd (Our Lord, all praise is for you) once. You can also add Hamdan Katheeran Tayyiban Mubaarakan Feeh\" (praise which is abundant, excellent and blessed)",
                "Say Allahu Akbar and prostrate. Place your head, knees and hands on the floor. While \"sujood\" (prostration) make sure that your forehead and nose touch the ground. This is the position called \"sajdah.\"\n" +
                        "When you are positioned fully, say Subhanna Rabbiyal A'laa (Glorious is my Lord, the most High) three times.\n" +
                        "Your forearms should not be on the floor",
                "Rise from sajdah and sit on your knees. Place your left foot from ball to heel on the floor. Your right foot should be toes on the floor only. Place your hands flat on your knees. You can recite Allaahumma-ghfir lee warhamnee wajburnee, warfa’nee, wa 'aafinee war'zuqnee (O Allah, forgive me, have mercy on me, strengthen me, raise me in status, pardon me and grant me provision).\nThere are other du'as that you can recite in this position, such as Allahuma-ghfirlee twice (O Allah, forgive me).Return to sajdah and say Subhanna Rabbiyal a'laa three times.",
                "Say Allahu akbar and stand up. You have completed one rak'ah. Depending on the salah, you may need to complete up to three more.\n" +
                        "In every second rak'ah, after the second sajdah, sit on your knee again. Recite:\n" +
                        "Tashahhud: At-tahiyyaatu Lillaahi was-salaawaatu wat-tayyibaat. As-salaamu ‘alayka ayyuhan-Nabiyyu wa rahmatullaahi wa barakaatuhu. As-salaamu ‘alayna wa ‘ala ‘ibaad-illaah-his-saaliheen. Ash-hadu al-aa ilaaha ill-Allaah wa ash-hadu anna Muhammadan ‘abduhu wa rasooluhu\n" +
                        "\"All compliments, prayers and pure words are due to Allaah. Peace be upon you, O Prophet, and the mercy of Allaah and His blessings. Peace be upon us and upon the righteous slaves of Allaah. I bear witness that there is no god except Allaah and I bear witness that Muhammad is His slave and Messenger\".\n" +
                        "Durood: Allaahumma salli ‘ala Muhammad, wa ‘ala aali Muhammad, kama sallayta ‘ala Ibraaheem, wa ‘ala aali Ibraaheem, innaka hameedun majeed. Allaahumma baarik ‘ala Muhammad, wa ‘ala aali Muhammad, kama baarakta ‘ala Ibraaheem, wa ‘ala aali Ibraaheem, innak hameedun majeed\n" +
                        "\"O Allaah, send prayers upon Muhammad and upon the family of Muhammad, as You sent prayers upon Ibraaheem and the family of Ibraaheem, You are indeed Worthy of Praise, Full of Glory. O Allaah, bless Muhammad and the family of Muhammad as You blessed Ibraaheem and the family of Ibraaheem, You are indeed Worthy of Praise, Full of Glory\".",
                "Finish the prayer with tasleem. After the tashahhud, durood, and any du'a you wish to recite, end the prayer by:\n" +
                        "Turning your head to the right and saying, As-salamu alaykum wa Rahmatullahi wa Barakaatuhu. The angel who records your good deeds is to this side.\n" +
                        "Turning your head to the left and saying, As-salamu alaykum wa Rahmatullahi wa Barakaatuhu. The angel who records your wrongful deeds is to this side. The prayers have ended!\n" +
                        "Another variation of the tasleem is by saying As-salamu alaykum wa Rahmatullah."};


        @Override
        public PrayerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the row's layout params are resolved against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_pray,parent,false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PrayerAdapter.ViewHolder holder, int position) {

            // position runs from 0 to getItemCount() - 1; for example, position 3 shows pic4 with
            // the bowing (ruku) text.
            holder.imageView.setImageResource(pics[position]);
            holder.textView.setText(content[position]);

        }

        @Override
        public int getItemCount() {
            // The count comes from pics, not content, so the two arrays must stay the same length.
            return pics.length;
        }

        /**
         * Caches the two child views once per inflated row, so onBindViewHolder can reuse them
         * whenever RecyclerView recycles the row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{

            ImageView imageView;
            TextView textView;
            public ViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.imageView_prayer_adapter);
                textView = itemView.findViewById(R.id.textView_prayer_adapter);
            }
        }
    }
}
