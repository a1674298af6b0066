// Stand-in for Google's mobile ads library (not served by any registry here): the banner sizes
// the app names.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * The standard banner, 320 x 50 dp.
     */
    public static final AdSize a = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
