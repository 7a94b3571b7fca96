package com.obvilor.ads;

/** An ad service that InterstitialController follows through the activity lifecycle. */
public interface IInterstitialProvider {
    void onCreate();

    void onStart();

    void onStop();

    void onDestroy();

    /** Returns true when the provider has taken the back press. */
    boolean onBackPressed();

    void preloadInterstitial(String plc);

    void showInterstitial(String plc);
}
