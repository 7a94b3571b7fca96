/*
 * Stand-in for the Chartboost ad SDK, which is not rebuilt here: no ad is fetched or drawn. A
 * requested interstitial is cached at once, and the delegate hears of each step.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static Chartboost shared;

    private ChartboostDelegate delegate;
    private final Set<String> cached = new HashSet<String>();
    private String shown;

    public static Chartboost sharedChartboost() {
        if (shared == null) {
            shared = new Chartboost();
        }
        return shared;
    }

    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
        Log.i(TAG, "onCreate appId=" + appId + " signature=" + appSignature);
        this.delegate = delegate;
    }

    public void startSession() {
        Log.i(TAG, "startSession");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    /** Dismisses the interstitial on screen, if any, and says whether it took the back press. */
    public boolean onBackPressed() {
        if (shown == null) {
            return false;
        }
        String location = shown;
        shown = null;
        delegate.didDismissInterstitial(location);
        return true;
    }

    public void cacheInterstitial(String location) {
        if (delegate.shouldRequestInterstitial(location)) {
            cached.add(location);
            delegate.didCacheInterstitial(location);
        }
    }

    public boolean hasCachedInterstitial(String location) {
        return cached.contains(location);
    }

    public void showInterstitial(String location) {
        if (cached.contains(location) && delegate.shouldDisplayInterstitial(location)) {
            cached.remove(location);
            shown = location;
            delegate.didShowInterstitial(location);
        }
    }
}
