package com.obvilor.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the activity's lifecycle and the game's interstitial calls to PlayHaven and Chartboost.
 * The game's native code calls preloadInterstitial and showInterstitial.
 */
public class InterstitialController {
    private static final List<IInterstitialProvider> providers = new ArrayList<IInterstitialProvider>();
    private static String lastShown = null;

    public static void init(Activity context, String playhavenToken, String playhavenSecret,
                            String chartboostAppId, String chartboostSignature) {
        providers.clear();
        lastShown = null;
        providers.add(new PlayHaven(context, playhavenToken, playhavenSecret));
        providers.add(new ChartBoostBridge(context, chartboostAppId, chartboostSignature));
    }

    public static void onCreate() {
        for (IInterstitialProvider provider : providers) {
            provider.onCreate();
        }
    }

    public static void onStart() {
        for (IInterstitialProvider provider : providers) {
            provider.onStart();
        }
    }

    // The providers have no resume step. The game resumes when an interstitial closes, and a shown
    // PlayHaven request is spent, so the placement last shown is preloaded again.
    public static void onResume() {
        if (lastShown != null) {
            preloadInterstitial(lastShown);
        }
    }

    public static void onStop() {
        for (IInterstitialProvider provider : providers) {
            provider.onStop();
        }
    }

    public static void onDestroy() {
        for (IInterstitialProvider provider : providers) {
            provider.onDestroy();
        }
    }

    /** Returns true at the first provider that takes the back press. */
    public static boolean onBackPressed() {
        for (IInterstitialProvider provider : providers) {
            if (provider.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public static void preloadInterstitial(String plc) {
        for (IInterstitialProvider provider : providers) {
            provider.preloadInterstitial(plc);
        }
    }

    public static void showInterstitial(String plc) {
        lastShown = plc;
        for (IInterstitialProvider provider : providers) {
            provider.showInterstitial(plc);
        }
    }
}
