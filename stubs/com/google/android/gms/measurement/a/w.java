package com.google.android.gms.measurement.a;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics client's upload callback (Google's analytics service is not rebuilt
 * here): it receives the app id, response code, error, response body and response headers.
 */
interface w {
    void a(String appId, int responseCode, Throwable error, byte[] body, Map<String, List<String>> headers);
}
