/*
 * Part of the stand-in server (see StubServer): the account server's sign-in and home routes.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;

public class AccountRoutes {

    /** The signed-in account of a request's accessToken; an unknown token answers 303. */
    public static Accounts.Account auth(StubServer s, StubServer.Req req) {
        String token = req.param("accessToken");
        if (token == null) {
            token = req.param("access_token");
        }
        Accounts.Account a = s.accounts.byToken(token);
        if (a == null) {
            throw new StubServer.Halt(StubServer.Reply.envelope(303, "token invalid", null));
        }
        return a;
    }

    static void register(StubServer s) {
        // The sign-in stand-in's route: makes the account on first sign-in.
        s.on("/signin/login.do", req -> {
            Accounts.Account a = s.accounts.signIn(req.param("userName"), req.param("password"));
            if (a == null) {
                return StubServer.Reply.fail("verification password error");
            }
            JSONObject data = new JSONObject(true);
            data.put("token", s.accounts.newToken(a));
            data.put("id", a.id);
            data.put("userName", a.userName);
            data.put("verify", a.verify());
            data.put("mobile", a.mobile);
            return StubServer.Reply.ok(data);
        });
        s.on("/account/accountHome.do", req -> {
            Accounts.Account a = auth(s, req);
            JSONObject data = new JSONObject(true);
            data.put("money", String.valueOf(a.money));
            data.put("identInformation", a.realname != null);
            data.put("identSecurity", a.questionId > 0 ? 1 : 0);
            return StubServer.Reply.ok(data);
        });
        s.on("/account/getAccountInformation.do", req -> {
            Accounts.Account a = auth(s, req);
            JSONObject data = new JSONObject(true);
            data.put("userName", a.userName);
            data.put("nickName", a.nickName);
            data.put("uid", a.id);
            data.put("level", a.level);
            data.put("sex", a.sex);
            data.put("birthday", a.birthday);
            data.put("province", a.province);
            data.put("city", a.city);
            data.put("isNamed", a.named ? "1" : "0");
            data.put("avatarPath", a.avatarPath);
            return StubServer.Reply.ok(data);
        });
        s.on("/security/securityHome.do", req -> {
            Accounts.Account a = auth(s, req);
            JSONObject data = new JSONObject(true);
            data.put("bindEmail", a.email != null);
            data.put("bindMobile", a.mobile != null);
            data.put("bindQuestion", a.questionId > 0);
            return StubServer.Reply.ok(data);
        });
        s.on("/account/uploadAvatar.do", req -> {
            Accounts.Account a = auth(s, req);
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                return StubServer.Reply.fail("no file");
            }
            Path saved = Files.createTempFile("avatar-" + a.id + "-", ".jpg");
            Files.write(saved, file);
            a.avatarPath = saved.toUri().toString();
            return StubServer.Reply.ok(a.avatarPath);
        });
    }
}
