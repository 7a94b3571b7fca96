/*
 * Drives the interstitial calls and the back press on a started boxcat and checks, one phase at a
 * time, what the PlayHaven request and ChartBoostBridge log. PlayHaven preloads finish only when a
 * test runs the main looper itself.
 */
package com.obvilor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.obvilor.boxcat.boxcat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** The game's interstitial calls and the back press, through a started boxcat. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private ActivityController<boxcat> controller;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(boxcat.class).setup();
        // Drops the startup messages, so the first log() holds only the test's own calls.
        ShadowLog.clear();
    }

    private static List<String> log() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("PHPublisherContentRequest") || item.tag.equals("ChartBoostBridge")) {
                messages.add(item.msg);
            }
        }
        // Clearing here makes each call return only what was logged since the previous one.
        ShadowLog.clear();
        return messages;
    }

    private static void finishLoads() {
        // Runs the Runnable the stub posted on preload, which moves a request still Preloading to
        // Preloaded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showPreloadsFirstAndDisplaysLater() {
        InterstitialController.showInterstitial("level");
        List<String> first = log();
        assertTrue(first.contains("preloading 'level'"));
        assertTrue(first.contains("INTERSTITIAL 'level' CACHED"));
        // The Chartboost stub shows only a cached location, so the first call can at most cache
        // it.
        assertFalse(first.contains("INTERSTITIAL 'level' SHOWN"));

        InterstitialController.showInterstitial("level");
        List<String> second = log();
        assertTrue(second.contains("INTERSTITIAL 'level' SHOWN"));
        // No looper run has happened yet, so the PlayHaven request is still Preloading and is
        // neither sent nor started again.
        assertFalse(second.contains("preloading 'level'")); // the request still preloading is kept
        assertFalse(second.contains("displaying 'level'"));

        finishLoads();
        InterstitialController.showInterstitial("level");
        assertTrue(log().contains("displaying 'level'"));

        // Expects the resume to preload 'level' again, the placement last shown, as
        // InterstitialController.onResume does.
        controller.pause().resume();
        assertTrue(log().contains("preloading 'level'"));
    }

    @Test
    public void preloadForAnotherPlacementReplacesTheRequest() {
        InterstitialController.preloadInterstitial("a");
        InterstitialController.preloadInterstitial("b");
        InterstitialController.preloadInterstitial("a");
        List<String> loads = log();
        // 'a', 'b', 'a' gives two preloads of 'a', since 'b' replaced the first 'a' request.
        assertEquals(2, loads.stream().filter("preloading 'a'"::equals).count());
        assertTrue(loads.contains("preloading 'b'"));
    }

    @Test
    public void backDismissesTheInterstitialOnScreenElseFinishes() {
        InterstitialController.showInterstitial("menu");
        InterstitialController.showInterstitial("menu");
        // The second show puts 'menu' on screen in the Chartboost stub; the messages so far are
        // dropped.
        log();

        controller.get().onBackPressed();
        List<String> back = log();
        assertTrue(back.contains("INTERSTITIAL 'menu' DISMISSED"));
        assertTrue(back.contains("INTERSTITIAL 'menu' CACHED"));
        // The stub dismissed 'menu' and took the press, so the activity is expected to stay open.
        assertFalse(controller.get().isFinishing());

        controller.get().onBackPressed();
        // With nothing shown, the stub returns false, and the press is expected to finish the
        // activity.
        assertTrue(controller.get().isFinishing());
    }
}
