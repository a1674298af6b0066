// Stand-in for Google's mobile ads library (not served by any registry here): the listener of an
// AdView. onAdLoaded() reports a loaded ad, which the stand-in never has.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
