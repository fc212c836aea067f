/*
 * Stand-in for the channel's billing services (Alipay, WeChat Pay, UnionPay) that IlongSDK.payOnly
 * hands an order to; they can't be had here. It registers the order with the stand-in server and
 * answers unpaid. Only a test may set answerPaid: then it has the stand-in server mark the order
 * paid (which credits the balance) and reports success as the real services do: OnPaySuccess for
 * Alipay and WeChat Pay, and for UnionPay a pay_result extra to the activity's onActivityResult.
 */
package channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.beltevik.sdk.pay.LyPayUtil;
import com.beltevik.sdk.tools.ToastUtils;
import com.beltevik.sdk.tools.http.Constant;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.helper.HttpUtils;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BillingService {

    /** Whether payments succeed; false (unpaid) unless a test sets it. */
    public static boolean answerPaid = false;

    public static final int UNION_PAY = 2;
    private static final String[] METHODS = {"支付宝", "微信支付", "银联"};

    public static void pay(final Activity activity, final String token, Bundle order, final int uPay,
                           final LyPayUtil.OnPaySuccessListener listener) {
        final Map<String, Object> params = new HashMap<>();
        params.put("accessToken", token);
        for (String key : order.keySet()) {
            params.put(key, order.getString(key));
        }
        params.put("payMethod", METHODS[uPay]);
        HttpUtils.getInstance(activity).doPost(Constant.CenterhttpsHost + "/billing/order.do", params, new IHttpCallback() {
            @Override
            public void onResponse(String json) {
                if (!answerPaid || !accepted(json)) {
                    report(activity, uPay, "fail", listener);
                    return;
                }
                HttpUtils.getInstance(activity).doPost(Constant.CenterhttpsHost + "/billing/pay.do", params, new IHttpCallback() {
                    @Override
                    public void onResponse(String json) {
                        report(activity, uPay, accepted(json) ? "success" : "fail", listener);
                    }

                    @Override
                    public void onFail(IOException e) {
                        report(activity, uPay, "fail", listener);
                    }
                });
            }

            @Override
            public void onFail(IOException e) {
                report(activity, uPay, "fail", listener);
            }
        });
    }

    /** Whether the server took the call (errno 200). */
    private static boolean accepted(String json) {
        try {
            return JSON.parseObject(json).getIntValue("errno") == 200;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void report(Activity activity, int uPay, String result, LyPayUtil.OnPaySuccessListener listener) {
        if (uPay == UNION_PAY) {
            if (activity instanceof UserCenterActivity) {
                ((UserCenterActivity) activity).onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
            }
        } else if ("success".equals(result)) {
            listener.OnPaySuccess();
        } else {
            ToastUtils.show(activity, "支付失败");
        }
    }
}
