// Stand-in for the ad service's banner view: it shows no ad and reaches no network; it logs each
// request under the tag "Ads" with the view's id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "AdView " + getId() + " loadAd");
    }
}
