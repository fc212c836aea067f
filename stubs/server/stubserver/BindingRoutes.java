/*
 * Part of the stand-in server (see StubServer): the account server's phone and mail binding routes.
 * Codes are made per number or address (Accounts.newCode), printed and kept. Changing a bound
 * phone needs the old number's code first (verifyMobileCode sets oldPhoneVerified); unbinding the
 * phone takes, after that verify, the bound number and the code it was verified with. Unbinding
 * the mail takes the code that verifyEmailCode just accepted. The bound phone itself
 * (security/verifyMobile.do) is answered by MoneyRoutes.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public class BindingRoutes {

    /** Why the value can't be bound to the account (empty, or another account's), or null. */
    private static String newTargetError(StubServer s, Accounts.Account a, String field, String value) {
        if (value == null || value.isEmpty()) {
            return field + " error";
        }
        return s.accounts.anyoneHas(field, value, a) ? field + " exists" : null;
    }

    static void register(StubServer s) {
        // A code to a number about to be bound.
        s.on("/security/bindSmsCode.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String phone = req.param("phoneNum");
            String err = newTargetError(s, a, "mobile", phone);
            if (err != null) {
                return StubServer.Reply.fail(err);
            }
            s.accounts.newCode(phone);
            return StubServer.Reply.ok(null);
        });
        // A code to the bound number.
        s.on("/security/smsCode.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.mobile == null) {
                return StubServer.Reply.fail("mobile not bound");
            }
            s.accounts.newCode(a.mobile);
            return StubServer.Reply.ok(null);
        });
        // The bound number's code: the old number is verified, a new one may be bound.
        s.on("/verificationController/verifyMobileCode.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.mobile == null) {
                return StubServer.Reply.fail("mobile not bound");
            }
            String err = s.accounts.checkCode(a.mobile, req.param("mobileCode"));
            if (err != null) {
                return StubServer.Reply.fail(err);
            }
            a.oldPhoneVerified = true;
            return StubServer.Reply.ok(null);
        });
        s.on("/security/bindMobile.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String phone = req.param("phoneNum");
            String err = newTargetError(s, a, "mobile", phone);
            if (err != null) {
                return StubServer.Reply.fail(err);
            }
            if (a.mobile != null && !a.oldPhoneVerified) {
                return StubServer.Reply.fail("binding mobile error");
            }
            err = s.accounts.checkCode(phone, req.param("mobileCode"));
            if (err != null) {
                return StubServer.Reply.fail(err);
            }
            a.mobile = phone;
            a.oldPhoneVerified = false;
            return StubServer.Reply.ok(null);
        });
        s.on("/security/unbindMobile.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.mobile == null) {
                return StubServer.Reply.fail("mobile not bound");
            }
            if (!a.oldPhoneVerified || !a.mobile.equals(req.param("phoneNum"))) {
                return StubServer.Reply.fail("verification code error");
            }
            String err = s.accounts.checkCode(a.mobile, req.param("mobileCode"));
            if (err != null) {
                return StubServer.Reply.fail(err);
            }
            a.mobile = null;
            a.oldPhoneVerified = false;
            return StubServer.Reply.ok(null);
        });

        // The bound mail, or null data when none is bound.
        s.on("/security/verifyEmail.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.email == null) {
                return StubServer.Reply.ok(null);
            }
            JSONObject data = new JSONObject(true);
            data.put("email", a.email);
            return StubServer.Reply.ok(data);
        });
        // A code to an address about to be bound.
        s.on("/security/sendBindEmail.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String email = req.param("email");
            String err = newTargetError(s, a, "email", email);
            if (err != null) {
                return StubServer.Reply.fail(err);
            }
            s.accounts.newCode(email);
            return StubServer.Reply.ok(null);
        });
        // A code to the bound address.
        s.on("/security/sendEmail.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.email == null) {
                return StubServer.Reply.fail("email not bound");
            }
            s.accounts.newCode(a.email);
            return StubServer.Reply.ok(null);
        });
        // The bound address's code; it stays good for the unbind that follows.
        s.on("/verificationController/verifyEmailCode.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.email == null) {
                return StubServer.Reply.fail("email not bound");
            }
            String err = s.accounts.checkCode(a.email, req.param("emailCode"));
            if (err != null) {
                return StubServer.Reply.fail(err);
            }
            a.emailVerified = true;
            return StubServer.Reply.ok(null);
        });
        s.on("/security/bindEmail.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String email = req.param("email");
            String err = newTargetError(s, a, "email", email);
            if (err != null) {
                return StubServer.Reply.fail(err);
            }
            if (a.email != null && !a.emailVerified) {
                return StubServer.Reply.fail("binding email error");
            }
            err = s.accounts.checkCode(email, req.param("emailCode"));
            if (err != null) {
                return StubServer.Reply.fail(err);
            }
            a.email = email;
            a.emailVerified = false;
            return StubServer.Reply.ok(null);
        });
        s.on("/security/unbindEmail.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.email == null) {
                return StubServer.Reply.fail("email not bound");
            }
            String err = s.accounts.checkCode(a.email, req.param("emailCode"));
            if (err != null) {
                return StubServer.Reply.fail(err);
            }
            a.email = null;
            a.emailVerified = false;
            return StubServer.Reply.ok(null);
        });
    }
}
