/*
 * Hosts three tab fragments in one container, switched by a bottom navigation bar, and calls show
 * on an interstitial ad each time the activity stops. onCreate creates and loads the ad, onStop
 * shows it, and onRestart requests a new one so a loaded ad can be ready for the next stop. The
 * Quran fragment is the tab placed in the container when the activity is first created.
 */
package com.velvitix.holyquran.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvitix.holyquran.Fragments.FragmentKalimah;
import com.velvitix.holyquran.Fragments.FragmentPrayer;
import com.velvitix.holyquran.Fragments.FragmentQuran;
import com.velvitix.holyquran.R;

public class HomeActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and reused for the whole life of the activity; onStop and onRestart
     * depend on it being non-null.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the layout is inflated with CustomTheme.
        setTheme(R.style.CustomTheme);

        setContentView(R.layout.activity_home);
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request=new AdRequest.Builder().build();
        interstitialAd.loadAd(request);

        // Only on first creation; on recreation the fragment manager restores the tab that was
        // shown.
        if(savedInstanceState==null) {
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container,new FragmentQuran(),null).commit();
        }
        BottomNavigationView bottomNavigationView = findViewById(R.id.navbar);

        // Each case builds a new fragment instance, so selecting a tab again discards that tab's
        // previous fragment and its state.
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                        switch(item.getItemId())
                        {
                            case R.id.navigation_quran:
                                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new FragmentQuran(),null).commit();
                                return true;
                            case R.id.navigation_kalimah:
                                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new FragmentKalimah(),null).commit();
                                    return true;
                            case R.id.navigation_prayer:
                                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new FragmentPrayer(),null).commit();
                                return true;

                        }
                        // Returning false tells the bar not to mark an unrecognised item as
                        // selected.
                        return false;
                    }
                });

    }

    @Override
    protected void onStop() {
        super.onStop();
        interstitialAd.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The ad shown at the last stop is used up, so load another for the next stop.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
