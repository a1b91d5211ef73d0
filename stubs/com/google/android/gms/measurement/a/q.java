package com.google.android.gms.measurement.a;

/**
 * Stand-in for the analytics client's log formatter (Google's analytics service is not rebuilt
 * here): the app id as logs show it.
 */
final class q {

    private q() {
    }

    static Object a(String appId) {
        return appId == null ? null : "'" + appId + "'";
    }
}
