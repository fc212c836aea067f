/*
 * Tests the upload path. readyData sends the stored rows to the stub server as one batch whose
 * metadata and events match what was stored. Rows that fail to send are marked FAIL and sent again
 * once a server is up. An empty game server leaves the batch area as "s1", and overlapping
 * readyData calls send only once. Every test starts from the same three stored rows, and each
 * outcome is recorded as "ok n" or "fail n".
 */
package com.weltazo;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.weltazo.constant.Constant;
import com.weltazo.constant.server.ServerType;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.SendType;
import com.weltazo.inf.OnSendListener;
import com.weltazo.tool.DeviceUtil;
import com.weltazo.tool.Gamer;
import com.weltazo.tool.GamerCenter;
import com.weltazo.tool.SendDataPool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import stubserver.DataRoutes;
import stubserver.StubServer;

public class UploadTest extends GamerTestBase {

    /**
     * Outcomes in arrival order; the last test checks that it holds exactly one entry.
     */
    private final List<String> results = new ArrayList<>();
    private GamerCenter c;

    @Before
    public void storeRows() {
        // A static listener, so it is set again before each test to point at this instance's
        // results list.
        SendDataPool.onSendListener = new OnSendListener() {
            @Override
            public void onSuccess(int count) {
                results.add("ok " + count);
            }

            @Override
            public void onFail(int count) {
                results.add("fail " + count);
            }
        };
        c = Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE); // held: stored, not sent
        c.setGameServer("s1");
        // The third stored row is this gameFail; its reason is checked against the batch.
        c.gameFail("第一关", "时间到");
        // Clears the static flag, so the tests' own readyData calls start from a pool that is not
        // sending.
        SendDataPool.isSending = false;
    }

    /**
     * Triggers a send and waits for the expected outcome string, such as "ok 3".
     */
    private void sendAndWait(String result) throws Exception {
        c.getSendDataPool().readyData();
        waitFor(() -> results.contains(result));
    }

    private void assertAllRows(SendType type) {
        for (PostDateTable row : rows()) {
            assertEquals(type, row.sendType);
        }
    }

    @Test
    public void storedRowsReachTheServerDecrypted() throws Exception {
        sendAndWait("ok 3");
        assertAllRows(SendType.SUCCESSS);

        // All three rows go in a single request.
        assertEquals(1, server.data.batches.size());
        DataRoutes.Batch batch = server.data.batches.get(0);
        assertEquals("game1", batch.meta.getString("appId"));
        assertEquals("ch1", batch.meta.getString("channel"));
        assertEquals("s1", batch.meta.getString("gameArea"));
        assertEquals(DeviceUtil.getIMEI(activity), batch.meta.getString("deviceId"));
        List<JSONObject> stored = new ArrayList<>();
        for (PostDateTable row : rows()) {
            stored.add(json(row));
        }
        // The server's parsed events must equal each stored row's JSON, in order.
        assertEquals(stored, batch.events);
        assertEquals("时间到", batch.events.get(2).getString("reason"));
    }

    @Test
    public void failedRowsAreSentAgainOnceTheServerIsUp() throws Exception {
        server.stop();
        sendAndWait("fail 3");
        assertAllRows(SendType.FAIL);

        // Port 0 takes a free port, so HOST_RELEASE has to be pointed at the new server's host.
        server = new StubServer(0).start();
        Constant.HOST_RELEASE = server.host();
        sendAndWait("ok 3");
        assertAllRows(SendType.SUCCESSS);
        // The new server's first batch holds all three rows that had failed.
        assertEquals(3, server.data.batches.get(0).events.size());
    }

    @Test
    public void rejectedGameServerKeepsTheBatchArea() throws Exception {
        c.setGameServer("");
        sendAndWait("ok 3");
        assertEquals("s1", server.data.batches.get(0).meta.getString("gameArea"));
    }

    @Test
    public void sendsCalledTogetherSendEachRowOnce() throws Exception {
        // Together with the call in sendAndWait, this makes three back-to-back readyData calls.
        c.getSendDataPool().readyData();
        c.getSendDataPool().readyData();
        sendAndWait("ok 3");
        // The sleeps and idles give any duplicate send time to report before the assertions
        // require one result and one batch.
        Thread.sleep(1500);
        idle();
        Thread.sleep(500);
        idle();
        assertEquals(List.of("ok 3"), results);
        assertEquals(1, server.data.batches.size());
    }
}
