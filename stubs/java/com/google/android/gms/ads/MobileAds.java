// Stand-in for Google's mobile ads library (not served by any registry here; ad services are not
// rebuilt): lets the app's banner code run and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * The real library starts its ad service here; the stand-in has none to start.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
