/*
 * Game activity that loads its native libraries when the class is initialized, picks analytics, ad
 * and crash-report keys from ObvilorGameActivity.version and platform during construction, and
 * forwards lifecycle events to InterstitialController, Flurry and Crittercism. Keys are chosen in
 * the constructor, so they are ready when onCreate passes them to InterstitialController.init and
 * then calls the controller's onCreate. onStart starts a Flurry session and initializes
 * Crittercism on every start, and onStop ends the session.
 */
package com.obvilor.boxcat;

import android.os.Bundle;
import android.util.Log;

import com.crittercism.app.Crittercism;
import com.flurry.android.FlurryAgent;
import com.obvilor.ads.InterstitialController;
import com.obvilor.noodlenews.NoodleGameServices;
import com.obvilor.noodlenews.ObvilorGameActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class boxcat extends ObvilorGameActivity {

    private static String TAG = "Box Cat";

    /**
     * Each key has a full and a free variant; setAPIKeys copies one set into the instance fields
     * below.
     */
    private static String flurry_key_full = "YOUR_FLURRY_KEY";
    private static String flurry_key_free = "";

    private static String playhaven_token_full = "YOUR_PLAYHAVEN_TOKEN";
    private static String playhaven_secret_full = "YOUR_PLAYHAVEN_SECRET";

    private static String playhaven_token_free = "";
    private static String playhaven_secret_free = "";

    private static String chartboost_appid_full_google = "YOUR_CHARTBOOST_APP_ID_GOOGLE";
    private static String chartboost_signature_full_google = "YOUR_CHARTBOOST_SIGNATURE_GOOGLE";
    private static String chartboost_appid_free_google = "";
    private static String chartboost_signature_free_google = "";

    private static String chartboost_appid_full_amazon = "YOUR_CHARTBOOST_APP_ID_AMAZON";
    private static String chartboost_signature_full_amazon = "YOUR_CHARTBOOST_SIGNATURE_AMAZON";
    private static String chartboost_appid_free_amazon = "";
    private static String chartboost_signature_free_amazon = "";

    private static String crittercism_id_full = "YOUR_CRITTERCISM_APP_ID";
    private static String crittercism_id_free = "";

    // Key bytes handed to the activity on the Google platform
    private static final byte[] google_bytes_value = new byte[392];

    static {
        // Runs once when the class is initialized, before any constructor; the libraries load in
        // the order written, with game last.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("objc");
        System.loadLibrary("foundation");
        System.loadLibrary("avfoundation");
        System.loadLibrary("dispatch");
        System.loadLibrary("coregraphics");
        System.loadLibrary("quartzcore");
        System.loadLibrary("uikit");
        System.loadLibrary("cocos2d");
        System.loadLibrary("noodle");
        System.loadLibrary("storekit");
        System.loadLibrary("gameservices");
        System.loadLibrary("ogg");
        System.loadLibrary("vorbis");
        System.loadLibrary("openal");
        System.loadLibrary("cocosdenshion_al");
        System.loadLibrary("game");
    }

    private String flurry_key;
    private String playhaven_token;
    private String playhaven_secret;
    private String chartboost_appid;
    private String chartboost_signature;
    private String crittercism_id;

    public boxcat() {
        super(true, true, true);
        // Runs during construction because onCreate and onStart read the instance fields it fills.
        setAPIKeys();
    }

    private void setAPIKeys()
    {
        // Version 40 selects the free set and 30 the full set. Any other version assigns none of
        // the six fields, so they stay null when passed to Flurry, InterstitialController and
        // Crittercism.
        if(40 == ObvilorGameActivity.version)
        {
            Log.i(TAG, "using free version API keys");
            flurry_key = flurry_key_free;
            playhaven_token = playhaven_token_free;
            playhaven_secret = playhaven_secret_free;
            crittercism_id = crittercism_id_free;

            // Platform 0 takes the Google Chartboost keys and every other value the Amazon ones;
            // only the Chartboost keys depend on platform.
            if(0 == ObvilorGameActivity.platform)
            {
                Log.i(TAG, "using google API keys");
                chartboost_appid = chartboost_appid_free_google;
                chartboost_signature = chartboost_signature_free_google;
            }
            else
            {
                Log.i(TAG, "using amazon API keys");
                chartboost_appid = chartboost_appid_free_amazon;
                chartboost_signature = chartboost_signature_free_amazon;
            }
        } else if(30 == ObvilorGameActivity.version) {
            Log.i(TAG, "using full version API keys");
            flurry_key = flurry_key_full;
            playhaven_token = playhaven_token_full;
            playhaven_secret = playhaven_secret_full;
            crittercism_id = crittercism_id_full;

            if(0 == ObvilorGameActivity.platform)
            {
                Log.i(TAG, "using google API keys");
                chartboost_appid = chartboost_appid_full_google;
                chartboost_signature = chartboost_signature_full_google;
            }
            else
            {
                Log.i(TAG, "using amazon API keys");
                chartboost_appid = chartboost_appid_full_amazon;
                chartboost_signature = chartboost_signature_full_amazon;
            }
        }

        // Depends only on platform, not version, so the inherited google_bytes is set for both the
        // free and the full version on platform 0.
        if(0 == ObvilorGameActivity.platform)
        {
            google_bytes = google_bytes_value;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Tells Flurry that a session restarted within 30000 ms of ending counts as the same
        // session.
        FlurryAgent.setContinueSessionMillis(30000);
        FlurryAgent.onStartSession(this, flurry_key);
        InterstitialController.onStart();

        JSONObject crittercismConfig = new JSONObject();
        try
        {
            // If this put fails the error is only logged, and Crittercism is still initialized
            // with the config as it stands.
            crittercismConfig.put("installNdk", true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();

            Log.e("Crittercism", "error initializing: " + e);
        }
        // Called on every onStart, not only the first, since onStart runs each time the activity
        // becomes visible.
        Crittercism.init(getApplicationContext(), crittercism_id, crittercismConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        InterstitialController.onResume();
    }

    @Override
    public void onDestroy() {
        // The controller is torn down before the superclass finishes its own destruction.
        InterstitialController.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStop()
    {
        // Flurry and the controller stop before super.onStop, the reverse of onStart, where the
        // superclass runs first.
        FlurryAgent.onEndSession(this);
        InterstitialController.onStop();
        super.onStop();
    }

    @Override
    public void onBackPressed()
    {
        // An interstitial on screen takes the back press before the activity does.
        if(!InterstitialController.onBackPressed())
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Passes the layout and the ids of its surface view and text field to the superclass
        // overload.
        super.onCreate(savedInstanceState, R.layout.game_demo, R.id.game_gl_surfaceview, R.id.textField);

        // Must come before InterstitialController.onCreate, which relies on the providers set up
        // here with the keys chosen by the constructor.
        InterstitialController.init(this, playhaven_token, playhaven_secret, chartboost_appid, chartboost_signature);
        InterstitialController.onCreate();

        new NoodleGameServices(this);
        NoodleGameServices.setPopUpLocation();
    }
}
