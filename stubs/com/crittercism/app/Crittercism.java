/* Stand-in for the Crittercism crash reporter (the registry's build lacks init): it logs what it is given. */
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Crittercism {
    public static void init(Context context, String appId, JSONObject config) {
        Log.i("Crittercism", "init " + appId + " " + config);
    }
}
