/*
 * Robolectric tests of the safety-setting pages that bind, change and unbind a phone number or
 * mail address. Views are looked up by resource name through shown. Its recursive find skips any
 * subtree that is not visible, so only the top page's views are seen and a closed page reads as
 * null. tap clears the toast record before clicking. sendCode taps send, waits for the success
 * toast and reads back the code the test server generated for that target, which tests then type
 * into the code field.
 */
package com.beltevik.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The phone and mail pages of the safety settings: bind, change and unbind. */
@RunWith(RobolectricTestRunner.class)
public class SafeBindingTest extends UserCenterTestBase {

    /**
     * Toast expected whenever a submitted code does not match the one that was sent.
     */
    private static final String WRONG_CODE = "验证码不正确，请重新输入";

    /** The shown view with this id (pages below the top one are hidden). */
    private static View shown(Activity activity, String id) {
        return find(activity.getWindow().getDecorView(), ResUtil.getId(activity, id));
    }

    /**
     * Searches depth-first in child order and returns the first visible match; an invisible view
     * hides its whole subtree, even when a child has the id.
     */
    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, String id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    private static void type(Activity activity, String id, String value) {
        ((TextView) shown(activity, id)).setText(value);
    }

    /** Taps a view with the toast record cleared, so the next toast is the tap's own. */
    private void tap(Activity activity, String id) {
        ShadowToast.reset();
        shown(activity, id).performClick();
    }

    private void waitForToast(String text) {
        waitFor(() -> text.equals(latestToast()));
    }

    /** Opens the user centre's safety list (home row 6) once it shows the server's state. */
    private UserCenterActivity openSafetyList() {
        UserCenterActivity activity = openUserCenter();
        ((ViewGroup) shown(activity, "rv_center_home")).getChildAt(6).performClick();
        // The list counts as loaded once it yields at least eight texts; idle then lets any
        // remaining main-thread work settle.
        waitFor(() -> texts(shown(activity, "rv_center_home")).size() >= 8);
        idle();
        return activity;
    }

    private static View safetyRow(Activity activity, int i) {
        return ((ViewGroup) shown(activity, "rv_center_home")).getChildAt(i);
    }

    /** Sends a code to the number or address in the field; returns the code the server made. */
    private String sendCode(Activity activity, String target) {
        tap(activity, "center_phone_code_send_btn");
        waitForToast(string("center_tip_send_code_suc"));
        // Reads the server's last code for this exact number or address, so the target must match
        // what was typed into the field.
        String code = server.accounts.lastCode(target);
        assertNotNull(code);
        return code;
    }

    @Test
    public void bindPhoneFromTheGamesBindPromptClosesTheCentre() {
        signIn("phone01", "secret1");
        // jumpType 1002 opens the bind-phone page directly; the wait holds until its number field
        // is enabled for input.
        UserCenterActivity activity = open(new Intent(game, UserCenterActivity.class).putExtra("jumpType", 1002));
        waitFor(() -> shown(activity, "center_phone_number_et").isEnabled());
        assertEquals("手机号", text(activity, "center_phone_number_title"));

        // An empty number shows center_tip_input_phone and a ten-digit one shows
        // center_tip_input_phone_err; only the eleven-digit number gets a code.
        tap(activity, "center_phone_code_send_btn");
        assertEquals(string("center_tip_input_phone"), latestToast());
        type(activity, "center_phone_number_et", "1380000000");
        tap(activity, "center_phone_code_send_btn");
        assertEquals(string("center_tip_input_phone_err"), latestToast());

        type(activity, "center_phone_number_et", "13800000001");
        String code = sendCode(activity, "13800000001");
        View send = shown(activity, "center_phone_code_send_btn");
        assertFalse(send.isEnabled());
        assertTrue(text(activity, "center_phone_code_send_btn").matches("\\d+ s"));
        // While counting, the button text is digits followed by a space and s; 61 seconds on the
        // main looper end the countdown and re-enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("重新获取", text(activity, "center_phone_code_send_btn"));

        // Picks a code that surely differs from the real one; the rejection must leave no phone
        // bound.
        type(activity, "center_phone_code_et", code.equals("000000") ? "111111" : "000000");
        tap(activity, "center_phone_sure_btn");
        waitForToast(WRONG_CODE);
        assertNull(account().mobile);

        type(activity, "center_phone_code_et", code);
        tap(activity, "center_phone_sure_btn");
        // Binding from this entry point finishes the whole activity rather than returning to a
        // list.
        waitFor(activity::isFinishing);
        assertEquals(string("center_tip_bind_new_suc"), latestToast());
        assertEquals("13800000001", account().mobile);

        // A fresh centre shows the phone row as set, while the mail row still reads 未设置.
        UserCenterActivity centre = openSafetyList();
        assertFalse(texts(safetyRow(centre, 0)).contains("未设置"));
        assertTrue(texts(safetyRow(centre, 1)).contains("未设置"));
    }

    @Test
    public void changePhoneVerifiesTheOldNumberThenBindsTheNewOne() {
        signIn("phone02", "secret1");
        account().mobile = "13800000002";
        // A second account holding the later target number lets the test reach the server's
        // duplicate check.
        server.accounts.signIn("phone02b", "secret1").mobile = "13900000009";
        UserCenterActivity activity = openSafetyList();
        safetyRow(activity, 0).performClick();
        waitFor(() -> "13800000002".equals(text(activity, "center_phone_number_et")));
        // With a phone bound, the page first asks for a code for the old number, so the number
        // field is filled in and disabled.
        assertFalse(shown(activity, "center_phone_number_et").isEnabled());
        assertEquals("旧手机号", text(activity, "center_phone_number_title"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(string("center_safe_setting_phone_change")));

        type(activity, "center_phone_code_et", sendCode(activity, "13800000002"));
        tap(activity, "center_phone_sure_btn");
        waitForToast(string("center_safe_setting_phone_tip"));
        // Verifying the old number sets oldPhoneVerified on the server and resets the page for a
        // new, editable number.
        assertTrue(account().oldPhoneVerified);
        assertEquals("新手机号", text(activity, "center_phone_number_title"));
        assertEquals("", text(activity, "center_phone_number_et"));
        assertTrue(shown(activity, "center_phone_number_et").isEnabled());

        type(activity, "center_phone_number_et", "13900000009");
        tap(activity, "center_phone_code_send_btn");
        // Sending to a number that another account already holds is refused with 该手机号已存在.
        waitForToast("该手机号已存在");

        type(activity, "center_phone_number_et", "13900000003");
        type(activity, "center_phone_code_et", sendCode(activity, "13900000003"));
        tap(activity, "center_phone_sure_btn");
        waitForToast(string("center_tip_bind_new_suc"));
        assertEquals("13900000003", account().mobile);
        // Binding the new number closes the page, so its number field is no longer visible.
        assertNull(shown(activity, "center_phone_number_et"));
    }

    @Test
    public void unbindingThePhoneTheSessionBeganWithLeavesNoneBound() {
        // The phone is set before signIn, so the session starts with it already bound.
        server.accounts.signIn("phone03", "secret1").mobile = "13800000003";
        signIn("phone03", "secret1");
        UserCenterActivity activity = openSafetyList();
        safetyRow(activity, 0).performClick();
        waitFor(() -> "13800000003".equals(text(activity, "center_phone_number_et")));
        // The problem link stays hidden until the old number has been verified.
        assertNull(shown(activity, "center_phone_problem"));

        type(activity, "center_phone_code_et", sendCode(activity, "13800000003"));
        tap(activity, "center_phone_sure_btn");
        waitForToast(string("center_safe_setting_phone_tip"));

        tap(activity, "center_phone_problem");
        // The link opens a sheet whose first entry is 解绑手机; choosing that entry asks for
        // confirmation in a second dialog.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(ResUtil.getId(activity, "lLayout_content"));
        assertEquals("解绑手机", ((TextView) sheet.getChildAt(0)).getText().toString());
        sheet.getChildAt(0).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains(string("exchage_dialog_unbind_phone")));
        confirm.findViewById(ResUtil.getId(activity, "positiveButton")).performClick();

        waitForToast(string("center_tip_unbind_suc"));
        assertNull(account().mobile);
        waitFor(() -> texts(safetyRow(activity, 0)).contains("未设置"));

        // After unbinding, tapping row 2 of a new home list again shows the dialog with
        // exchage_dialog_message2, as it does for an account with no phone.
        UserCenterActivity home = openUserCenter();
        waitFor(() -> {
            safetyRow(home, 2).performClick();
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(string("exchage_dialog_message2"));
        });
    }

    @Test
    public void bindMailThenChangeItByTheOldAddresssCode() {
        signIn("mail01", "secret1");
        UserCenterActivity activity = openSafetyList();
        safetyRow(activity, 1).performClick();
        waitFor(() -> shown(activity, "center_phone_number_et").isEnabled());
        assertEquals("邮箱", text(activity, "center_phone_number_title"));

        // The first address typed fails the format check with center_tip_input_mail_form_wrong
        // before any code is sent.
        type(activity, "center_phone_number_et", "mail01@example");
        tap(activity, "center_phone_code_send_btn");
        assertEquals(string("center_tip_input_mail_form_wrong"), latestToast());

        type(activity, "center_phone_number_et", "mail01@example.com");
        type(activity, "center_phone_code_et", sendCode(activity, "mail01@example.com"));
        tap(activity, "center_phone_sure_btn");
        waitForToast(string("center_tip_bind_new_suc"));
        assertEquals("mail01@example.com", account().email);
        waitFor(() -> !texts(safetyRow(activity, 1)).contains("未设置"));

        // change: the bound address is verified by its code, which unbinds it
        safetyRow(activity, 1).performClick();
        // With an address bound, the page shows it disabled under the old-mail title and sends the
        // code to it.
        waitFor(() -> "mail01@example.com".equals(text(activity, "center_phone_number_et")));
        assertFalse(shown(activity, "center_phone_number_et").isEnabled());
        assertEquals("旧邮箱", text(activity, "center_phone_number_title"));
        type(activity, "center_phone_code_et", sendCode(activity, "mail01@example.com"));
        tap(activity, "center_phone_sure_btn");
        // Confirming the old address's code unbinds it outright: the toast is the unbind tip, and
        // no address remains.
        waitForToast(string("center_tip_unbind_suc"));
        assertNull(account().email);
    }
}
