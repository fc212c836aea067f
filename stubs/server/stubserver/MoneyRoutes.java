/*
 * Part of the stand-in server (see StubServer): the account server's wallet and pay-password
 * routes, the bound-phone lookup, and the billing routes the billing stand-in
 * (stubs/java/channel/BillingService) calls to register an order and, when a test lets it pay,
 * to mark it paid. Balances and order amounts are in cents; the recharge screen sends its amount
 * in yuan (1 yuan = 100 cents).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class MoneyRoutes {

    static void register(StubServer s) {
        s.on("/account/payHome.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            JSONObject data = new JSONObject(true);
            data.put("money", String.valueOf(a.money));
            data.put("payPassword", a.payPassword != null ? 1 : 0);
            data.put("bindMobild", a.mobile != null ? 1 : 0);
            return StubServer.Reply.ok(data);
        });
        s.on("/verificationController/verifyPayPassword.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            synchronized (a) {
                if (a.payPassword == null || !a.payPassword.equals(req.param("payPassword"))) {
                    a.payVerified = false;
                    return StubServer.Reply.fail("verification password error");
                }
                a.payVerified = true;
            }
            return StubServer.Reply.ok(null);
        });
        // A first pay password needs no proof; changing one needs a verify (old password or SMS
        // code) first, and uses it up.
        s.on("/account/updatePayPassword.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String pwd = req.param("payPassword");
            if (pwd == null || !pwd.matches("\\d{6}")) {
                return StubServer.Reply.fail("pay password must be 6 digits");
            }
            synchronized (a) {
                if (a.payPassword != null && !a.payVerified) {
                    return StubServer.Reply.fail("please verify first");
                }
                a.payPassword = pwd;
                a.payVerified = false;
            }
            return StubServer.Reply.ok(null);
        });
        s.on("/security/verifyMobile.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            JSONObject data = new JSONObject(true);
            data.put("mobile", a.mobile == null ? "" : a.mobile);
            return StubServer.Reply.ok(data);
        });
        s.on("/security/smsPayCode.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.mobile == null) {
                return StubServer.Reply.fail("no mobile bound");
            }
            s.accounts.newCode(a.mobile);
            return StubServer.Reply.ok(null);
        });
        s.on("/verificationController/verifyPayMobileCode.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String error = a.mobile == null ? "no mobile bound" : s.accounts.checkCode(a.mobile, req.param("mobileCode"));
            if (error != null) {
                return StubServer.Reply.fail(error);
            }
            a.payVerified = true;
            return StubServer.Reply.ok(null);
        });
        // The billing stand-in's order: unpaid until /billing/pay.do.
        s.on("/billing/order.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            long yuan;
            try {
                yuan = Long.parseLong(req.param("amount"));
            } catch (NumberFormatException e) {
                yuan = 0;
            }
            if (yuan <= 0 || req.param("app_order_id") == null) {
                return StubServer.Reply.fail("order error");
            }
            Map<String, Object> order = s.accounts.newOrder(a, req.param("product_name"), yuan * 100,
                    req.param("payMethod"), req.param("app_order_id"));
            return StubServer.Reply.ok(order.get("id"));
        });
        s.on("/billing/pay.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            synchronized (s.accounts) {
                for (Map<String, Object> order : a.orders) {
                    if (order.get("outTradeNo").equals(req.param("app_order_id"))) {
                        if (((Number) order.get("status")).intValue() == 200) {
                            return StubServer.Reply.fail("order already paid");
                        }
                        order.put("status", 200);
                        order.put("finishTime", System.currentTimeMillis());
                        a.money += ((Number) order.get("amount")).longValue();
                        return StubServer.Reply.ok(order.get("id"));
                    }
                }
            }
            return StubServer.Reply.fail("no such order");
        });
    }
}
