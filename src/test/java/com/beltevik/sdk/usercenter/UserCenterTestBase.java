package com.beltevik.sdk.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.modle.UserInfo;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.tools.http.Constant;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import channel.SignInService;
import stubserver.StubServer;

/**
 * Starts the stand-in server in-process, points the SDK's hosts at it, signs in through the sign-in
 * stand-in and opens the user centre as the game does, through IlongSDK.showUserCenter().
 */
public abstract class UserCenterTestBase {

    protected StubServer server;
    protected Activity game;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        Constant.CenterhttpsHost = server.host();
        Constant.httpsHost = server.host();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        IlongSDK.getInstance().init(game);
        // The SDK's toasts show only while one of its activities is on top.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(game, UserCenterActivity.class);
        shadowOf(game.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
    }

    @After
    public void stopServer() {
        IlongSDK.getInstance().logout();
        server.stop();
    }

    /** Signs in through the sign-in stand-in (making the account on first sign-in). */
    protected UserInfo signIn(String userName, String password) {
        final AtomicReference<Object> result = new AtomicReference<>();
        SignInService.signIn(game, userName, password, new SignInService.Listener() {
            @Override
            public void onSignIn(UserInfo user) {
                result.set(user);
            }

            @Override
            public void onFail(String reason) {
                result.set(reason);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get() instanceof UserInfo ? (UserInfo) result.get() : null;
    }

    /** The account the stand-in server keeps for the signed-in user. */
    protected stubserver.Accounts.Account account() {
        return server.accounts.byName(IlongSDK.mUserInfo.getUserName());
    }

    protected UserCenterActivity openUserCenter() {
        IlongSDK.getInstance().showUserCenter();
        Intent started = shadowOf(game).getNextStartedActivity();
        return open(started);
    }

    protected UserCenterActivity open(Intent intent) {
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (HTTP callbacks arrive there), or fails. */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish: idles until no request has been in flight for a moment. */
    protected void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String string(String name) {
        return game.getString(ResUtil.getStringId(game, name));
    }

    /** Every TextView text under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
