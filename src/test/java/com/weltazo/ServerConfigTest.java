/*
 * Checks what the config reply does at init: its heartbeat interval paces heartBeat events and its
 * clock sets the SDK's time offset. With the server stopped, init ends FAIL but events are still
 * stored locally.
 */
package com.weltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weltazo.constant.server.ServerType;
import com.weltazo.em.InitResult;
import com.weltazo.tool.DeviceUtil;
import com.weltazo.tool.Gamer;
import com.weltazo.tool.GamerCenter;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ServerConfigTest extends GamerTestBase {

    /**
     * Reads the private initResult field by reflection and turns a reflection error into an
     * AssertionError, so the waitFor lambdas need no checked exception.
     */
    private static InitResult initResult(GamerCenter c) {
        try {
            Field f = GamerCenter.class.getDeclaredField("initResult");
            f.setAccessible(true);
            return (InitResult) f.get(c);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void configSetsHeartbeatIntervalAndClock() throws Exception {
        // Set before initApp, so the config reply carries them.
        server.data.heartbeatInterval = 5;
        server.data.clock = Clock.offset(Clock.systemUTC(), Duration.ofHours(2));
        GamerCenter c = Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE);
        waitFor(() -> initResult(c) == InitResult.SUCCESS);
        // The server clock runs two hours ahead, so the skew should be about 7,200,000 ms; the
        // 2000 ms tolerance covers request and test timing.
        long skew = DeviceUtil.getOffsetTime() - System.currentTimeMillis();
        assertTrue(String.valueOf(skew), Math.abs(skew - Duration.ofHours(2).toMillis()) < 2000);

        c.Login("u1");
        // With a 5-second interval, ten seconds of main-looper time must leave exactly three
        // heartBeat rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, Collections.frequency(events(), "heartBeat"));
    }

    @Test
    public void serverDownEndsFailAndEventsAreStillStored() throws Exception {
        // Stopped before init, so the config request fails.
        server.stop();
        GamerCenter c = Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE);
        waitFor(() -> initResult(c) == InitResult.FAIL);
        c.gameBegin("1");
        assertEquals(Arrays.asList("startUp", "levelsBegin"), events());
    }
}
