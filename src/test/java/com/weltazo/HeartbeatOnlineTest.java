/*
 * Tests that Login starts heartBeat rows, one at once and one for each 30 s of looper time. A
 * pause stores an "online" row for the account whose span starts no earlier than the resume, and
 * no heartbeats are stored while paused.
 */
package com.weltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.weltazo.constant.server.ServerType;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.tool.DeviceUtil;
import com.weltazo.tool.Gamer;
import com.weltazo.tool.GamerCenter;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;

public class HeartbeatOnlineTest extends GamerTestBase {

    @Test
    public void heartbeatsFollowLoginAndPauseStoresOnlineSpan() {
        GamerCenter c = Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE);
        c.Login("u1");
        assertEquals(1, Collections.frequency(events(), "heartBeat"));
        // Idling 60 s of looper time runs the two heartbeats due in that span, so the count goes
        // from 1 to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // default interval 30 s
        assertEquals(3, Collections.frequency(events(), "heartBeat"));

        // Read before onResume, so the online row's start must be at or after this value.
        long resumed = DeviceUtil.getOffsetTime();
        Gamer.onResume();
        Gamer.onPause();
        PostDateTable last = rows().get(rows().size() - 1);
        JSONObject online = json(last);
        assertEquals("online", online.getString("event"));
        assertEquals("u1", online.getString("accountId"));
        assertTrue(online.getLongValue("start") >= resumed);
        assertTrue(online.getLongValue("end") >= online.getLongValue("start"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // paused: no heartbeat
        assertEquals(3, Collections.frequency(events(), "heartBeat"));
    }
}
