/* Stand-in for the PlayHaven ad SDK's open request, which is not rebuilt here: it only logs the open. */
package com.playhaven.src.publishersdk.open;

import android.content.Context;
import android.util.Log;

import com.playhaven.src.common.PHConfig;

public class PHPublisherOpenRequest {
    public PHPublisherOpenRequest(Context context) {
    }

    public void send() {
        Log.i("PHPublisherOpenRequest", "open with token " + PHConfig.token);
    }
}
