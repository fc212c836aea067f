/*
 * Robolectric tests of the user centre's order pages: the order list reached from home row 4, and
 * the detail page that a list row opens. Each test signs in, optionally adds orders on the test
 * server through arrangeOrders, and opens the list with openOrders. It then reads rows through
 * list, which locates a page's fragment by its class-name tag. detail turns the detail page's rows
 * into a name-to-info map for the assertions, and time formats the expected timestamps.
 */
package com.beltevik.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.fragment.order.CenterMyOrderFragment;
import com.beltevik.sdk.usercenter.fragment.order.CenterOrderDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CenterOrderTest extends UserCenterTestBase {

    /**
     * Fixed epoch-millisecond stamps written into the test orders; time() turns them into the
     * exact text the detail page must show.
     */
    private static final long CREATED = 1700000000000L;
    private static final long FINISHED = 1700000123000L;

    /** The list of a page opened from the home (by fragment tag: every page's list is rv_center_home). */
    private ViewGroup list(Activity activity, Class<?> page) {
        View view = activity.getFragmentManager().findFragmentByTag(page.getName()).getView();
        return view.findViewById(ResUtil.getId(activity, "rv_center_home"));
    }

    private UserCenterActivity openOrders() {
        UserCenterActivity activity = openUserCenter();
        // Row 4 of the home list opens My orders; the wait ends once that page's fragment exists
        // under its class-name tag.
        list(activity, UserCenterFragment.class).getChildAt(4).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(CenterMyOrderFragment.class.getName()) != null);
        return activity;
    }

    /** Two orders, the newer one paid. */
    private void arrangeOrders() {
        // Amounts are in hundredths: 600 must show as ¥6.00 and 2599 as ¥25.99. Both orders share
        // createTime, and only the second, given status 200 and a finishTime, counts as paid.
        Map<String, Object> old = server.accounts.newOrder(account(), "60云晶币", 600, "支付宝", "T0001");
        old.put("createTime", CREATED);
        Map<String, Object> paid = server.accounts.newOrder(account(), "月卡", 2599, "微信", "T0002");
        paid.put("createTime", CREATED);
        paid.put("status", 200);
        paid.put("finishTime", FINISHED);
    }

    /** The detail rows as name -> info. */
    private Map<String, String> detail(Activity activity) {
        ViewGroup rows = list(activity, CenterOrderDetailFragment.class);
        Map<String, String> out = new HashMap<>();
        // A repeated row name would overwrite an earlier row's info, so each name is expected only
        // once.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            out.put(((TextView) row.findViewById(ResUtil.getId(activity, "center_item_name"))).getText().toString(),
                    ((TextView) row.findViewById(ResUtil.getId(activity, "center_item_info"))).getText().toString());
        }
        return out;
    }

    private static String time(long ms) {
        // Produces second-precision text in the JVM's default time zone; it must equal the page's
        // 创建时间 and 完成时间 values exactly.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    @Test
    public void theListShowsEachOrderNewestFirst() {
        signIn("order01", "secret1");
        arrangeOrders();
        UserCenterActivity activity = openOrders();
        waitFor(() -> list(activity, CenterMyOrderFragment.class).getChildCount() == 2);
        ViewGroup orders = list(activity, CenterMyOrderFragment.class);

        // Row 0 is T0002, the order added second and paid; row 1 is the unpaid T0001, whose list
        // status reads 未完成支付.
        List<String> first = texts(orders.getChildAt(0));
        assertTrue(first.containsAll(Arrays.asList("ba", "月卡", "支付成功", "¥25.99")));
        List<String> second = texts(orders.getChildAt(1));
        assertTrue(second.containsAll(Arrays.asList("ba", "60云晶币", "未完成支付", "¥6.00")));
        // When orders are listed, the load-failure view, which also serves as the empty view, must
        // stay hidden.
        View empty = activity.getFragmentManager().findFragmentByTag(CenterMyOrderFragment.class.getName())
                .getView().findViewById(ResUtil.getId(activity, "ll_order_loadfailure"));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void anAccountWithoutOrdersShowsTheEmptyView() {
        signIn("order02", "secret1");
        UserCenterActivity activity = openOrders();
        View empty = activity.getFragmentManager().findFragmentByTag(CenterMyOrderFragment.class.getName())
                .getView().findViewById(ResUtil.getId(activity, "ll_order_loadfailure"));
        // The empty view appears only after loading finishes, so the test waits for it rather than
        // asserting at once.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list(activity, CenterMyOrderFragment.class).getChildCount());
    }

    @Test
    public void tappingAnOrderShowsItsDetailWithFinishTimeAndMethodOnlyWhenPaid() {
        signIn("order03", "secret1");
        arrangeOrders();
        UserCenterActivity activity = openOrders();
        waitFor(() -> list(activity, CenterMyOrderFragment.class).getChildCount() == 2);

        list(activity, CenterMyOrderFragment.class).getChildAt(0).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(CenterOrderDetailFragment.class.getName()) != null
                && list(activity, CenterOrderDetailFragment.class).getChildCount() == 9);
        Map<String, String> paid = detail(activity);
        assertEquals("¥25.99", paid.get("金额"));
        assertEquals("月卡", paid.get("商品名称"));
        assertEquals("ba", paid.get("游戏名称"));
        assertEquals("支付成功", paid.get("支付状态"));
        assertEquals(time(CREATED), paid.get("创建时间"));
        assertEquals(time(FINISHED), paid.get("完成时间"));
        assertEquals("微信", paid.get("支付方式"));
        assertEquals("T0002", paid.get("订单号"));
        assertEquals("充值", paid.get("订单类型"));
        // The help button has no customer-service contact to offer and only shows a toast.
        activity.findViewById(ResUtil.getId(activity, "center_order_detail_help_btn")).performClick();
        assertEquals("暂无客服", latestToast());

        // Going back returns to the list, whose second row then opens the unpaid order.
        activity.clickBackBtn(null);
        list(activity, CenterMyOrderFragment.class).getChildAt(1).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(CenterOrderDetailFragment.class.getName()) != null
                && list(activity, CenterOrderDetailFragment.class).getChildCount() == 9);
        Map<String, String> unpaid = detail(activity);
        // The detail page labels this status 未支付, unlike the list's 未完成支付.
        assertEquals("未支付", unpaid.get("支付状态"));
        assertEquals("T0001", unpaid.get("订单号"));
        assertEquals(time(CREATED), unpaid.get("创建时间"));
        assertEquals("", unpaid.get("完成时间"));
        assertEquals("", unpaid.get("支付方式"));
    }
}
