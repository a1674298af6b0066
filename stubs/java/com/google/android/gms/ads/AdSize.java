// Stand-in for Google's mobile ads library (not served by any registry here): the banner size
// the app names.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * The standard banner.
     */
    public static final AdSize BANNER = new AdSize();
}
