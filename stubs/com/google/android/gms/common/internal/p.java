package com.google.android.gms.common.internal;

/**
 * Stand-in for the analytics library's precondition helper (Google's analytics service is not
 * rebuilt here): a null check.
 */
public final class p {

    private p() {
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
