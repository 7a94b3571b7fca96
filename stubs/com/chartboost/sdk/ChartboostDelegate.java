/* Stand-in for the Chartboost ad SDK's delegate: the callbacks that ChartBoostBridge answers. */
package com.chartboost.sdk;

public interface ChartboostDelegate {
    void didFailToLoadInterstitial(String location);

    void didDismissInterstitial(String location);

    void didCloseInterstitial(String location);

    void didClickInterstitial(String location);

    void didShowInterstitial(String location);

    void didCacheInterstitial(String location);

    boolean shouldDisplayLoadingViewForMoreApps();

    boolean shouldRequestMoreApps();

    boolean shouldDisplayMoreApps();

    void didFailToLoadMoreApps();

    void didCacheMoreApps();

    void didDismissMoreApps();

    void didCloseMoreApps();

    void didClickMoreApps();

    void didShowMoreApps();

    boolean shouldRequestInterstitial(String location);

    boolean shouldDisplayInterstitial(String location);

    boolean shouldRequestInterstitialsInFirstSession();
}
