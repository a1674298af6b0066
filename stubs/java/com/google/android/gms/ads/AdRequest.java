// Stand-in for Google's mobile ads library (not served by any registry here): an ad request
// carries nothing, as no ad is loaded.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
