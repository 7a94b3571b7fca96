package com.obvilor.boxcat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the game under Robolectric and prints its log: mvn -q test -Dtest=StartBoxcat */
@RunWith(RobolectricTestRunner.class)
public class StartBoxcat {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(boxcat.class).setup().pause().stop().destroy();
    }
}
