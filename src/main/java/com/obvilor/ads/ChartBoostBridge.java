/*
 * Adapts the Chartboost SDK's shared instance to IInterstitialProvider, so a caller can drive it
 * through activity lifecycle calls and preload and show requests keyed by placement name. The
 * constructor only stores the activity and credentials. onCreate is where those credentials and
 * the delegate reach the SDK, so the stored values do nothing until it runs. The delegate logs
 * each interstitial and more-apps event, caches a placement again once its interstitial is
 * dismissed, and shows toasts on the activity held in the static publicContext.
 * preloadInterstitial and showInterstitial both check the SDK cache for the placement first, so a
 * show with nothing cached becomes a preload.
 */
package com.obvilor.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public class ChartBoostBridge implements IInterstitialProvider {
    private static final String TAG = "ChartBoostBridge";
    /**
     * Activity passed to each SDK lifecycle call, and compared in onDestroy to decide whether
     * publicContext should be cleared.
     */
    private Activity context = null;
    /**
     * The toasts in the more-apps callbacks read this field. Every new bridge overwrites it, so
     * they use the activity of the most recently built bridge. It is null until a bridge has been
     * constructed, and again once that bridge's activity is destroyed.
     */
    public static Activity publicContext = null;

    /**
     * Held from the constructor until onCreate hands them, with the delegate, to the SDK.
     */
    private String CB_appID;
    private String CB_appSig;

    /**
     * Handed to the SDK in onCreate. Every boolean callback answers true except the first-session
     * one, so requests and displays of interstitials and the more-apps screen are all allowed,
     * apart from interstitial requests in the first session.
     */
    private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

        // Called when an interstitial has failed to load.
        @Override
        public void didFailToLoadInterstitial(String location) {
            Log.i(TAG, "INTERSTITIAL '" + location + "' REQUEST FAILED");
        }

        // Called when an interstitial has been dismissed; the next one is cached right away.
        @Override
        public void didDismissInterstitial(String location) {
            // Caching again on dismiss means the next showInterstitial for this location can find
            // an ad in the cache instead of falling back to a preload.
            Chartboost.sharedChartboost().cacheInterstitial(location);
            Log.i(TAG, "INTERSTITIAL '" + location + "' DISMISSED");
        }

        @Override
        public void didCloseInterstitial(String location) {
            Log.i(TAG, "INSTERSTITIAL '" + location + "' CLOSED");
        }

        @Override
        public void didClickInterstitial(String location) {
            Log.i(TAG, "DID CLICK INTERSTITIAL '" + location + "'");
        }

        @Override
        public void didShowInterstitial(String location) {
            Log.i(TAG, "INTERSTITIAL '" + location + "' SHOWN");
        }

        @Override
        public void didCacheInterstitial(String location) {
            Log.i(TAG, "INTERSTITIAL '" + location + "' CACHED");
        }

        /*
         * MORE-APPS-SCREEN CALLBACKS
         */

        @Override
        public boolean shouldDisplayLoadingViewForMoreApps() {
            return true;
        }

        @Override
        public boolean shouldRequestMoreApps() {
            return true;
        }

        @Override
        public boolean shouldDisplayMoreApps() {
            Log.i(TAG, "SHOULD DISPLAY MORE APPS?");
            return true;
        }

        // Called when the more-app screen failed to load.
        @Override
        public void didFailToLoadMoreApps() {
            Log.i(TAG, "MORE APPS REQUEST FAILED");
            // Uses the static publicContext, not this bridge's own context field, so the toast
            // appears on the activity of the most recently built bridge.
            Toast.makeText(publicContext, "More Apps Load Failed",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void didCacheMoreApps() {
            Log.i(TAG, "MORE APPS CACHED");
        }

        @Override
        public void didDismissMoreApps() {
            Log.i(TAG, "MORE APPS DISMISSED");
            Toast.makeText(publicContext, "Dismissed More Apps",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void didCloseMoreApps() {
            Log.i(TAG, "MORE APPS CLOSED");
            Toast.makeText(publicContext, "Closed More Apps",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void didClickMoreApps() {
            Log.i(TAG, "MORE APPS CLICKED");
            Toast.makeText(publicContext, "Clicked More Apps",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void didShowMoreApps() {
            Log.i(TAG, "MORE APPS SHOWED");
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
            return true;
        }

        @Override
        public boolean shouldRequestInterstitialsInFirstSession() {
            // False keeps interstitial requests out of the first session even though
            // shouldRequestInterstitial answers true.
            return false;
        }

    };

    /**
     * Makes no SDK call; it only records the activity and keys and overwrites publicContext.
     */
    public ChartBoostBridge(final Activity context, final String appId, final String appSignature) {
        Log.i(TAG, "Chartboost initializing...");
        this.context = context;
        ChartBoostBridge.publicContext = context;

        CB_appID = appId;
        CB_appSig = appSignature;
    }

    @Override
    public void onCreate() {
        Chartboost.sharedChartboost().onCreate(context, CB_appID, CB_appSig, chartBoostDelegate);
        // The session is started only after onCreate has handed over the keys and delegate.
        Chartboost.sharedChartboost().startSession();
    }

    @Override
    public void onStart () {
        Chartboost.sharedChartboost().onStart(context);
    }

    @Override
    public boolean onBackPressed() {
        // The SDK's answer is passed back unchanged, so the caller can tell whether the back press
        // was taken.
        return Chartboost.sharedChartboost().onBackPressed();
    }

    @Override
    public void onStop() {
        Chartboost.sharedChartboost().onStop(context);
    }

    @Override
    public void onDestroy() {
        Chartboost.sharedChartboost().onDestroy(context);
        // The identity check means destroying an older bridge leaves a newer bridge's activity in
        // publicContext.
        if (publicContext == context) {
            publicContext = null;
        }
    }

    @Override
    public void preloadInterstitial (final String plc) {
        Log.i(TAG, "Chartboost preloading ad..." + plc);
        // If there is already a loaded ad, don't reload the ad
        final Chartboost chartBoost = Chartboost.sharedChartboost();
        // Preloading the same placement twice asks for only one cache request; the second call
        // finds the ad cached and does nothing.
        if (!chartBoost.hasCachedInterstitial(plc)) {
            Log.i(TAG, "Chartboost preloading ad... cacheInterstitial");
            chartBoost.cacheInterstitial(plc);
        }
    }

    @Override
    public void showInterstitial (final String plc) {
        Log.i(TAG, "Chartboost showing ad..." + plc);

        final Chartboost chartBoost = Chartboost.sharedChartboost();

        if (chartBoost.hasCachedInterstitial(plc)) {
            Log.i(TAG, "Chartboost showing ad... showInterstitial");
            chartBoost.showInterstitial(plc);
        } else {
            // Nothing is shown on this call; the caller must call showInterstitial again after the
            // ad is cached.
            preloadInterstitial(plc);
        }
    }
}
