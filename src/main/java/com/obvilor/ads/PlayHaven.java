/*
 * Adapts the PlayHaven SDK to IInterstitialProvider while keeping at most one content request,
 * tied to a single placement. The constructor writes the shared PHConfig credentials and sends an
 * open request. The lifecycle methods do nothing, and a back press is never consumed.
 * preloadInterstitial reuses a request for the same placement that is preloading or preloaded and
 * otherwise replaces it, while showInterstitial sends only a preloaded request and otherwise falls
 * back to preloadInterstitial.
 */
package com.obvilor.ads;

import android.app.Activity;

import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.open.PHPublisherOpenRequest;

public class PlayHaven implements IInterstitialProvider {
    
    /**
     * A single slot: preloading placement B after A replaces A's request, so a later show for A
     * must preload again.
     */
    private PHPublisherContentRequest contentRequest = null;
    private Activity context;

    private PHPublisherContentRequest.ContentDelegate contentDelegate = null;

    public PlayHaven(Activity context, String token, String secret) {

        this.context = context;

        // PHConfig fields are static, so the credentials of the last constructed instance apply to
        // every request. They are set before the open request is sent.
        PHConfig.token = token;
        PHConfig.secret = secret;

        new PHPublisherOpenRequest(context).send();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /*
        Preload an interstitial
    */
    @Override
    public void preloadInterstitial(final String plc) {
        
        // If there is already a loaded ad, don't reload the ad
        if (contentRequest == null ||
            !contentRequest.placement.equals(plc) ||
            (contentRequest.getState() != PHPublisherContentRequest.PHRequestState.Preloaded &&
             contentRequest.getState() != PHPublisherContentRequest.PHRequestState.Preloading)) {

            // Any earlier request is dropped here, whatever its state.
            contentRequest = new PHPublisherContentRequest(context, plc);
            contentRequest.setOnContentListener(contentDelegate);
            contentRequest.preload();
        }
    }

    /*
        Show an interstitial
    */
    @Override
    public void showInterstitial (final String plc) {
        if (contentRequest != null &&
            contentRequest.placement.equals(plc) &&
            contentRequest.getState() == PHPublisherContentRequest.PHRequestState.Preloaded) {
            // In the Preloading state control goes to the else branch, where preloadInterstitial
            // sees Preloading and does nothing, so the call has no effect.
            contentRequest.send();
        } else {
            preloadInterstitial(plc);
        }
    }
}
