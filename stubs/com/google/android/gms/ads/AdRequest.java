package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdRequest (ad services are not rebuilt here): a request that
 * carries nothing, built by AdRequest.Builder().build().
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
