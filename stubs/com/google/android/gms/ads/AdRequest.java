// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK): there is no ad
// service here, so a request carries nothing.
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
