/* Stand-in for the games sign-in service's client, which is not rebuilt here: it logs where pop-ups go. */
package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class GamesClient {
    private static final String TAG = "GamesClient";

    public GamesClient(Context context) {
    }

    public void setViewForPopups(View view) {
        Log.i(TAG, "pop-ups in " + view);
    }

    public void setGravityForPopups(int gravity) {
        Log.i(TAG, "pop-ups at gravity " + gravity);
    }
}
