/*
 * Stand-in for the channel's sign-in service, which can't be had here (the SDK's code has no login
 * screen). It asks the stand-in server for a session (route /signin/login.do, which makes the
 * account on first sign-in) and hands the session to IlongSDK: mToken and mUserInfo.
 */
package channel;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.modle.UserInfo;
import com.beltevik.sdk.tools.http.Constant;
import com.beltevik.sdk.usercenter.helper.HttpUtils;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SignInService {

    public interface Listener {
        void onSignIn(UserInfo user);

        void onFail(String reason);
    }

    /** Signs in; an empty user name makes a new account with an automatic name. */
    public static void signIn(Context context, String userName, String password, final Listener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName == null ? "" : userName);
        params.put("password", password == null ? "" : password);
        HttpUtils.getInstance(context).doPost(Constant.CenterhttpsHost + "/signin/login.do", params, new IHttpCallback() {
            @Override
            public void onResponse(String json) {
                JSONObject reply = JSON.parseObject(json);
                JSONObject data = reply.getJSONObject("data");
                if (reply.getIntValue("errno") != 200 || data == null) {
                    listener.onFail(reply.getString("errinfo"));
                    return;
                }
                UserInfo user = data.toJavaObject(UserInfo.class);
                IlongSDK.getInstance().mToken = data.getString("token");
                IlongSDK.mUserInfo = user;
                listener.onSignIn(user);
            }

            @Override
            public void onFail(IOException e) {
                listener.onFail(String.valueOf(e));
            }
        });
    }
}
