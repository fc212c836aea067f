/*
 * Part of the stand-in server (see StubServer): the account server's profile edits (nick, account
 * name, sex, birthday, address), each of which changes the account that getAccountInformation.do
 * shows, and the record server's V201601/record/set (Constant.httpsHost), which keeps the
 * device/account records the client sends after a rename.
 */
package stubserver;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class InfoRoutes {

    /** The records V201601/record/set received, oldest first: mac, datetime, type, pid, username. */
    public final List<Map<String, String>> records = new CopyOnWriteArrayList<>();

    static void register(StubServer s) {
        s.on("/account/updateNickname.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String nick = req.param("nickname");
            if (nick == null || nick.trim().isEmpty()) {
                return StubServer.Reply.fail("昵称不能为空");
            }
            a.nickName = nick;
            return StubServer.Reply.ok(null);
        });
        s.on("/account/updateUserName.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String name = req.param("username");
            if (a.named) {
                return StubServer.Reply.fail("用户名已设置，不能修改");
            }
            if (name == null || !name.matches("^[a-zA-Z]\\S{5,14}$")) {
                return StubServer.Reply.fail("用户名须为6-15位，以字母开头");
            }
            if (!s.accounts.rename(a, name)) {
                return StubServer.Reply.fail("用户名已存在");
            }
            a.named = true;
            return StubServer.Reply.ok(null);
        });
        s.on("/account/updateSex.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String sex = req.param("sex");
            if (!"0".equals(sex) && !"1".equals(sex) && !"2".equals(sex)) {
                return StubServer.Reply.fail("sex error");
            }
            a.sex = sex;
            return StubServer.Reply.ok(null);
        });
        s.on("/account/updateBirthday.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            LocalDate day;
            try {
                day = LocalDate.parse(String.valueOf(req.param("birthday")));
            } catch (RuntimeException e) {
                return StubServer.Reply.fail("birthday error");
            }
            if (day.isAfter(LocalDate.now())) {
                return StubServer.Reply.fail("birthday error");
            }
            a.birthday = day.toString();
            return StubServer.Reply.ok(null);
        });
        s.on("/account/updateAddress.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String province = req.param("province");
            String city = req.param("city");
            if (province == null || province.isEmpty() || city == null || city.isEmpty()) {
                return StubServer.Reply.fail("address error");
            }
            a.province = province;
            a.city = city;
            return StubServer.Reply.ok(null);
        });
        // The record server: a JSON body naming the device and the account on it.
        s.on("/V201601/record/set", req -> {
            String name = req.param("username");
            if (name == null || name.isEmpty() || s.accounts.byName(name) == null) {
                return StubServer.Reply.fail("unknown account");
            }
            Map<String, String> record = new HashMap<>();
            for (String key : new String[] {"mac", "datetime", "type", "pid", "username"}) {
                record.put(key, req.param(key));
            }
            s.info.records.add(record);
            return StubServer.Reply.ok(null);
        });
    }
}
