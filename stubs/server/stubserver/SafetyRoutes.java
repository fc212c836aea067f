/*
 * Part of the stand-in server (see StubServer): the account server's safety routes (login password,
 * security question, real-name info) and the real-name endpoint on the Constant.httpsHost side.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class SafetyRoutes {

    /** The questions a user can pick; a question's id is its place in this list, from 1. */
    static final List<String> QUESTIONS = Arrays.asList(
            "您母亲的姓名是？",
            "您父亲的姓名是？",
            "您配偶的姓名是？",
            "您的出生地是？",
            "您小学的名称是？",
            "您最喜欢的电影是？");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    static void register(StubServer s) {
        // Login password: verify the old one first; the change needs (and uses up) that check.
        s.on("/verificationController/verificationPassword.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (!Objects.equals(a.password, req.param("password"))) {
                return StubServer.Reply.fail("verification password error");
            }
            a.pwdVerified = true;
            return StubServer.Reply.ok(null);
        });
        s.on("/account/updatePassword.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String password = req.param("password");
            if (!a.pwdVerified) {
                return StubServer.Reply.fail("请先验证原密码");
            }
            if (password == null || password.isEmpty()) {
                return StubServer.Reply.fail("密码不能为空");
            }
            a.password = password;
            a.pwdVerified = false;
            return StubServer.Reply.ok(null);
        });

        // Security question: the id is sent as "question".
        s.on("/security/getAllQuestions.do", req -> {
            AccountRoutes.auth(s, req);
            JSONArray list = new JSONArray();
            for (int i = 0; i < QUESTIONS.size(); i++) {
                JSONObject q = new JSONObject(true);
                q.put("id", i + 1);
                q.put("question", QUESTIONS.get(i));
                list.add(q);
            }
            return StubServer.Reply.ok(list);
        });
        s.on("/security/getQuestion.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.questionId <= 0) {
                return StubServer.Reply.envelope(404, "未设置密保问题", null);
            }
            return StubServer.Reply.ok(Arrays.asList(String.valueOf(a.questionId)));
        });
        s.on("/security/verifyAnswer.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.questionId <= 0) {
                return StubServer.Reply.envelope(404, "未设置密保问题", null);
            }
            if (!String.valueOf(a.questionId).equals(req.param("question")) || !Objects.equals(a.answer, req.param("answer"))) {
                return StubServer.Reply.fail("密保答案错误");
            }
            a.questionVerified = true;
            return StubServer.Reply.ok(null);
        });
        s.on("/security/insertQuestion.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            int id = questionId(req.param("question"));
            String answer = req.param("answer");
            if (id < 1 || id > QUESTIONS.size()) {
                return StubServer.Reply.fail("请选择密保问题");
            }
            if (answer == null || answer.trim().isEmpty()) {
                return StubServer.Reply.fail("请输入答案");
            }
            // A bound question is replaced only after its answer was verified.
            if (a.questionId > 0 && !a.questionVerified) {
                return StubServer.Reply.fail("请先验证原密保问题");
            }
            a.questionId = id;
            a.answer = answer;
            a.questionVerified = false;
            return StubServer.Reply.ok(null);
        });

        // Real name: checks the ID number's form and check digit (GB 11643), once per account.
        s.on("/V201601/Profile/verified", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            String realname = req.param("realname");
            String idcard = req.param("idcard");
            if (a.realname != null) {
                return StubServer.Reply.fail("已实名认证");
            }
            if (realname == null || realname.trim().isEmpty()) {
                return StubServer.Reply.fail("请输入真实姓名");
            }
            if (!validIdCard(idcard)) {
                return StubServer.Reply.fail("身份证号码不正确");
            }
            a.realname = realname.trim();
            a.idcard = idcard.toUpperCase();
            return StubServer.Reply.ok(null);
        });
        s.on("/security/getRealnameInfo.do", req -> {
            Accounts.Account a = AccountRoutes.auth(s, req);
            if (a.realname == null) {
                return StubServer.Reply.envelope(404, "未实名认证", null);
            }
            JSONObject data = new JSONObject(true);
            data.put("realname", a.realname);
            data.put("idcard", a.idcard);
            return StubServer.Reply.ok(data);
        });
    }

    private static int questionId(String text) {
        try {
            return Integer.parseInt(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }
}
