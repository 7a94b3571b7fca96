/*
 * Stand-in for the PlayHaven ad SDK's content request, which is not rebuilt here: no content is
 * fetched or drawn. A preload finishes later on the main looper, as a network load would.
 */
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PHPublisherContentRequest {
    private static final String TAG = "PHPublisherContentRequest";

    public enum PHRequestState { Initialized, Preloading, Preloaded, Displaying }

    public interface ContentDelegate {
    }

    public String placement;
    private PHRequestState state = PHRequestState.Initialized;

    public PHPublisherContentRequest(Activity activity, String placement) {
        this.placement = placement;
    }

    public void setOnContentListener(ContentDelegate delegate) {
    }

    public void preload() {
        Log.i(TAG, "preloading '" + placement + "'");
        state = PHRequestState.Preloading;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (state == PHRequestState.Preloading) {
                    state = PHRequestState.Preloaded;
                }
            }
        });
    }

    public void send() {
        Log.i(TAG, "displaying '" + placement + "'");
        state = PHRequestState.Displaying;
    }

    public PHRequestState getState() {
        return state;
    }
}
