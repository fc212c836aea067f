/*
 * Drives the user centre's safety settings under Robolectric against the in-process server. It
 * covers the safety list's row texts, the two-step login password change behind a slide-to-verify
 * seekbar, setting and replacing a security question, and the real-name check. Each test signs in,
 * sometimes after writing fields straight into the server's account record. It then calls
 * openHomeRow, which sets the activity that page, view, safeInfo and openSafeRow read, so it must
 * run first. Pages are found by fragment tag and views by resource name, and assertions check both
 * the screen and the server's record.
 */
package com.beltevik.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterModifyPassFragment;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterModifyPassFragment2;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterSafeIDCardFragment;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterSafeQuestionFragment;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterSafeQuestionFragment2;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterSafeSettingFragment;
import com.beltevik.util.NoDoubleClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.Accounts;

// The double-tap guard reads System.currentTimeMillis(); instrumented, it reads Robolectric's clock,
// which tap() moves past the guard's interval.
@RunWith(RobolectricTestRunner.class)
public class SafetySettingsTest extends UserCenterTestBase {

    /**
     * Child index of the safety row in the home list, as openHomeRow clicks it; HOME_PASSWORD is
     * the login-password row.
     */
    private static final int HOME_SAFETY = 6;
    private static final int HOME_PASSWORD = 8;
    // rows of the safety list, in its order
    private static final int PHONE = 0, MAIL = 1, QUESTION = 2, IDCARD = 3;

    /**
     * Reassigned by each openHomeRow call to a newly opened centre; every lookup helper below
     * resolves fragments and ids through it.
     */
    private UserCenterActivity activity;

    /**
     * Position is a child index of the laid-out list, not an adapter position; idle() lets the
     * pushed page's first requests finish before the test reads it.
     */
    private void openHomeRow(int position) {
        activity = openUserCenter();
        ViewGroup home = activity.findViewById(ResUtil.getId(activity, "rv_center_home"));
        home.getChildAt(position).performClick();
        idle();
    }

    /** The view of a pushed page, or null while it is not there. */
    private View page(Class<? extends Fragment> type) {
        // Pages are looked up under a tag equal to the fragment's full class name; a hidden
        // fragment, such as the list while a page covers it, counts as absent, so callers can poll
        // for null.
        Fragment f = activity.getFragmentManager().findFragmentByTag(type.getName());
        return f == null || f.isHidden() ? null : f.getView();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(View page, String id) {
        // The caller's target type picks T, so a wrong type surfaces as a ClassCastException at
        // the caller's assignment.
        return (T) page.findViewById(ResUtil.getId(activity, id));
    }

    /** A safety row's state text, or null while the safety list is not showing. */
    private String safeInfo(int row) {
        View safety = page(CenterSafeSettingFragment.class);
        // Returning null instead of throwing lets waitFor keep polling while a pushed page still
        // hides the list.
        if (safety == null) {
            return null;
        }
        ViewGroup list = view(safety, "rv_center_home");
        return ((TextView) view(list.getChildAt(row), "center_item_info")).getText().toString();
    }

    private void openSafeRow(int row) {
        // Assumes the safety list is the visible page; with a page on top, page() returns null and
        // this throws a NullPointerException.
        ViewGroup list = view(page(CenterSafeSettingFragment.class), "rv_center_home");
        list.getChildAt(row).performClick();
        idle();
    }

    /** Taps a button guarded against double taps: lets its interval pass first. */
    private void tap(View button) {
        // Sleeping one millisecond past the guard's interval puts the gap since any earlier tap
        // strictly above it; idle() then runs whatever request the tap started.
        SystemClock.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 1);
        button.performClick();
        idle();
    }

    /** Drags the slider's thumb from where it sits to the far right, as a finger does. */
    private void slide(SeekBar bar) {
        float y = bar.getHeight() / 2f;
        // Thumb bounds are in track coordinates, so adding the left padding and subtracting the
        // thumb offset gives the view x of the thumb's centre.
        float x = bar.getPaddingLeft() - bar.getThumbOffset() + bar.getThumb().getBounds().exactCenterX();
        long t = SystemClock.uptimeMillis();
        // DOWN on the thumb, then MOVE and UP at the full width 50 and 100 ms after the shared
        // down time, carrying the thumb to the right end.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
    }

    @Test
    public void safetyListShowsWhatTheServerHolds() {
        // Gets the server's record for the account (made on first use) so the preset phone and
        // question are what the list later loads.
        Accounts.Account a = server.accounts.signIn("safe01", "secret1");
        a.mobile = "13800000001";
        a.questionId = 2;
        a.answer = "北京";
        signIn("safe01", "secret1");
        openHomeRow(HOME_SAFETY);
        // The mail row reading "未设置" (not set) signals the list has been filled from the server;
        // the other rows are then read without waiting.
        waitFor(() -> "未设置".equals(safeInfo(MAIL)));

        // A bound item shows empty info text: phone and question were preset, no real name was, so
        // the ID row still reads "not set".
        assertEquals("", safeInfo(PHONE));
        assertEquals("", safeInfo(QUESTION));
        assertEquals("未设置", safeInfo(IDCARD));
    }

    /**
     * Step one verifies the old password behind a full slide; step two asks for it again, then the
     * same field takes the new password, which the server must end up holding.
     */
    @Test
    public void loginPasswordIsChangedAfterTheOldOneIsVerified() {
        signIn("safe02", "secret1");
        openHomeRow(HOME_PASSWORD);
        View step1 = page(CenterModifyPassFragment.class);
        ((EditText) view(step1, "center_modify_pass_et")).setText("secret1");
        slide(view(step1, "center_modify_seekbar"));
        // Only a slide that reaches the far end swaps the tip under the bar to the finished text.
        assertEquals(string("center_modify_passwork_slide_finish"), ((TextView) view(step1, "center_modify_seekbar_tip")).getText().toString());
        tap(view(step1, "tv_center_modify_confirm"));
        waitFor(() -> page(CenterModifyPassFragment2.class) != null);

        // step 2 checks the old password once more, then takes the new one
        View step2 = page(CenterModifyPassFragment2.class);
        EditText pwd = view(step2, "center_modify_pass_et");
        pwd.setText("secret1");
        slide(view(step2, "center_modify_seekbar"));
        tap(view(step2, "tv_center_modify_confirm"));
        // When the second check passes, the verify block turns GONE and center_modify_pass_hide
        // turns VISIBLE; the wait watches that switch.
        waitFor(() -> view(step2, "center_modify_pass_hide").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(step2, "rl_center_modify_pass_verify").getVisibility());
        // The same EditText now takes the new password, and this confirm needs no second slide.
        pwd.setText("newpass9");
        tap(view(step2, "tv_center_modify_confirm"));
        waitFor(() -> string("center_tip_modify_suc").equals(latestToast()));

        assertEquals("newpass9", account().password);
        // Success pops both steps, leaving the back stack empty.
        assertNull(page(CenterModifyPassFragment.class));
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        // signIn yields null when the listener reports a failure, so the old password must be
        // refused and the new one accepted.
        assertNull(signIn("safe02", "secret1"));
        assertNotNull(signIn("safe02", "newpass9"));
    }

    @Test
    public void loginPasswordRefusesAnUnslidWrongOrBadPassword() {
        signIn("safe03", "secret1");
        openHomeRow(HOME_PASSWORD);
        View step1 = page(CenterModifyPassFragment.class);
        SeekBar bar = view(step1, "center_modify_seekbar");
        EditText pwd = view(step1, "center_modify_pass_et");
        View confirm = view(step1, "tv_center_modify_confirm");

        pwd.setText("secret1");
        // A confirm without a slide is refused locally with the slide tip, and no page is pushed.
        tap(confirm);
        assertEquals(string("center_modify_passwork_slide_tip2"), latestToast());
        assertNull(page(CenterModifyPassFragment2.class));

        // a slide with an empty field is refused at once
        pwd.setText("");
        slide(bar);
        assertEquals("请先输入原密码", latestToast());
        // The empty-field refusal leaves the bar enabled, so the user can slide again after
        // typing.
        assertTrue(bar.isEnabled());

        pwd.setText("wrong12");
        slide(bar);
        // A slide over a non-empty field locks the bar at its end.
        assertFalse(bar.isEnabled());
        tap(confirm);
        // Only after the server refuses the wrong password does the bar unlock and fall back to
        // progress 0, forcing a new slide before the next confirm.
        waitFor(() -> bar.isEnabled());
        assertEquals("验证失败，密码输入不正确", latestToast());
        assertEquals(0, bar.getProgress());
        assertNull(page(CenterModifyPassFragment2.class));

        // the new password must be 6-16 letters, digits or _
        pwd.setText("secret1");
        slide(bar);
        tap(confirm);
        waitFor(() -> page(CenterModifyPassFragment2.class) != null);
        View step2 = page(CenterModifyPassFragment2.class);
        EditText pwd2 = view(step2, "center_modify_pass_et");
        pwd2.setText("secret1");
        slide(view(step2, "center_modify_seekbar"));
        tap(view(step2, "tv_center_modify_confirm"));
        waitFor(() -> view(step2, "center_modify_pass_hide").getVisibility() == View.VISIBLE);
        // "new-pw" has six characters but a hyphen, so it breaks the rule and is refused with the
        // input tip while the server keeps the old password.
        pwd2.setText("new-pw");
        tap(view(step2, "tv_center_modify_confirm"));
        assertEquals(string("center_modify_passwork_input_tip2"), latestToast());
        assertEquals("secret1", account().password);
    }

    /**
     * Tapping the question field opens a popup whose list elv_pop_more is clicked at position; the
     * tests show ids one above positions: position 3 saves questionId 4, position 0 saves 1.
     */
    private void pickQuestion(View page, int position) {
        tap(view(page, "center_safe_question_question"));
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ResUtil.getId(activity, "elv_pop_more"));
        shadowOf(list).performItemClick(position);
    }

    /**
     * An unbound question is saved at once; once bound, the page shows the old question under
     * "旧问题" and wants its answer before pushing a second page for the new pair.
     */
    @Test
    public void aSecurityQuestionIsSetThenReplacedAfterTheOldAnswer() {
        signIn("safe04", "secret1");
        openHomeRow(HOME_SAFETY);
        openSafeRow(QUESTION);
        View q = page(CenterSafeQuestionFragment.class);
        pickQuestion(q, 3);
        assertEquals("您的出生地是？", ((TextView) view(q, "center_safe_question_question")).getText().toString());
        ((EditText) view(q, "center_safe_question_answer")).setText("杭州");
        tap(view(q, "center_safe_question_confirm"));
        // After saving, the page pops and the list's question row turns to the empty text of a
        // bound item.
        waitFor(() -> "".equals(safeInfo(QUESTION)));
        assertEquals(string("center_tip_set_suc"), latestToast());
        assertEquals(4, account().questionId);
        assertEquals("杭州", account().answer);

        // bound now: the old question is shown locked and its answer asked for first
        openSafeRow(QUESTION);
        View old = page(CenterSafeQuestionFragment.class);
        // The old question arrives from the server after the page opens, so the test waits before
        // typing the answer.
        waitFor(() -> "您的出生地是？".equals(((TextView) view(old, "center_safe_question_question")).getText().toString()));
        assertEquals("旧问题", ((TextView) view(old, "center_safe_question_question_title")).getText().toString());
        ((EditText) view(old, "center_safe_question_answer")).setText("杭州");
        tap(view(old, "center_safe_question_confirm"));
        waitFor(() -> page(CenterSafeQuestionFragment2.class) != null);

        View next = page(CenterSafeQuestionFragment2.class);
        pickQuestion(next, 0);
        ((EditText) view(next, "center_safe_question_answer")).setText("王芳");
        tap(view(next, "center_safe_question_confirm"));
        // The server record changes first; the second wait then covers the pages popping back to
        // the list.
        waitFor(() -> account().questionId == 1);
        waitFor(() -> page(CenterSafeSettingFragment.class) != null);
        assertEquals("王芳", account().answer);
        assertNull(page(CenterSafeQuestionFragment.class));
    }

    @Test
    public void aSecurityQuestionNeedsAQuestionAndTheRightAnswer() {
        Accounts.Account a = server.accounts.signIn("safe05", "secret1");
        signIn("safe05", "secret1");
        openHomeRow(HOME_SAFETY);
        openSafeRow(QUESTION);
        View q = page(CenterSafeQuestionFragment.class);
        EditText answer = view(q, "center_safe_question_answer");
        View confirm = view(q, "center_safe_question_confirm");

        answer.setText("杭州");
        tap(confirm);
        // With no question picked, the first hint is toasted even though an answer is typed.
        assertEquals(string("center_safe_question_title1_hint"), latestToast());
        pickQuestion(q, 1);
        answer.setText("");
        tap(confirm);
        // Neither local refusal reaches the server, whose questionId stays 0.
        assertEquals(string("center_safe_question_title2_hint"), latestToast());
        assertEquals(0, a.questionId);

        // a bound question with a wrong answer stays where it is
        a.questionId = 2;
        a.answer = "李雷";
        activity.clickBackBtn(null);
        idle();
        openSafeRow(QUESTION);
        View old = page(CenterSafeQuestionFragment.class);
        waitFor(() -> "旧问题".equals(((TextView) view(old, "center_safe_question_question_title")).getText().toString()));
        ((EditText) view(old, "center_safe_question_answer")).setText("韩梅梅");
        tap(view(old, "center_safe_question_confirm"));
        // The server refuses the wrong answer with this toast; no second page follows and the
        // stored answer is untouched.
        waitFor(() -> "密保答案错误".equals(latestToast()));
        assertNull(page(CenterSafeQuestionFragment2.class));
        assertEquals("李雷", a.answer);
    }

    /**
     * Confirm checks the name, then the ID number, toasting each gap; with both filled the server
     * stores them and the client's user info is marked verified.
     */
    @Test
    public void realNameCheckMarksTheAccountVerified() {
        signIn("safe06", "secret1");
        openHomeRow(HOME_SAFETY);
        // Waiting for the ID row's "not set" text makes sure the list has loaded before the row is
        // tapped.
        waitFor(() -> "未设置".equals(safeInfo(IDCARD)));
        openSafeRow(IDCARD);
        View p = page(CenterSafeIDCardFragment.class);
        View confirm = view(p, "center_idcard_confirm_tv");

        confirm.performClick();
        assertEquals(string("center_safe_idcard_name_tip"), latestToast());
        ((EditText) view(p, "center_idcatd_name_et")).setText("张三");
        confirm.performClick();
        assertEquals(string("center_safe_idcard_code_tip"), latestToast());
        ((EditText) view(p, "center_idcard_code_et")).setText("11010519491231002X");
        confirm.performClick();
        // The page pops back to the list, whose ID row turns to the empty text of a set item.
        waitFor(() -> "".equals(safeInfo(IDCARD)));

        assertEquals(string("center_safe_idcard_success"), latestToast());
        assertEquals("1", IlongSDK.mUserInfo.getVerify());
        assertEquals("张三", account().realname);
        assertEquals("11010519491231002X", account().idcard);
        assertNull(page(CenterSafeIDCardFragment.class));
    }

    /**
     * With a real name already on the server, the ID page shows it read-only and hides its confirm
     * button.
     */
    @Test
    public void aVerifiedAccountSeesItsRealNameInfo() {
        Accounts.Account a = server.accounts.signIn("safe07", "secret1");
        a.realname = "李四";
        a.idcard = "110101199003070011";
        signIn("safe07", "secret1");
        openHomeRow(HOME_SAFETY);
        waitFor(() -> "未设置".equals(safeInfo(MAIL)));
        assertEquals("", safeInfo(IDCARD));
        openSafeRow(IDCARD);
        View p = page(CenterSafeIDCardFragment.class);
        EditText name = view(p, "center_idcatd_name_et");
        // The fields are filled by a request made after the page opens, hence the wait.
        waitFor(() -> "李四".equals(name.getText().toString()));

        assertEquals("110101199003070011", ((EditText) view(p, "center_idcard_code_et")).getText().toString());
        assertFalse(name.isEnabled());
        assertEquals(View.GONE, view(p, "center_idcard_confirm_tv").getVisibility());
    }
}
