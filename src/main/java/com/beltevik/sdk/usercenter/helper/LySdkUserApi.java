/*
 * Builds one POST request for each account, security, order or real-name operation of the user
 * center. Each method picks an endpoint under a host from Constant and fills a fresh map with the
 * current access token from IlongSDK plus its own fields. It then hands the map to the HttpUtils
 * instance obtained for IlongSDK's activity. No method returns a value or reads the reply; results
 * arrive only through the IHttpCallback. Some methods take a boolean that picks between two
 * endpoints that receive the same fields.
 */
package com.beltevik.sdk.usercenter.helper;

import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.tools.http.Constant;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LySdkUserApi {
    /**
     * 实名认证
     *
     * @param userName  用户名
     * @param userCardId   用户身份证号
     * @param handler 回调
     */
    public static void bindUserCard(String userName,String userCardId,
                               IHttpCallback handler) {

        // Only this method uses Constant.httpsHost and a versioned path; every other method here
        // posts to Constant.CenterhttpsHost.
        String url = Constant.httpsHost + "/V201601/Profile/verified";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("realname",userName);
        params.put("idcard",userCardId);
        // The token goes under access_token here, while every other method names it accessToken,
        // so keep each key exactly as written.
        params.put("access_token", IlongSDK.getInstance().mToken);

        // HttpUtils.getInstance is given IlongSDK's current activity; the callback later receives
        // either the raw JSON or the IOException.
        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 获取用户中心首页数据
     *
     * @param handler 回调
     */
    public static void getUserCenterHome(IHttpCallback handler) {

        // Page loaders like this one send only the token, so the account is identified from that
        // value alone.
        String url = Constant.CenterhttpsHost + "/account/accountHome.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        // The token is read from IlongSDK at call time, so a later change to mToken affects only
        // requests made after it.
        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 上传头像
     *
     * @param file    文件
     * @param handler 回调
     */
    public static void uploadAvatar( File file,
                                     IHttpCallback handler) {

        String url = Constant.CenterhttpsHost + "/account/uploadAvatar.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        // The map holds the File object itself beside the token string; this is the only request
        // here that goes through doPostFile instead of doPost.
        params.put("file", file);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPostFile(url, params,
                handler);
    }

    /**
     * 获取个人信息首页
     *
     * @param handler 回调
     */
    public static void getUserInfoHome(
            IHttpCallback handler) {

        // Loads the profile page; the save methods below each change one profile field per
        // request.
        String url = Constant.CenterhttpsHost + "/account/getAccountInformation.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 修改真实姓名
     *
     * @param username 用户名字
     * @param handler 回调
     */
    public static void saveUserName(String username,
                                     IHttpCallback handler) {

        // Each save method sends the token plus one field, so updating several fields takes one
        // request per field.
        String url = Constant.CenterhttpsHost + "/account/updateUserName.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("username", username);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 修改地址
     *
     * @param province 省份
     * @param city     市
     * @param handler  回调
     */
    public static void saveUserAddress(String province, String city,
                                       IHttpCallback handler) {

        // Province and city always travel together; passing null for either still puts its key
        // into the map, with a null value.
        String url = Constant.CenterhttpsHost + "/account/updateAddress.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("province", province);
        params.put("city", city);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 修改生日
     *
     * @param birthday 生日时间
     * @param handler  回调
     */
    public static void saveUserBirthday(String birthday,
                                       IHttpCallback handler) {

        // The birthday string is passed through with no format check, so the caller must supply
        // the format the endpoint accepts.
        String url = Constant.CenterhttpsHost + "/account/updateBirthday.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("birthday", birthday);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 修改性别
     *
     * @param sex     性别
     * @param handler 回调
     */
    public static void saveUserSex(int sex, IHttpCallback handler) {

        String url = Constant.CenterhttpsHost + "/account/updateSex.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        // sex is boxed to an Integer in the map; it is the only value in this class that is
        // neither a String nor a File.
        params.put("sex", sex);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 修改昵称
     *
     * @param nickname 新昵称
     * @param handler  回调
     */
    public static void saveNickName(String nickname,
                                    IHttpCallback handler) {

        // Separate from saveUserName: this method posts to updateNickname.do under the key
        // nickname.
        String url = Constant.CenterhttpsHost + "/account/updateNickname.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("nickname", nickname);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 获取我的余额页面
     *
     * @param handler  回调
     */
    public static void getMyMoneyHome(IHttpCallback handler) {

        // Balance page; like the other loaders, it sends only the token.
        String url = Constant.CenterhttpsHost + "/account/payHome.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 修改支付密码
     *
     * @param payPassword 新支付密码
     * @param handler  回调
     */
    public static void updatePayPassword(String payPassword,IHttpCallback handler) {

        // The new pay password is sent exactly as given; this method applies no checks of its own.
        String url = Constant.CenterhttpsHost + "/account/updatePayPassword.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("payPassword", payPassword);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 忘记支付密码发送验证码
     *
     * @param handler  回调
     */
    public static void sendForgetPayCode(IHttpCallback handler) {

        // Only the token is sent, so the destination of the code is not chosen in this method.
        String url = Constant.CenterhttpsHost + "/security/smsPayCode.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 校验支付密码
     *
     * @param payPassword 支付密码
     * @param handler  回调
     */
    public static void verifyPayPassword(String payPassword,IHttpCallback handler) {

        // Posts under verificationController, the path shared by five check endpoints:
        // verifyPayPassword, verifyMobileCode, verifyPayMobileCode, verifyEmailCode and
        // verificationPassword.
        String url = Constant.CenterhttpsHost + "/verificationController/verifyPayPassword.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("payPassword", payPassword);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 订单中心--首页
     *
     * @param handler  回调
     */
    public static void getOrder(IHttpCallback handler) {

        // The order list sends only the token; getOrderDetail fetches a single order.
        String url = Constant.CenterhttpsHost + "/account/getOrder.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 通过id获取订单详情
     *
     * @param id  订单id
     * @param handler  回调
     */
    public static void getOrderDetail(String id,IHttpCallback handler) {

        String url = Constant.CenterhttpsHost + "/account/OrderInformation.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        // The id parameter is sent under the key orderId.
        params.put("orderId", id);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 获取安全中心首页
     *
     * @param handler  回调
     */
    public static void getSafeSettingHome(IHttpCallback handler) {

        // Security home; the phone, email and question pages below are separate requests, and each
        // sends only the token.
        String url = Constant.CenterhttpsHost + "/security/securityHome.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 获取安全中心--手机页面
     *
     * @param handler  回调
     */
    public static void getBindPhone(IHttpCallback handler) {

        String url = Constant.CenterhttpsHost + "/security/verifyMobile.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 获取安全中心--邮箱页面
     *
     * @param handler  回调
     */
    public static void getBindEmail(IHttpCallback handler) {

        String url = Constant.CenterhttpsHost + "/security/verifyEmail.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 获取安全中心--安全问题页面
     *
     * @param handler  回调
     */
    public static void getQuestion(IHttpCallback handler) {

        String url = Constant.CenterhttpsHost + "/security/getQuestion.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 发送手机验证码
     *
     * @param phoneNum  手机号
     * @param isNeedCheckExist 是否需要再次检查手机号是否存在 true检测 false不检测
     * @param handler  回调
     */
    public static void sendPhoneCode(boolean isNeedCheckExist,String phoneNum,IHttpCallback handler) {
        String url;
        // The flag chooses only the endpoint, and both branches send the same token and phoneNum;
        // for example, true posts to bindSmsCode.do and false to smsCode.do.
        if(isNeedCheckExist)
        {
            url = Constant.CenterhttpsHost + "/security/bindSmsCode.do";
        }
        else
        {
            url = Constant.CenterhttpsHost + "/security/smsCode.do";
        }

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        // The key is phoneNum, the same key used by bindPhone and unbindMobile.
        params.put("phoneNum", phoneNum);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 发送邮箱验证码
     *
     * @param email  邮箱号
     * @param isNeedCheckExist 是否需要再次检查邮箱是否存在 true检测 false不检测
     * @param handler  回调
     */
    public static void sendMileCode(boolean isNeedCheckExist,String email,IHttpCallback handler) {
        String url;
        // Same split as sendPhoneCode: true posts to sendBindEmail.do and false to sendEmail.do,
        // with identical fields.
        if(isNeedCheckExist)
        {
            url = Constant.CenterhttpsHost + "/security/sendBindEmail.do";
        }
        else
        {
            url = Constant.CenterhttpsHost + "/security/sendEmail.do";
        }

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("email", email);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }



    /**
     * 校验问题答案
     *
     * @param question  问题
     * @param answer 答案
     * @param handler  回调
     */
    public static void verifyQuestion(String question,String answer,IHttpCallback handler) {
        // The question is sent as text rather than an id, together with the answer.
        String url = Constant.CenterhttpsHost + "/security/verifyAnswer.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("question", question);
        params.put("answer", answer);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 校验验证码的正确性
     *
     * @param isBindNewPhone  是否为绑定新手机时的验证码
     * @param phoneNum 手机号
     * @param mobileCode  验证码
     * @param handler  回调
     */
    public static void bindPhone(boolean isBindNewPhone,String phoneNum,String mobileCode,IHttpCallback handler) {
        String url;
        // Both branches send the token, phoneNum and mobileCode; true posts to
        // security/bindMobile.do, and false posts to verificationController/verifyMobileCode.do.
        if(isBindNewPhone)
        {
            url = Constant.CenterhttpsHost + "/security/bindMobile.do";
        }
        else
        {
            url = Constant.CenterhttpsHost + "/verificationController/verifyMobileCode.do";
        }

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("phoneNum", phoneNum);
        params.put("mobileCode", mobileCode);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 校验验证码的正确性--支付密码修改
     *
     * @param mobileCode  验证码
     * @param handler  回调
     */
    public static void verifyPayMobileCode(String mobileCode,IHttpCallback handler) {
        // Unlike the code check in bindPhone, no phone number is sent, only the token and the
        // code.
        String url  = Constant.CenterhttpsHost + "/verificationController/verifyPayMobileCode.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("mobileCode", mobileCode);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 解绑手机
     *
     * @param phoneNum 手机号
     * @param mobileCode  验证码
     * @param handler  回调
     */
    public static void unbindMobile(String phoneNum,String mobileCode,IHttpCallback handler) {
        // Takes the same three fields as bindPhone and posts them to unbindMobile.do.
        String url  = Constant.CenterhttpsHost + "/security/unbindMobile.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("phoneNum", phoneNum);
        params.put("mobileCode", mobileCode);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 解绑邮箱
     *
     * @param email 邮箱
     * @param emailCode  验证码
     * @param handler  回调
     */
    public static void unbindEmail(String email,String emailCode,IHttpCallback handler) {
        // Email counterpart of unbindMobile, with the code sent under emailCode instead of
        // mobileCode.
        String url  = Constant.CenterhttpsHost + "/security/unbindEmail.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("email", email);
        params.put("emailCode", emailCode);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 绑定邮箱
     *
     * @param isBindNewEmail 是否为绑定新邮箱 true绑定新邮箱 false第一次输入验证
     * @param email 邮箱
     * @param emailCode  验证码
     * @param handler  回调
     */
    public static void bindEmail(boolean isBindNewEmail,String email,String emailCode,IHttpCallback handler) {
        String url;
        // true posts to security/bindEmail.do, and false posts to
        // verificationController/verifyEmailCode.do; the fields are the same in both.
        if(isBindNewEmail)
        {
            url = Constant.CenterhttpsHost + "/security/bindEmail.do";
        }
        else
        {
            url = Constant.CenterhttpsHost + "/verificationController/verifyEmailCode.do";
        }

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("email", email);
        params.put("emailCode", emailCode);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 插入安全问题
     *
     * @param question  问题
     * @param answer  答案
     * @param handler  回调
     */
    public static void insertQuestion(String question,String answer,IHttpCallback handler) {
        // Uses the same question and answer keys as verifyQuestion, but posts to insertQuestion.do
        // instead of verifyAnswer.do.
        String url  = Constant.CenterhttpsHost + "/security/insertQuestion.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("question", question);
        params.put("answer", answer);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 校验密码的正确性
     *
     * @param password  验证密码
     * @param handler  回调
     */
    public static void verifyCationPassword(String password,IHttpCallback handler) {
        // Shares the password key with updatePassword; the two differ only in endpoint path.
        String url  = Constant.CenterhttpsHost + "/verificationController/verificationPassword.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("password", password);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 修改密码
     *
     * @param password  新密码
     * @param handler  回调
     */
    public static void updatePassword(String password,IHttpCallback handler) {
        // Posts to the account path, whereas the password check above posts under
        // verificationController.
        String url  = Constant.CenterhttpsHost + "/account/updatePassword.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);
        params.put("password", password);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 获取所有安全问题
     *
     * @param handler  回调
     */
    public static void getAllQuestions(IHttpCallback handler) {
        // Sends only the token, like the other loaders.
        String url  = Constant.CenterhttpsHost + "/security/getAllQuestions.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }

    /**
     * 获取实名认证信息
     *
     * @param handler  回调
     */
    public static void getRealnameInfo(IHttpCallback handler) {
        // Posts the token to security/getRealnameInfo.do on CenterhttpsHost, while bindUserCard
        // submits real-name data to the other host.
        String url  = Constant.CenterhttpsHost + "/security/getRealnameInfo.do";

        Map<String, Object> params = new HashMap<String, Object>(0);

        params.put("accessToken", IlongSDK.getInstance().mToken);

        HttpUtils.getInstance(IlongSDK.getActivity()).doPost(url, params,
                handler);
    }


}
