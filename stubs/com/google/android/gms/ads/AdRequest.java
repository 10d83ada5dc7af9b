// Stand-in for the ad service's AdRequest (com.google.android.gms:play-services-ads is not served
// here): a request that carries nothing; the stand-in reaches no network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
