/*
 * Part of the stand-in server (see StubServer): the account server's order routes, answered from
 * the orders it keeps on each account (Accounts.newOrder).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderRoutes {

    static void register(StubServer s) {
        // The account's orders, newest first (as the account keeps them).
        s.on("/account/getOrder.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            List<Map<String, Object>> orders;
            synchronized (s.accounts) {
                orders = new ArrayList<>(a.orders);
            }
            return StubServer.Reply.ok(orders);
        });
        // One order of the account by orderId; another account's or an unknown id is refused.
        s.on("/account/OrderInformation.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String orderId = req.param("orderId");
            synchronized (s.accounts) {
                for (Map<String, Object> order : a.orders) {
                    if (String.valueOf(order.get("id")).equals(orderId)) {
                        return StubServer.Reply.ok(order);
                    }
                }
            }
            return StubServer.Reply.fail("order not found");
        });
    }
}
