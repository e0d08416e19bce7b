package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads, which is not served here: there is no ad server to set up.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
