package com.weltario.pedometer.util;

/**
 * The app-wide ad switch that sits beside the server's config: this build allows ads wherever the
 * config and the install age do.
 */
public class SUtils {

    public static boolean isCanAd() {
        return true;
    }
}
