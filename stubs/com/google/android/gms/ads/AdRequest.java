// Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads), which no
// registry serves: an ad request; the app sets nothing on it.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
