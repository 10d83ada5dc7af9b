/*
 * Shows the kalimah screen by inflating its layout, then loads a banner ad into that layout's
 * AdView. The ad request is posted to the main-thread handler, so it runs after onCreateView has
 * returned the inflated view.
 */
package com.velvitix.holyquran.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvitix.holyquran.R;

public class FragmentKalimah extends Fragment {

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = getLayoutInflater().inflate(R.layout.fragment_kalimah,container,false);

        // The runnable reads the view field only when it runs, so that field must already be set.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                AdView adView = view.findViewById(R.id.adView_kalimah_fragment);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);


            }
        });

        return view;
    }
}
