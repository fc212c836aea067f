/*
 * Checks that after Gamer.initApp an uncaught exception on any thread is stored as an "error" row
 * whose message carries the exception text and stack, and that the default handler in place before
 * initApp still receives the same exception object.
 */
package com.weltazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.weltazo.constant.server.ServerType;
import com.weltazo.tool.Gamer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CrashTest extends GamerTestBase {

    @Test
    public void uncaughtExceptionBecomesErrorRowAndReachesPreviousHandler() throws Exception {
        List<Throwable> previous = new ArrayList<>();
        // Set before initApp because the test expects the exception to reach the handler that was
        // in place at that time.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
        Gamer.initApp(activity, "game1", "ch1", ServerType.RELEASE);

        RuntimeException boom = new IllegalStateException("boom");
        Thread thread = new Thread(() -> {
            throw boom;
        });
        thread.start();
        // join waits at most 5 s for the thread, and so for the uncaught-exception handlers,
        // before the rows are read.
        thread.join(5000);

        assertEquals(Arrays.asList("startUp", "error"), events());
        String msg = json(rows().get(1)).getString("msg");
        // msg is the exception message, a newline and then the stack trace, whose frames name this
        // test class.
        assertTrue(msg, msg.startsWith("boom\n") && msg.contains("CrashTest"));
        assertEquals(1, previous.size());
        assertSame(boom, previous.get(0));
    }
}
