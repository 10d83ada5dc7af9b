/*
 * Shows four buttons that open PdfActivity, each telling it which language to display through the
 * NAME extra, and loads a banner ad. onCreateView registers the fragment itself as the click
 * listener for all four buttons, and onClick picks the extra value from the clicked button's id.
 * The ad load is posted to the main-thread handler, so it runs after the view is returned.
 */
package com.velvitix.holyquran.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvitix.holyquran.Activities.PdfActivity;
import com.velvitix.holyquran.R;

public class FragmentQuran extends Fragment implements View.OnClickListener {

    /**
     * Reused for each lookup, so after onCreateView it holds only the Hindi button, while the
     * listeners stay attached to all four.
     */
    Button btn;
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.fragment_quran,container,false);

        btn = view.findViewById(R.id.button_arabic);
        btn.setOnClickListener(this);

        btn = view.findViewById(R.id.button_english);
        btn.setOnClickListener(this);

        btn = view.findViewById(R.id.button_urdu);
        btn.setOnClickListener(this);

        btn = view.findViewById(R.id.button_hindi);
        btn.setOnClickListener(this);

        LoadBannerAd();

        return view;
    }

    private void LoadBannerAd() {

        new Handler().post(new Runnable() {
            @Override
            public void run() {


                AdView adView = view.findViewById(R.id.adView_quran_fragment);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }
        });
    }

    @Override
    public void onClick(View view) {

        // The parameter named view shadows the field, so this.view, the inflated layout, supplies
        // the context.
        Intent intent = new Intent(this.view.getContext() , PdfActivity.class);

        switch (view.getId()) {

            case R.id.button_arabic:
                intent.putExtra("NAME","arabic");
                startActivity(intent);
                break;

            case R.id.button_urdu :
                intent.putExtra("NAME","urdu");
                startActivity(intent);
                break;

            case R.id.button_english:
                intent.putExtra("NAME","english");
                startActivity(intent);
                break;

            case R.id.button_hindi:
                intent.putExtra("NAME","hindi");
                startActivity(intent);
                break;
        }

    }
}
