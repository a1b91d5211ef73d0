package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the ad service's full-screen ad (ad services are not rebuilt here): loadAd marks it
 * loaded at once, with no ad server and no network, and show() puts up a plain "Advertisement"
 * toast in place of the ad.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Toast.makeText(context, "Advertisement", Toast.LENGTH_SHORT).show();
        loaded = false;
    }
}
