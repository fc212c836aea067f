/*
 * Exercises the user centre's home page under Robolectric. It covers showing the server's account
 * data, a session the server no longer accepts, a failed request with the server stopped, and the
 * switch-account dialog. It also covers setting an avatar from an album pick, the refusal without
 * camera permission, and closing. Each test signs in through the base class, opens the centre as
 * the game does, and addresses home rows by child index through row().
 */
package com.beltevik.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.i.ILongLoginCallback;
import com.beltevik.sdk.tools.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCenterHomeTest extends UserCenterTestBase {

    /**
     * The tests use row 0 for the account (name, nick, avatar image), row 2 for money, row 4 for a
     * pushed page and the last child for switching account.
     */
    private View row(Activity activity, int position) {
        ViewGroup list = activity.findViewById(ResUtil.getId(activity, "rv_center_home"));
        return list.getChildAt(position);
    }

    @Test
    public void homeShowsTheAccountAsTheServerHoldsIt() {
        signIn("player01", "secret1");
        // Set on the server after sign-in but before the centre opens, so the home's own request
        // reads them; the nick shows once that request returns.
        account().nickName = "阿龙";
        account().money = 12345;
        UserCenterActivity activity = openUserCenter();
        waitFor(() -> texts(row(activity, 0)).contains("昵称：阿龙"));

        List<String> shown = texts(activity.findViewById(ResUtil.getId(activity, "rv_center_home")));
        assertTrue(shown.contains("player01"));
        // A money value of 12345 is shown as 123.45 before the coin label, i.e. divided by 100
        // with two decimals.
        assertTrue(shown.contains("123.45龙渊币"));
        // nothing bound and no real name yet: the safety row says so
        assertTrue(shown.contains("未设置"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("用户中心"));
    }

    @Test
    public void anExpiredTokenLogsTheSessionOut() {
        signIn("player02", "secret1");
        // Ends the session on the server, so the centre's first request is refused; the SDK then
        // drops its token and user info and asks for a new sign-in.
        server.accounts.endSessions(account());
        openUserCenter();
        waitFor(() -> IlongSDK.getInstance().mToken == null);
        assertNull(IlongSDK.mUserInfo);
        assertEquals("登录已失效，请重新登录", latestToast());
    }

    @Test
    public void withTheServerDownTheHomeOpensAndMoneyAsksToRetry() {
        signIn("player03", "secret1");
        // Stopping the server after sign-in lets the home open without data; tapping the money row
        // then fails its request and asks to retry.
        server.stop();
        UserCenterActivity activity = openUserCenter();
        idle();
        row(activity, 2).performClick();
        idle();
        assertEquals(string("center_tip_net_filed_try_again"), latestToast());
    }

    @Test
    public void switchAccountLogsOutAndTellsTheGame() {
        signIn("player04", "secret1");
        final String[] told = new String[1];
        // The SDK instance outlives the test, so the capturing callback is cleared again at the
        // end.
        IlongSDK.getInstance().callbackLogin = new ILongLoginCallback() {
            @Override
            public void onSwitchAccount(String from) {
                told[0] = from;
            }
        };
        UserCenterActivity activity = openUserCenter();
        ViewGroup list = activity.findViewById(ResUtil.getId(activity, "rv_center_home"));
        View switchRow = list.getChildAt(list.getChildCount() - 1);

        switchRow.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button only dismisses: the session and the centre stay.
        dialog.findViewById(ResUtil.getId(activity, "negativeButton")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNotNull(IlongSDK.getInstance().mToken);

        // The second tap is expected to reshow the same dialog held above; its positive button
        // drops the token, reports "User Center" to onSwitchAccount and finishes the centre.
        switchRow.performClick();
        dialog.findViewById(ResUtil.getId(activity, "positiveButton")).performClick();
        assertNull(IlongSDK.getInstance().mToken);
        assertEquals("User Center", told[0]);
        assertTrue(activity.isFinishing());
        IlongSDK.getInstance().callbackLogin = null;
    }

    @Test
    public void anAlbumImageBecomesTheAvatar() throws Exception {
        signIn("player05", "secret1");
        account().nickName = "五号";
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the image tap so it offers its choices; the next
        // test shows the refusal without them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserCenterActivity activity = openUserCenter();
        waitFor(() -> texts(row(activity, 0)).contains("player05"));

        row(activity, 0).findViewById(ResUtil.getId(activity, "center_item_img")).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(ResUtil.getId(activity, "lv_bottom_normal_dialog_listview"));
        // Item 0 of the bottom dialog picks from the album, starting a GET_CONTENT activity for a
        // result.
        shadowOf(choices).performItemClick(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A real 40x30 PNG in the cache dir is handed back as the picked file's URI, as an album
        // app would return it.
        File image = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> string("center_tip_set_suc").equals(latestToast()));

        assertFalse(account().avatarPath.isEmpty());
        // The static mAvatarPath keeps the picked file's absolute path, while the server holds a
        // non-empty avatar path.
        assertEquals(image.getAbsolutePath(), UserCenterFragment.mAvatarPath);
    }

    @Test
    public void withoutCameraPermissionTheAvatarIsRefused() {
        signIn("player06", "secret1");
        UserCenterActivity activity = openUserCenter();
        row(activity, 0).findViewById(ResUtil.getId(activity, "center_item_img")).performClick();
        assertEquals("请先授予拍照和存储权限", latestToast());
    }

    @Test
    public void backOnTheHomeClosesAndCloseClosesFromAnyPage() {
        signIn("player07", "secret1");
        UserCenterActivity home = openUserCenter();
        // On the home page back finishes the centre; with a page pushed from row 4 (back stack 1),
        // the close icon still finishes it.
        home.clickBackBtn(null);
        assertTrue(home.isFinishing());

        UserCenterActivity activity = openUserCenter();
        row(activity, 4).performClick();
        idle();
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        activity.findViewById(ResUtil.getId(activity, "user_center_iv_close")).performClick();
        assertTrue(activity.isFinishing());
    }
}
