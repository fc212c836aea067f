/*
 * Robolectric tests of the user centre's money pages: the balance page, recharge through
 * BillingService, and the keyboard flows that set, change and reset the pay password. Tests
 * arrange account state on the test server. They open pages either from home row 2 via openMoney
 * or directly with a jumpType extra, then drive views by resource name through find and type. page
 * treats a fragment as present only while it is visible, so a page that another has replaced reads
 * as null. BillingService.answerPaid is static, and both tests that set it reset it in a finally
 * block.
 */
package com.beltevik.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.adapter.PayModeListAdapter;
import com.beltevik.sdk.modle.PayModeInfo;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.fragment.money.CenterMoneyForgotPayPassFragment;
import com.beltevik.sdk.usercenter.fragment.money.CenterMoneyModifyPayPassFragment;
import com.beltevik.sdk.usercenter.fragment.money.CenterMoneyRechargeFragment;
import com.beltevik.sdk.usercenter.fragment.money.CenterMyMoneyFragment;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import channel.BillingService;

@RunWith(RobolectricTestRunner.class)
public class MyMoneyTest extends UserCenterTestBase {

    private View row(Activity activity, int position) {
        // Searches the activity's whole view tree by id, so the first matching list wins even if
        // another page is on top.
        ViewGroup list = activity.findViewById(ResUtil.getId(activity, "rv_center_home"));
        return list.getChildAt(position);
    }

    /** The view of a shown page, or null. */
    private View page(Activity activity, Class<?> type) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(type.getName());
        // A fragment that exists but is not visible counts as absent, which lets tests wait for
        // one page to replace another.
        return f != null && f.isVisible() ? f.getView() : null;
    }

    private View find(View page, String id) {
        return page.findViewById(ResUtil.getId(game, id));
    }

    private String text(View page, String id) {
        return ((TextView) find(page, id)).getText().toString();
    }

    /** Taps the home's money row (once the home has loaded) and waits for My money. */
    private View openMoney(UserCenterActivity activity) {
        // The condition taps the row each time My money is not yet visible and reports false, so a
        // tap made before the home list is ready is repeated on the next check.
        waitFor(() -> {
            if (page(activity, CenterMyMoneyFragment.class) != null) {
                return true;
            }
            row(activity, 2).performClick();
            return false;
        });
        return page(activity, CenterMyMoneyFragment.class);
    }

    private View moneyRow(View money, int position) {
        return ((ViewGroup) find(money, "center_mymoney_recycleview")).getChildAt(position);
    }

    /** Types digits on the pay keyboard of a page. */
    private void type(View page, String digits) {
        GridView keys = (GridView) find(page, "gv_keybord");
        for (char c : digits.toCharArray()) {
            // Maps a digit to its keyboard cell: '1' to 0 through '9' to 8, and '0' to 10, so cell
            // 9 is never typed; each tap passes the cell index as both position and id.
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(keys.getChildAt(position), position, position);
        }
    }

    private String tip(View page) {
        return text(page, "tv_modify_old_tip");
    }

    private String title(Activity activity) {
        return ((TextView) activity.findViewById(ResUtil.getId(activity, "tv_center_home_title"))).getText().toString();
    }

    @Test
    public void myMoneyShowsTheBalanceOnlyWithABoundPhone() {
        signIn("money01", "secret1");
        // The balance is kept in hundredths: 25050 must display as 250.5 once a phone is bound.
        account().money = 25050;
        UserCenterActivity noPhone = openUserCenter();
        // Without a bound phone, tapping the money row shows a dialog carrying
        // exchage_dialog_message2 instead of opening My money; the tap repeats until that dialog
        // is up.
        waitFor(() -> {
            row(noPhone, 2).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(string("exchage_dialog_message2"));
        });
        assertNull(page(noPhone, CenterMyMoneyFragment.class));

        account().mobile = "13800000001";
        View money = openMoney(openUserCenter());
        waitFor(() -> "250.5".equals(text(money, "center_money_tv")));
        // The list texts must be exactly these four, with the setting item present because no pay
        // password exists yet.
        assertEquals(Arrays.asList(string("center_money_item_pay"), "", string("center_money_item_setting_pass"), ""),
                texts(find(money, "center_mymoney_recycleview")));
    }

    @Test
    public void rechargeGoesToBillingAndOnlyAPaidOrderCredits() {
        signIn("money02", "secret1");
        account().mobile = "13800000002";
        account().money = 500;
        UserCenterActivity activity = openUserCenter();
        View money = openMoney(activity);
        moneyRow(money, 1).performClick();
        waitFor(() -> page(activity, CenterMoneyRechargeFragment.class) != null);
        View recharge = page(activity, CenterMoneyRechargeFragment.class);
        EditText input = (EditText) find(recharge, "ilong_center_recharge_input_money");

        // typing deselects the presets; an emptied field leaves no amount
        input.setText("5");
        input.setText("");
        find(recharge, "center_money_recharge_btn").performClick();
        assertEquals(string("center_money_item_empty_amount_tip"), latestToast());
        // no mode: the default Alipay mark gone
        find(recharge, "ilong_center_recharge_selectmoney1").performClick();
        find(recharge, "iv_center_recharge_alipay").setVisibility(View.GONE);
        find(recharge, "center_money_recharge_btn").performClick();
        assertEquals(string("center_money_item_empty_way_tip"), latestToast());
        // Drains pending work so that any stray order request would have reached the server before
        // the test checks that the list is empty.
        idle();
        assertTrue(account().orders.isEmpty());

        // Preset 2 gives 25 coins, recorded as amount 2500. With answerPaid false the payment
        // fails, so the order stays at status 0 and the balance stays 500.
        find(recharge, "rl_center_recharge_alipay").performClick();
        find(recharge, "ilong_center_recharge_selectmoney2").performClick();
        assertEquals("云晶币：25", text(recharge, "ilong_center_recharge_finish_getmoney"));
        find(recharge, "center_money_recharge_btn").performClick();
        waitFor(() -> "支付失败".equals(latestToast()));
        Map<String, Object> unpaid = account().orders.get(0);
        assertEquals(2500L, unpaid.get("amount"));
        assertEquals(0, unpaid.get("status"));
        assertEquals(500, account().money);

        BillingService.answerPaid = true;
        try {
            // Typing 30 replaces the preset, so the paid order has amount 3000: 500 + 3000 = 3500
            // hundredths, shown as 35 both on My money and on home row 2.
            input.setText("30");
            find(recharge, "center_money_recharge_btn").performClick();
            waitFor(() -> "35".equals(text(money, "center_money_tv")));
            waitFor(() -> texts(row(activity, 2)).contains("35龙渊币"));
        } finally {
            BillingService.answerPaid = false;
        }
        assertEquals(3500, account().money);
        // orders.get(0) is the newest order, so the failed 2500 order is now at index 1.
        assertEquals(2, account().orders.size());
        assertEquals(3000L, account().orders.get(0).get("amount"));
        assertEquals(200, account().orders.get(0).get("status"));

        // the session ended (as a 303 does) with the page still open: the order goes out unsigned
        stubserver.Accounts.Account a = account();
        IlongSDK.getInstance().logout();
        find(recharge, "center_money_recharge_btn").performClick();
        waitFor(() -> "支付失败".equals(latestToast()));
        assertEquals(2, a.orders.size());
    }

    @Test
    public void aRecreatedActivityOpensItsFirstPageAgain() {
        signIn("money09", "secret1");
        // setup brings the activity to resumed, and recreate destroys and rebuilds it; the rebuilt
        // activity must open the jumpType 1001 page again at its first step.
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(game, UserCenterActivity.class).putExtra("jumpType", 1001)).setup();
        UserCenterActivity again = controller.recreate().get();
        idle();
        assertEquals(string("center_money_pass_modify_new"), tip(page(again, CenterMoneyModifyPayPassFragment.class)));
    }

    @Test
    public void payModeListMarksOnlyTheSelectedRow() {
        ArrayList<PayModeInfo> modes = new ArrayList<>(Arrays.asList(
                new PayModeInfo("支付宝", 0), new PayModeInfo("微信支付", 0), new PayModeInfo("银联", 0)));
        // The adapter is built outside any activity with a no-op click listener, because only the
        // rows' selected flag is under test.
        PayModeListAdapter adapter = new PayModeListAdapter(modes, game, true, position -> { });
        RecyclerView list = new RecyclerView(game);
        list.setAdapter(adapter);
        // notifyDataSetChanged rebinds the rows so the new selection index reaches their views.
        adapter.setSelectedIndex(2);
        adapter.notifyDataSetChanged();
        assertFalse(list.getChildAt(0).isSelected());
        assertTrue(list.getChildAt(2).isSelected());
    }

    @Test
    public void aPayPasswordIsSetTwiceOnTheKeyboardFromJumpType1001() {
        signIn("money03", "secret1");
        // jumpType 1001 opens the set-pay-password page directly, titled with the setting item's
        // text.
        UserCenterActivity activity = open(new Intent(game, UserCenterActivity.class).putExtra("jumpType", 1001));
        View set = page(activity, CenterMoneyModifyPayPassFragment.class);
        assertEquals(string("center_money_pass_modify_new"), tip(set));
        assertEquals(string("center_money_item_setting_pass"), title(activity));

        type(set, "123456");
        assertEquals(string("center_money_pass_modify_confirm"), tip(set));
        // A second entry that differs is rejected with a toast. The next six digits are again
        // taken as the confirmation, and a match finishes the activity and stores the password.
        type(set, "123457");
        assertEquals(string("center_money_pass_modify_not_same"), latestToast());
        type(set, "123456");
        waitFor(activity::isFinishing);
        assertEquals(string("center_tip_set_suc"), latestToast());
        assertEquals("123456", account().payPassword);
    }

    @Test
    public void changingThePayPasswordVerifiesTheOldOneFirst() {
        signIn("money04", "secret1");
        account().mobile = "13800000004";
        account().payPassword = "111111";
        UserCenterActivity activity = openUserCenter();
        View money = openMoney(activity);
        // Once a pay password exists, the list also offers the forgot item, and row 3 becomes the
        // modify item instead of the setting item.
        waitFor(() -> texts(find(money, "center_mymoney_recycleview")).contains(string("center_money_item_forget_pass")));
        assertEquals(string("center_money_item_modify_pass"), texts(moneyRow(money, 3)).get(0));
        moneyRow(money, 3).performClick();
        waitFor(() -> page(activity, CenterMoneyModifyPayPassFragment.class) != null);
        View modify = page(activity, CenterMoneyModifyPayPassFragment.class);
        assertEquals(string("center_money_pass_modify_old"), tip(modify));

        // A wrong old password shows center_tip_verify_error and keeps the page at the
        // old-password step.
        type(modify, "222222");
        waitFor(() -> string("center_tip_verify_error").equals(latestToast()));
        assertEquals(string("center_money_pass_modify_old"), tip(modify));
        type(modify, "111111");
        waitFor(() -> string("center_money_pass_modify_new").equals(tip(modify)));
        // Reusing the old password as the new one is refused at once with a toast; the following
        // two entries of 333333 then set the password and confirm it.
        type(modify, "111111");
        assertEquals("新密码不能与旧密码相同", latestToast());
        type(modify, "333333");
        type(modify, "333333");
        // Success closes the page, and the account's payVerified flag must end false.
        waitFor(() -> page(activity, CenterMoneyModifyPayPassFragment.class) == null);
        assertEquals(string("center_tip_modify_suc"), latestToast());
        assertEquals("333333", account().payPassword);
        assertFalse(account().payVerified);
    }

    @Test
    public void aForgottenPayPasswordIsResetWithTheCodeSentToTheBoundPhone() {
        signIn("money05", "secret1");
        account().mobile = "13800000005";
        account().payPassword = "111111";
        UserCenterActivity activity = openUserCenter();
        View money = openMoney(activity);
        waitFor(() -> texts(find(money, "center_mymoney_recycleview")).contains(string("center_money_item_forget_pass")));
        // Row 5 is the forgot item. Opening it sends a code to the bound phone without any tap,
        // and the server records that code under the number.
        moneyRow(money, 5).performClick();
        waitFor(() -> page(activity, CenterMoneyForgotPayPassFragment.class) != null);
        View forgot = page(activity, CenterMoneyForgotPayPassFragment.class);

        waitFor(() -> server.accounts.lastCode("13800000005") != null && string("center_tip_send_code_suc").equals(latestToast()));
        assertEquals("13800000005", text(forgot, "tv_modify_mobile"));
        TextView send = (TextView) find(forgot, "tv_modify_mobile_send");
        assertTrue(send.getText().toString().matches("\\d+" + string("center_safe_setting_code_second")));
        assertFalse(send.isEnabled());
        // Advancing the main looper by 61 seconds outlasts the resend countdown, after which the
        // button shows the again text and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(string("center_safe_setting_code_again"), send.getText().toString());
        assertTrue(send.isEnabled());

        String code = server.accounts.lastCode("13800000005");
        // Builds a wrong code by changing only the last digit, wrapping 9 to 0: a code ending in 4
        // becomes one ending in 5, and one ending in 9 becomes one ending in 0.
        type(forgot, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1)));
        waitFor(() -> "验证码不正确，请重新输入".equals(latestToast()));
        // A rejected code clears all six entry boxes, so each reads an empty string.
        waitFor(() -> texts(find(forgot, "rv_modify_pay_pass")).equals(Arrays.asList("", "", "", "", "", "")));
        type(forgot, code);
        // The right code hands over to the set-password page at its new-password step; after both
        // entries the flow returns to My money, and the forgot page is gone.
        waitFor(() -> page(activity, CenterMoneyModifyPayPassFragment.class) != null);
        View set = page(activity, CenterMoneyModifyPayPassFragment.class);
        assertEquals(string("center_money_pass_modify_new"), tip(set));
        type(set, "654321");
        type(set, "654321");
        waitFor(() -> page(activity, CenterMyMoneyFragment.class) != null);
        assertEquals(string("center_tip_set_suc"), latestToast());
        assertEquals("654321", account().payPassword);
        assertNull(page(activity, CenterMoneyForgotPayPassFragment.class));
    }

    @Test
    public void theUnionPayResultShowsItsToastAndTitle() {
        signIn("money06", "secret1");
        account().mobile = "13800000006";
        UserCenterActivity activity = openUserCenter();
        View money = openMoney(activity);
        moneyRow(money, 1).performClick();
        waitFor(() -> page(activity, CenterMoneyRechargeFragment.class) != null);
        View recharge = page(activity, CenterMoneyRechargeFragment.class);
        // No amount is chosen here, so the page's initial amount is used; the paid run credits
        // 1000 hundredths, shown as 10.
        find(recharge, "rl_center_recharge_union_pay").performClick();

        find(recharge, "center_money_recharge_btn").performClick();
        waitFor(() -> "支付失败".equals(latestToast()));
        // A failed payment leaves the recharge page and its title in place.
        assertEquals(string("center_recharge_title"), title(activity));
        BillingService.answerPaid = true;
        try {
            find(recharge, "center_money_recharge_btn").performClick();
            waitFor(() -> page(activity, CenterMyMoneyFragment.class) != null);
        } finally {
            BillingService.answerPaid = false;
        }
        assertEquals("购买成功", latestToast());
        assertEquals(1000, account().money);
        waitFor(() -> "10".equals(text(money, "center_money_tv")));

        // Back returns to the home page, so the result handling below starts from the main title.
        find(money, "iv_center_home_back").performClick();
        assertEquals(string("center_title_main"), title(activity));
        int shown = ShadowToast.shownToastCount();
        // Request code 10 with pay_result "pending" shows no toast and leaves the title alone,
        // while "CANCEL" shows 支付取消 and switches the title to the recharge title.
        activity.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "pending"));
        assertEquals(shown, ShadowToast.shownToastCount());
        assertEquals(string("center_title_main"), title(activity));
        activity.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "CANCEL"));
        assertEquals("支付取消", latestToast());
        assertEquals(string("center_recharge_title"), title(activity));
    }
}
