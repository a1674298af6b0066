/*
 * Eager singleton whose showAd calls the listener synchronously on the caller's thread, so
 * whatever onAdClosed does, such as finish, happens before showAd returns.
 */
package com.TalraVan.TalraVanDuongSinh.ads;

/**
 * Shows an interstitial ad between screens and tells the caller when it is closed. Nothing in the
 * app loads an interstitial, and ad services are not part of this build (the ads library is a
 * stand-in in stubs/), so showAd reports the ad closed at once and the caller goes on.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public interface AdCloseListener {
        void onAdClosed();
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void showAd(AdCloseListener listener) {
        listener.onAdClosed();
    }
}
