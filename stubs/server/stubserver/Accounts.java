/*
 * Part of the stand-in server (see StubServer): the account server's state, in memory. Accounts by
 * token and name, and the codes it "sends" by SMS or mail, which it prints and keeps.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {

    /** How long a code it sends stays good. */
    public static long CODE_LIFE_MS = 10 * 60 * 1000;

    public static final class Account {
        public final String id;
        public String userName;
        public String password;
        public String nickName;
        public String sex = "0";
        public String birthday = "";
        public String province = "";
        public String city = "";
        public String avatarPath = "";
        public int level = 1;
        /** The account name was chosen (not the automatic one): it can't be renamed again. */
        public boolean named;
        /** Balance in cents. */
        public long money;
        public String payPassword;
        public boolean payVerified;
        public boolean pwdVerified;
        public String mobile;
        public boolean oldPhoneVerified;
        public String email;
        public boolean emailVerified;
        public int questionId;
        public String answer;
        public boolean questionVerified;
        public String realname;
        public String idcard;
        public final List<Map<String, Object>> orders = new ArrayList<>();

        Account(String id, String userName, String password) {
            this.id = id;
            this.userName = userName;
            this.password = password;
            this.nickName = userName;
        }

        public String verify() {
            return realname != null ? "1" : "0";
        }
    }

    private static final class Code {
        final String value;
        final long until;

        Code(String value, long until) {
            this.value = value;
            this.until = until;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();
    private final Map<String, Account> byName = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private int nextId = 10001;
    private int nextOrderId = 1;

    /** The account of a sign-in: made on first sign-in (an automatic "ly" name when none is given). */
    public synchronized Account signIn(String userName, String password) {
        if (userName == null || userName.isEmpty()) {
            userName = "ly" + digits(13);
        }
        Account a = byName.get(userName);
        if (a == null) {
            a = new Account(String.valueOf(nextId++), userName, password);
            byName.put(userName, a);
        } else if (a.password != null && !a.password.equals(password)) {
            return null;
        }
        return a;
    }

    public String newToken(Account a) {
        String token = digits(32);
        byToken.put(token, a);
        return token;
    }

    public Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public Account byName(String userName) {
        return byName.get(userName);
    }

    public synchronized boolean rename(Account a, String userName) {
        if (byName.containsKey(userName)) {
            return false;
        }
        byName.remove(a.userName);
        a.userName = userName;
        byName.put(userName, a);
        return true;
    }

    /** Drops every token of the account's sessions. */
    public void endSessions(Account a) {
        byToken.values().removeIf(x -> x == a);
    }

    /**
     * A new unpaid order of the account, newest first in its list. Keys: id, gameIcon, gameName,
     * productName, status (200 paid, 0 unpaid), amount (cents), createTime, finishTime (ms; 0 until
     * paid), payMethod, outTradeNo, orderType.
     */
    public synchronized Map<String, Object> newOrder(Account a, String productName, long amountCents,
                                                     String payMethod, String outTradeNo) {
        Map<String, Object> order = new java.util.LinkedHashMap<>();
        order.put("id", nextOrderId++);
        order.put("gameIcon", "");
        order.put("gameName", "ba");
        order.put("productName", productName);
        order.put("status", 0);
        order.put("amount", amountCents);
        order.put("createTime", System.currentTimeMillis());
        order.put("finishTime", 0L);
        order.put("payMethod", payMethod);
        order.put("outTradeNo", outTradeNo);
        order.put("orderType", "充值");
        a.orders.add(0, order);
        return order;
    }

    /** Makes a 6-digit code for a phone number, address or other target; prints and keeps it. */
    public String newCode(String target) {
        String code = digits(6);
        codes.put(target, new Code(code, System.currentTimeMillis() + CODE_LIFE_MS));
        System.out.println("[stand-in server] code for " + target + ": " + code);
        return code;
    }

    /** The last code made for a target, or null. */
    public String lastCode(String target) {
        Code c = codes.get(target);
        return c == null ? null : c.value;
    }

    /** null when the code is right and alive, else the server's error text. */
    public String checkCode(String target, String code) {
        Code c = codes.get(target);
        if (c == null || code == null || !c.value.equals(code)) {
            return "verification code error";
        }
        if (System.currentTimeMillis() > c.until) {
            return "verification code timeout";
        }
        return null;
    }

    public boolean anyoneHas(String field, String value, Account except) {
        for (Account a : byName.values()) {
            if (a != except && value.equals("mobile".equals(field) ? a.mobile : a.email)) {
                return true;
            }
        }
        return false;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
