/*
 * Base class for the analytics tests. Before each test it nulls the SDK's static singletons, so
 * the next initApp builds them afresh against this test's activity and database. It also holds
 * uploads so stored rows stay readable, and creates a fresh Activity after the server hosts are
 * set. After each test it stops the server and restores the process-wide uncaught-exception
 * handler. rows(), json() and events() read back what the SDK stored through PostDataDAO.
 */
package com.weltazo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrelin.androidm.permission.PermissionsManager;
import com.weltazo.constant.Constant;
import com.weltazo.database.dao.PostDataDAO;
import com.weltazo.database.helper.DatabaseHelper;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.model.PostDateModel;
import com.weltazo.tool.CrashHandler;
import com.weltazo.tool.Gamer;
import com.weltazo.tool.SendDataPool;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Resets the analytics singletons, starts the stand-in server in-process and points the host
 * settings at it. Uploads are held (SendDataPool.isSending) unless a test lets them run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GamerTestBase {

    protected StubServer server;
    protected Activity activity;
    /**
     * Saved before each test because a test such as CrashTest replaces the process-wide default
     * handler, which would otherwise carry into later tests.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Before
    public void resetAnalytics() throws Exception {
        // Without these resets, an earlier test's singletons, database helper and crash handler
        // would be reused.
        Gamer.sdkCenter = null;
        Gamer.gamerCenter = null;
        Gamer.gameAppId = null;
        Gamer.isAskPermission = true;
        setStatic(SendDataPool.class, "mPool");
        setStatic(DatabaseHelper.class, "helper");
        setStatic(PermissionsManager.class, "instance");
        setStatic(CrashHandler.class, "INSTANCE");
        // true makes the pool act as if an upload were already running, so stored rows stay in
        // WAIT state.
        SendDataPool.isSending = true;
        SendDataPool.onSendListener = null;
        Constant.OFFSET_TIME = 0;
        PostDateModel.gameArea = null;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Port 0 takes a free port; host() gives the address used for both the release and test
        // hosts.
        server = new StubServer(0).start();
        Constant.HOST_RELEASE = server.host();
        Constant.HOST_TEST = server.host();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    /**
     * Nulls a private static field by name; it throws NoSuchFieldException if the class has no
     * field of that name.
     */
    private static void setStatic(Class<?> cls, String field) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // The deadline uses wall-clock time because the looper's clock does not advance while
        // idling, and background work needs real time.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            // Once the deadline passes, assertTrue fails the test; the 20 ms sleep gives other
            // threads time between checks.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    protected List<PostDateTable> rows() {
        // Returns every stored row in the order the DAO gives them.
        return PostDataDAO.getAll(activity);
    }

    protected static JSONObject json(PostDateTable row) {
        return JSON.parseObject(row.getData());
    }

    /**
     * One name per stored row, taken from the "event" field of its JSON data.
     */
    protected List<String> events() {
        List<String> names = new ArrayList<>();
        for (PostDateTable row : rows()) {
            names.add(json(row).getString("event"));
        }
        return names;
    }
}
