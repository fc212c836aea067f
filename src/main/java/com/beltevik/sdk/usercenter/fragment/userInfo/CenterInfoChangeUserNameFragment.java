/*
 * Changes the account name, either from user info or from the phone-binding flow, chosen by
 * constructor. The flow changes the tip text and which title is restored on exit. Save requires a
 * letter check plus 6 to 15 characters after trimming, then calls saveUserName. On success it
 * notifies the instance callback and the static listener, toasts, leaves the page and rewrites the
 * locally stored user record. It then sends a device record to the server if phone permission is
 * granted.
 */
package com.beltevik.sdk.usercenter.fragment.userInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrelin.androidm.permission.MPerMissionTool;
import com.beltevik.sdk.i.ILongNomalCallback;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.tools.http.Constant;
import com.beltevik.sdk.tools.http.HttpUtil;
import com.beltevik.sdk.tools.http.NetException;
import com.beltevik.sdk.tools.http.SdkJsonReqHandler;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.util.BaseUtil;
import com.beltevik.util.DeviceUtil;
import com.beltevik.util.Logd;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类描述：修改帐户名
 */
@SuppressLint("ValidFragment")
public class CenterInfoChangeUserNameFragment extends BaseFragment {

    private EditText etName;
    private TextView tvBtnSava; // 保存按钮
    private TextView topTip; // 顶部tip
    private String strName;
    /**
     * Picks the tip text in initView and the title restored in onDestroyView.
     */
    private boolean mIsFromBindPhone; // 是否从手机绑定流程进入此修改用户名界面

    private ILongNomalCallback mILongNomalCallback;
    /**
     * Static, so one listener is shared by every instance. It stays set until
     * setOnUserNameChangeListener replaces it.
     */
    public static OnUserNameChangeListener mUserNameChangeListener;

    @SuppressLint("ValidFragment")
    public CenterInfoChangeUserNameFragment(ILongNomalCallback iLongNomalCallback) {
        this.mILongNomalCallback = iLongNomalCallback;
    }

    /**
     * Pass true when opened from phone binding.
     */
    public CenterInfoChangeUserNameFragment(boolean isFromBindPhone, ILongNomalCallback iLongNomalCallback) {
        this.mILongNomalCallback = iLongNomalCallback;
        this.mIsFromBindPhone = isFromBindPhone;
    }

    private Context context;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_center_info_change_name"), container, false);
        context = mActivity;
        initView(view);
        initData();
        initClick();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Going back lands on the phone-change screen when entered from binding, otherwise on user
        // info.
        if (mIsFromBindPhone) {
            setUserCenterTitle(ResUtil.getStringId(mActivity, "center_safe_setting_phone_change"));
        } else {
            setUserCenterTitle(ResUtil.getStringId(mActivity, "center_userinfo_title"));
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        UserCenterActivity parentActivity = (UserCenterActivity) mActivity;
        parentActivity.setHomeTitle(ResUtil.getStringId(mActivity, "center_userinfo_username_title_set"));
        super.onResume();
    }

    private void initView(View view) {
        UserCenterActivity parentActivity = (UserCenterActivity) mActivity;
        etName = (EditText) view.findViewById(ResUtil.getId(mActivity, "center_changename_et"));
        tvBtnSava = (TextView) view.findViewById(ResUtil.getId(mActivity, "center_changename_save_btn"));
        topTip = (TextView) view.findViewById(ResUtil.getId(mActivity, "center_changename_tip"));
        // Both branches set the same title; only the tip text differs.
        if (mIsFromBindPhone) {
            topTip.setText(ResUtil.getStringId(mActivity, "center_userinfo_username_tip2"));
            parentActivity.setHomeTitle(ResUtil.getStringId(mActivity, "center_userinfo_username_title_set"));
        }
        else {
            parentActivity.setHomeTitle(ResUtil.getStringId(mActivity, "center_userinfo_username_title_set"));
        }
        // Caps input at 15 characters with no blanks, which matches the upper bound checked on
        // save.
        BaseUtil.setInputLenWithNoBlank(etName, 15);
    }


    private void initClick() {
        tvBtnSava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strName = etName.getText().toString().trim();
                // All three conditions are evaluated with the non-short-circuit operator. For
                // example, "abc12" (5 characters) is rejected, and so is any 16-character string.
                if (!BaseUtil.isLetterBegin(strName) | strName.length() < 6 | strName.length() > 15) {
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_intput_err"));
                } else {
                    saveName();
                }
            }
        });
    }


    private void initData() {

    }


    /**
     * Sends the strName field, which the click handler set from the trimmed box text just before.
     */
    private void saveName() {
        LySdkUserApi.saveUserName(strName, new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                if (NetworkUtils.isReturnSuc(mActivity, response)) {
                    if (mILongNomalCallback != null) {
                        mILongNomalCallback.onBack();
                    }
                    if (mUserNameChangeListener != null) {
                        mUserNameChangeListener.OnUserNameChange();
                    }
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_modify_suc"));
                    backPage();
                    // 记录此用户
                    HashMap<String, String> map = DeviceUtil.readUserFromFiles(mActivity);
                    String content = null;
                    try {
                        // If encoding throws, the method returns before writing. The stored record
                        // then keeps the old name and content, and no record is sent.
                        content = makeUserInfo("USER_NORMAL", strName, map.get("PWD"));//创建content
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;

                    }
                    map.put("CONTENT", content);
                    map.put("USERNAME", strName);
                    DeviceUtil.writeUserToFile(map, mActivity);
                    sendRecord(map);
                }
            }

            @Override
            public void onFail(IOException e) {
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_modify_fail"));
            }
        });
    }


    // 创建记录信息。
    public String makeUserInfo(String type, String name, String pid) throws Exception {
        // USER_NORMAL yields {username, password} and USER_NOTREGISTER yields {username, pid}. Any
        // other type yields only username. The JSON text is then encoded with
        // DeviceUtil.getencodeData; type must be non-null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username", name);
        if (type.equals("USER_NORMAL")) {
            jsonObject.put("password", pid);
        } else if (type.equals("USER_NOTREGISTER")) {
            jsonObject.put("pid", pid);
        }
        return DeviceUtil.getencodeData(jsonObject.toString());
    }

    private void sendRecord(HashMap<String, String> map) {
        // Without phone permission nothing is sent. The record carries the IMEI from getIMEI.
        if (!MPerMissionTool.hasPhonePermision(mActivity)) {
            return;
        }
        String url = Constant.httpsHost + "/V201601/record/set";
        Map<String, Object> params = new HashMap<>(0);
        params.put("mac", DeviceUtil.getIMEI(mActivity));
        params.put("datetime", System.currentTimeMillis());
        // type is 0 for a USER_NORMAL record and 1 for anything else.
        if (map.get("TYPE").equals("USER_NORMAL")) {
            params.put("type", 0);
        } else {
            params.put("type", 1);
        }
        params.put("pid", DeviceUtil.getUniqueCode(mActivity));
        params.put("username", map.get("USERNAME"));
        // Both outcomes are only logged; nothing is retried or shown to the user.
        HttpUtil.newHttpsIntance(mActivity).httpsPostJSON(mActivity, url, params, new SdkJsonReqHandler(params) {
            @Override
            public void ReqYes(final Object instence, final String content) {
                Logd.d("SdkJsonReqHandler", "上传账号信息和设备成功打印：" + content);
            }

            @Override
            public void ReqNo(Object obj, NetException ex) {
                Logd.d("SdkJsonReqHandler", "上传账号信息和设备成失败打印：");
            }
        });
    }

    @Override
    public void sendData(Object data) {
        strName = data.toString();
        Logd.e("object=" + data + "strName=" + strName);
    }

    /**
     * Sets the static listener for every instance. Pass null to clear it.
     */
    public static void setOnUserNameChangeListener(OnUserNameChangeListener changeListener) {
        mUserNameChangeListener = changeListener;
    }

    public interface OnUserNameChangeListener {
        void OnUserNameChange();
    }

}
