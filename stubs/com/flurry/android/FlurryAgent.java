/*
 * Stand-in for the Flurry analytics SDK (the registry's build lacks these members): it keeps and
 * logs sessions, and sends nothing.
 */
package com.flurry.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static long continueSessionMillis = 10000;
    private static long lastEnd = -1;
    private static int session = 0;

    public static void setContinueSessionMillis(long millis) {
        continueSessionMillis = millis;
    }

    // A start within the continue time after the last end continues that session.
    public static void onStartSession(Context context, String apiKey) {
        if (lastEnd < 0 || SystemClock.elapsedRealtime() - lastEnd > continueSessionMillis) {
            session++;
            Log.i(TAG, "new session " + session + " with key " + apiKey);
        } else {
            Log.i(TAG, "continue session " + session + " with key " + apiKey);
        }
        lastEnd = -1;
    }

    public static void onEndSession(Context context) {
        lastEnd = SystemClock.elapsedRealtime();
        Log.i(TAG, "end session " + session);
    }
}
