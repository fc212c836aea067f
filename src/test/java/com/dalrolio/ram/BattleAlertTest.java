/*
 * Robolectric tests that start BattleAlert, call DeviceHelper's static entry points the way the
 * game does, and check the effects on the IlongSDK singleton, ReYunTrack.calls, dialogs, toasts,
 * started activities, alarms and notifications. Each step sends a numbered message, runs the main
 * looper so the posted handler executes, and then reads told(). Reading told() also empties its
 * record, so each later check sees only the calls made after it. startGame clears told(), the
 * tracking list and the update helper, and stopGame clears the login callback, so no test sees
 * state left by another. The server, waitFor, idle, latestToast, texts and open come from
 * UserCenterTestBase.
 */
package com.dalrolio.ram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltevik.ba.R;
import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.UserCenterTestBase;
import com.dalrolio.ext.DeviceHelper;
import com.dalrolio.ext.WebDialog;
import com.reyun.sdk.ReYunTrack;

import org.cocos2dx.lib.Cocos2dxEditBoxDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

/**
 * Starts the game's main activity with the stand-in server and drives it as the game does: messages
 * through DeviceHelper.sendMessage / showWebDialog, and DeviceHelper's helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleAlertTest extends UserCenterTestBase {

    /** What the game's native side (stubs/native/game.c) was told since the last call, one line per call. */
    static native String told();

    /**
     * The activity under test; it is also stored in the inherited game field.
     */
    private BattleAlert ba;

    @Before
    public void startGame() {
        // setup() runs the activity through create, start and resume, so everything BattleAlert
        // does at launch has already run.
        ba = Robolectric.buildActivity(BattleAlert.class).setup().get();
        game = ba;
        // Called only to discard what the launch told the native side, so the first told() in a
        // test returns only that test's calls.
        told();
        // ReYunTrack.calls and m_updateHelper are static and persist across tests in one process,
        // so they are reset here and the size checks count only this test's calls.
        ReYunTrack.calls.clear();
        BattleAlert.m_updateHelper = null;
    }

    @After
    public void stopGame() {
        // The IlongSDK singleton outlives each test, so its login callback is dropped here.
        IlongSDK.getInstance().callbackLogin = null;
    }

    /** Lets the UI thread handle what the game sent. */
    private void handled() {
        // idle() runs only the tasks that are due now; delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelMessagesSignInOpenTheUserCentreLogOutAndPay() {
        // Sign-in goes through the HTTP server on another thread, so the test polls until the
        // token appears instead of idling once.
        DeviceHelper.sendMessage(20170001);
        waitFor(() -> IlongSDK.getInstance().mToken != null);
        String userId = IlongSDK.mUserInfo.getId();
        String login = told();
        // The callback JSON must carry the same user id the SDK now holds; the text is passed as
        // the failure message so a mismatch shows it.
        assertTrue(login, login.startsWith("onAndroidCallback login {") && login.contains("\"userId\":\"" + userId + "\""));

        DeviceHelper.sendMessage(20170002);
        // The token is cleared on the UI thread, so handled() must run before the null check.
        handled();
        assertNull(IlongSDK.getInstance().mToken);
        // the account is kept on the device: signing in again gets it back
        DeviceHelper.sendMessage(20170001);
        waitFor(() -> IlongSDK.getInstance().mToken != null);
        assertEquals(userId, IlongSDK.mUserInfo.getId());
        // Discards the second login callback, so the payment step below can expect an empty
        // record.
        told();

        // 20170004 adds the user centre to this activity's window and 20170005 removes it; each is
        // checked by looking for its title text under the decor view.
        DeviceHelper.sendMessage(20170004);
        handled();
        assertTrue(texts(ba.getWindow().getDecorView()).contains("用户中心"));
        DeviceHelper.sendMessage(20170005);
        handled();
        assertFalse(texts(ba.getWindow().getDecorView()).contains("用户中心"));

        // The payment uses 20170006 with a JSON order; when it fails the SDK shows a failure toast
        // and tells the native side nothing, so told() is empty.
        DeviceHelper.sendMessage(20170006, "{\"amount\":6,\"app_order_id\":\"g-1\",\"product_name\":\"60钻石\"}");
        waitFor(() -> "支付失败".equals(latestToast()));
        assertEquals("", told());

        // 20170003 opens UserCenterActivity as a separate activity, not as a view in this window.
        DeviceHelper.sendMessage(20170003);
        handled();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(ba).getNextStartedActivity().getComponent().getClassName());
        DeviceHelper.sendMessage(20170007);
        handled();
        // open() brings up the activity started by 20170007 so its home list can be clicked.
        UserCenterActivity centre = open(shadowOf(ba).getNextStartedActivity());
        ViewGroup list = centre.findViewById(ResUtil.getId(centre, "rv_center_home"));
        // The last row of the home list raises a confirm dialog, and its positive button switches
        // accounts, which reaches the native side as one switchAccount callback.
        list.getChildAt(list.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResUtil.getId(centre, "positiveButton")).performClick();
        assertEquals("onAndroidCallback switchAccount User Center\n", told());

        // 20170000 takes the user id, role name, server and a JSON extra. The extra's serverUrl
        // becomes GameServerUrl, the login is reported to tracking once, and the role is stored in
        // mGameUserInfo as JSON.
        DeviceHelper.sendMessage(20170000, userId, "阿龙", "s3", "{\"serverUrl\":\"http://localhost:9000/s3\"}");
        handled();
        assertEquals("http://localhost:9000/s3", BattleAlert.GameServerUrl);
        assertEquals(Arrays.asList("setLoginSuccessBusiness:" + userId), ReYunTrack.calls);
        JSONObject role = JSON.parseObject(IlongSDK.getInstance().mGameUserInfo);
        assertEquals("s3", role.getString("gameService"));
        assertEquals(userId, role.getString("userId"));
        assertEquals("阿龙", role.getString("roleName"));

        // The field is cleared first, so a null afterwards proves that an empty extra stores no
        // role. The tracking list still holds one call, so no second login is reported.
        IlongSDK.getInstance().mGameUserInfo = null;
        DeviceHelper.sendMessage(20170000, userId, "阿龙", "s4", "");
        handled();
        assertNull(IlongSDK.getInstance().mGameUserInfo);
        assertEquals(1, ReYunTrack.calls.size());
    }

    @Test
    public void dialogsShowAndTellTheGameWhichButton() {
        // 2100 takes "title###message", the positive and negative button texts, and a tag. The
        // first argument is split at ###, and a click tells the native side AlertDialogEventAsync
        // with the tag and the button.
        DeviceHelper.sendMessage(2100, "新版本###发现新版本，是否更新？", "更新", "稍后", "UPDATE");
        handled();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本", shadowOf(alert).getTitle().toString());
        assertEquals("发现新版本，是否更新？", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        handled();
        assertEquals("AlertDialogEventAsync UPDATE POSITIVE\n", told());

        // With no ### the whole first argument is the title, and an empty positive text hides that
        // button.
        DeviceHelper.sendMessage(2100, "连接已断开", "", "关闭", "NET");
        handled();
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接已断开", shadowOf(alert).getTitle().toString());
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        handled();
        assertEquals("AlertDialogEventAsync NET NEGATIVE\n", told());

        // With an empty title and a URL, showWebDialog opens a WebDialog. Its content holds a page
        // whose first child is the WebView, and the page shows a loading text until loading
        // finishes.
        DeviceHelper.showWebDialog("", "http://localhost:9000/notice.html", "1");
        handled();
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web instanceof WebDialog && web.isShowing());
        ViewGroup page = (ViewGroup) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = (WebView) page.getChildAt(0);
        assertEquals("http://localhost:9000/notice.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(texts(page).contains("Loading..."));
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand;
        // this should remove the loading text.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://localhost:9000/notice.html");
        assertFalse(texts(page).contains("Loading..."));
        // A second call while the dialog is showing gives no new dialog: the latest dialog is
        // still the same object.
        DeviceHelper.showWebDialog("公告", "", "1");
        handled();
        assertSame(web, ShadowDialog.getLatestDialog());

        // 11 shows the network-failure string as a toast.
        DeviceHelper.sendMessage(11);
        handled();
        assertEquals(ba.getString(R.string.network_fail), latestToast());

        // The edit-box dialog is created and shown here so that 6100 has something to dismiss.
        Cocos2dxEditBoxDialog editBox = new Cocos2dxEditBoxDialog(ba);
        editBox.show();
        DeviceHelper.sendMessage(6100);
        handled();
        assertFalse(editBox.isShowing());
    }

    @Test
    public void trackingRecordsRegistrationAndEvents() {
        // 2 passes the account id to ReYunTrack and 20170008 passes the event name; a call with an
        // empty argument records nothing, so four messages give exactly two calls.
        DeviceHelper.sendMessage(2, "10001");
        DeviceHelper.sendMessage(2, "");
        DeviceHelper.sendMessage(20170008, "first_pay");
        DeviceHelper.sendMessage(20170008, "");
        handled();
        assertEquals(Arrays.asList("setRegisterWithAccountID:10001", "setEvent:first_pay"), ReYunTrack.calls);
    }

    @Test
    public void selfUpdateInstallsOnceAndNoUrlRestarts() {
        List<String> downloads = new ArrayList<>();
        // Each request for the APK is recorded so the test can prove the repeat message downloads
        // nothing.
        server.on("/ba-2.apk", req -> {
            downloads.add(req.path);
            return new StubServer.Reply(200, "PK apk");
        });
        PackageInstaller installer = ba.getPackageManager().getPackageInstaller();
        List<Boolean> finished = new ArrayList<>();
        // onFinished is the only signal that the download and install are done; the test waits on
        // the finished list.
        installer.registerSessionCallback(new PackageInstaller.SessionCallback() {
            @Override public void onCreated(int id) { }
            @Override public void onBadgingChanged(int id) { }
            @Override public void onActiveChanged(int id, boolean active) { }
            @Override public void onProgressChanged(int id, float progress) { }
            @Override public void onFinished(int id, boolean success) { finished.add(success); }
        }, new Handler(Looper.getMainLooper()));

        // The URL is padded with spaces, so the download works only if 44 trims its argument.
        DeviceHelper.sendMessage(44, " " + server.host() + "/ba-2.apk ");
        waitFor(() -> finished.size() == 1);
        // The same URL after a successful install triggers neither a second install nor a second
        // download; idle() lets any such work start before the counts are checked.
        DeviceHelper.sendMessage(44, server.host() + "/ba-2.apk");
        idle();
        assertEquals(Arrays.asList(true), finished);
        assertEquals(1, downloads.size());

        // 44 with no URL relaunches BattleAlert in a new, cleared task and kills the current
        // process.
        DeviceHelper.sendMessage(44);
        handled();
        Intent relaunch = shadowOf(ba).getNextStartedActivity();
        assertEquals(BattleAlert.class.getName(), relaunch.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, relaunch.getFlags());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void helpersKeepValuesTellTheNetworkAndNotify() {
        String deviceId = DeviceHelper.getDeviceId();
        // The id ends in "uuid" and a second call returns the same value, so it is stored, not
        // made anew on each call.
        assertTrue(deviceId.endsWith("uuid"));
        assertEquals(deviceId, DeviceHelper.getDeviceId());
        DeviceHelper.setValue("best_score", "4200");
        assertEquals("4200", DeviceHelper.getValue("best_score"));

        // getLanguage gives zh-CN for mainland Chinese, zh-TW for Hong Kong Chinese and en for US
        // English. The default locale is restored in finally because it is global to the JVM.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            assertEquals("zh-CN", DeviceHelper.getLanguage());
            Locale.setDefault(new Locale("zh", "HK"));
            assertEquals("zh-TW", DeviceHelper.getLanguage());
            Locale.setDefault(Locale.US);
            assertEquals("en", DeviceHelper.getLanguage());
        } finally {
            Locale.setDefault(saved);
        }

        // first run: nothing recorded yet; then a recorded version other than the running one
        DeviceHelper.sendMessage(1);
        handled();
        // 1 stores the running version, 1.0, under ram_ba_joys_ly, both when nothing is stored yet
        // and when an older value is stored.
        assertEquals("1.0", DeviceHelper.getValue("ram_ba_joys_ly"));
        DeviceHelper.setValue("ram_ba_joys_ly", "0.9");
        DeviceHelper.sendMessage(1);
        handled();
        assertEquals("1.0", DeviceHelper.getValue("ram_ba_joys_ly"));

        ConnectivityManager cm = ba.getSystemService(ConnectivityManager.class);
        // With no active network, and both Wi-Fi and mobile disconnected, isConnectingToInternet
        // returns 0 and posts the network-failure toast, which appears after handled().
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertEquals(0, DeviceHelper.isConnectingToInternet());
        handled();
        assertEquals(ba.getString(R.string.network_fail), latestToast());

        ShadowAlarmManager alarms = shadowOf(ba.getSystemService(AlarmManager.class));
        // The last argument is in seconds: 600 gives an alarm at elapsedRealtime + 600000 ms.
        // Robolectric's clock does not move between scheduling and this check.
        DeviceHelper.sendNotify(7, "体力已满", "体力已满", "快回来战斗吧", 600);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(SystemClock.elapsedRealtime() + 600000, alarm.getTriggerAtMs());
        // Firing the alarm runs its receiver, which posts notification 7 with the given text.
        alarms.fireAlarm(alarm);
        handled();
        NotificationManager nm = ba.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(nm).getNotification(7);
        assertEquals("快回来战斗吧", shown.extras.getString(Notification.EXTRA_TEXT));
        DeviceHelper.cancleNotify(7);
        assertNull(shadowOf(nm).getNotification(7));

        // cancleNotify also cancels an alarm that has not fired yet, leaving none scheduled.
        DeviceHelper.sendNotify(8, "t", "t", "t", 60);
        DeviceHelper.cancleNotify(8);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
