/*
 * Starts boxcat under Robolectric and checks its window, views, service keys, Flurry session
 * timing and gamepad input through the stubs' log messages. The static version and platform are
 * set before some starts and restored after each test.
 */
package com.obvilor.noodlenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.obvilor.boxcat.R;
import com.obvilor.boxcat.boxcat;
import com.playhaven.src.common.PHConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/** Starting boxcat: its layout, keys, services and gamepad input. */
@RunWith(RobolectricTestRunner.class)
public class BoxcatTest {

    /**
     * Unlike the ad test's log, this one never clears, so indexes count every message since the
     * last clear.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @After
    public void defaultVersion() {
        // Both fields are static and outlive a test; 30 and 0 are their initial values.
        ObvilorGameActivity.version = 30;
        ObvilorGameActivity.platform = 0;
    }

    @Test
    public void startShowsTheGameAndPlacesPopUps() {
        boxcat activity = Robolectric.buildActivity(boxcat.class).setup().get();

        // These are the views found by the ids that boxcat passes to ObvilorGameActivity.onCreate.
        assertEquals(R.id.game_gl_surfaceview, activity.glSurfaceView.getId());
        assertEquals(R.id.textField, activity.textField.getId());
        int flags = activity.getWindow().getAttributes().flags;
        // The window flags follow the constructor's fullScreen and keepScreenOn.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(log("Chartboost").contains("startSession"));
        List<String> popUps = log("GamesClient");
        // The stub logs the view's toString, which ends with its resource name.
        assertTrue(popUps.get(0).endsWith("android:id/content}"));
        // 48 for TOP ORed with 1 for CENTER_HORIZONTAL gives 49.
        assertEquals("pop-ups at gravity 49", popUps.get(1)); // Gravity.TOP | Gravity.CENTER_HORIZONTAL
    }

    private boxcat startAs(int version, int platform) {
        ObvilorGameActivity.version = version;
        ObvilorGameActivity.platform = platform;
        ShadowLog.clear();
        // The statics are set before the build, as ObvilorGameActivity needs; no resume runs.
        return Robolectric.buildActivity(boxcat.class).create().start().get();
    }

    @Test
    public void keysFollowVersionAndPlatform() {
        // Free build on Google: no PlayHaven token or Chartboost keys are expected, but the Google
        // bytes are.
        boxcat free = startAs(40, 0);
        assertEquals("", PHConfig.token);
        assertEquals("onCreate appId= signature=", log("Chartboost").get(0));
        assertEquals(392, free.google_bytes.length);

        // Full build on Amazon: placeholder keys are expected and no Google bytes.
        boxcat amazon = startAs(30, 1);
        assertEquals("YOUR_PLAYHAVEN_TOKEN", PHConfig.token);
        assertTrue(log("Chartboost").get(0).contains("YOUR_CHARTBOOST_APP_ID_AMAZON"));
        assertTrue(log("FlurryAgent").get(0).endsWith("with key YOUR_FLURRY_KEY"));
        assertNull(amazon.google_bytes);

        // Version 20 is neither 30 nor 40, so no PlayHaven token or Crittercism id is expected,
        // yet platform 0 still gives the Google bytes.
        boxcat other = startAs(20, 0);
        assertNull(PHConfig.token);
        assertTrue(log("Crittercism").get(0).startsWith("init null "));
        assertEquals(392, other.google_bytes.length);
    }

    @Test
    public void flurrySessionContinuesWithin30Seconds() {
        ActivityController<boxcat> controller = Robolectric.buildActivity(boxcat.class).create();
        ShadowLog.clear();
        controller.start();
        assertTrue(log("FlurryAgent").get(0).matches("new session \\d+ with key YOUR_FLURRY_KEY"));
        assertEquals("init YOUR_CRITTERCISM_APP_ID {\"installNdk\":true}", log("Crittercism").get(0));

        controller.stop();
        assertTrue(log("FlurryAgent").get(1).startsWith("end session"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        // A continue after 20 s is past the stub's 10 000 ms default, so the test expects the game
        // to set a longer continue time.
        controller.restart();
        assertTrue(log("FlurryAgent").get(2).startsWith("continue session"));

        controller.stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(40));
        controller.restart();
        // 40 s is past that time, so a new session starts; the index is 4 because new, end,
        // continue and end come first and the log is not cleared.
        assertTrue(log("FlurryAgent").get(4).startsWith("new session"));
    }

    /**
     * Builds a one-pointer move event from the given source, with only the X axis and the left
     * trigger set.
     */
    private static MotionEvent motion(int source, float stickX, float leftTrigger) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, stickX);
        coords.setAxisValue(MotionEvent.AXIS_LTRIGGER, leftTrigger);
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, source, 0);
    }

    @Test
    public void gamepadInputReachesNoodleGamepad() {
        boxcat activity = Robolectric.buildActivity(boxcat.class).setup().get();
        KeyEvent button = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 0, 0, 0,
                InputDevice.SOURCE_GAMEPAD);
        KeyEvent keyboard = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 0, 0,
                InputDevice.SOURCE_KEYBOARD);
        // Expected only for gamepad sources; the keyboard key is taken neither by the gamepad path
        // nor by the base Activity.
        assertTrue(activity.onKeyDown(button.getKeyCode(), button));
        assertTrue(activity.onKeyUp(button.getKeyCode(), KeyEvent.changeAction(button, KeyEvent.ACTION_UP)));
        assertFalse(activity.onKeyDown(keyboard.getKeyCode(), keyboard));

        // A rest position before the steps; its messages are dropped.
        activity.onGenericMotionEvent(motion(InputDevice.SOURCE_JOYSTICK, 0, 0));
        ShadowLog.clear();
        for (int step = 1; step <= 3; step++) {
            // The steps give the stick 0.04, 0.08 and 0.12 and the trigger 0.01, 0.02 and 0.03;
            // each event is taken, yet only the stick at 0.08 and the trigger at 0.03 are expected
            // in the log.
            assertTrue(activity.onGenericMotionEvent(motion(InputDevice.SOURCE_JOYSTICK, step * 0.04f, step * 0.01f)));
        }
        assertEquals(List.of("JOYSTICK MOTION: LS(0.08,0.0) RS(0.0,0.0)", "TRIGGER MOTION: L 0.03"),
                log("NoodleGamepad"));
        activity.onGenericMotionEvent(motion(InputDevice.SOURCE_JOYSTICK, 0.18f, 0.03f));
        // Index 2 comes after the two step messages: the stick at 0.18 is expected to log again.
        assertTrue(log("NoodleGamepad").get(2).startsWith("JOYSTICK MOTION: LS(0.18,"));

        // A mouse is not a game controller, so its event is not taken, while a gamepad event is,
        // even at rest.
        assertFalse(activity.onGenericMotionEvent(motion(InputDevice.SOURCE_MOUSE, 0, 0)));
        assertTrue(activity.onGenericMotionEvent(motion(InputDevice.SOURCE_GAMEPAD, 0, 0)));
    }
}
