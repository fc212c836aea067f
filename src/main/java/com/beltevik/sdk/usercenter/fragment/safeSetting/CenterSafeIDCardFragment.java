/*
 * Shows the real-name verification page inside the user center. On creation it sets the title,
 * wires the confirm button and, when the signed-in user's verify flag is "1", fetches the stored
 * name and ID number and shows them read-only. Otherwise confirm checks that both fields are
 * filled and sends them through LySdkUserApi.bindUserCard. On success it marks the cached user
 * verified, calls backPage and notifies the back listener. When the view is destroyed the title is
 * set to the center_item_safe string.
 */
package com.beltevik.sdk.usercenter.fragment.safeSetting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;

import java.io.IOException;

/**
 * 类描述：实名认证。已认证的账号只显示认证信息
 */
@SuppressLint("ValidFragment")
public class CenterSafeIDCardFragment extends BaseFragment {

    private EditText etName;
    private EditText etCode;
    private TextView tvConfirm;
    /**
     * Optional; called only after a successful submission.
     */
    private CenterSafeSettingFragment.OnSafeSettingBackListener mBackListener;

    @SuppressLint("ValidFragment")
    public CenterSafeIDCardFragment(CenterSafeSettingFragment.OnSafeSettingBackListener backListener) {
        this.mBackListener = backListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_center_safe_idcard"), container, false);
        setUserCenterTitle(ResUtil.getStringId(mActivity, "center_safe_setting_idcard"));
        etName = (EditText) view.findViewById(ResUtil.getId(mActivity, "center_idcatd_name_et"));
        etCode = (EditText) view.findViewById(ResUtil.getId(mActivity, "center_idcard_code_et"));
        tvConfirm = (TextView) view.findViewById(ResUtil.getId(mActivity, "center_idcard_confirm_tv"));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Only verified users load stored data; with no signed-in user, or an unverified one, the
        // empty form stays.
        if (IlongSDK.mUserInfo != null && "1".equals(IlongSDK.mUserInfo.getVerify())) {
            getData();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        setUserCenterTitle(ResUtil.getStringId(mActivity, "center_item_safe"));
        super.onDestroyView();
    }

    // 已认证：显示认证信息，不能再提交
    private void getData() {
        LySdkUserApi.getRealnameInfo(new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                // When this returns null the form stays editable and unchanged.
                String data = NetworkUtils.getReturnData(mActivity, response);
                if (data != null) {
                    // The data is JSON with realname and idcard keys.
                    JSONObject info = JSON.parseObject(data);
                    etName.setText(info.getString("realname"));
                    etCode.setText(info.getString("idcard"));
                    // Fields are disabled and the button hidden, so a verified account cannot
                    // submit again.
                    etName.setEnabled(false);
                    etCode.setEnabled(false);
                    tvConfirm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(IOException e) {
                // A network failure only shows a toast; the form stays as it is.
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_error"));
            }
        });
    }

    private void confirm() {
        // Input is trimmed, so a field holding only spaces counts as empty.
        String name = etName.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The name is checked before the ID number, so only the first empty field is reported.
        if (TextUtils.isEmpty(name)) {
            ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_safe_idcard_name_tip"));
        } else if (TextUtils.isEmpty(code)) {
            ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_safe_idcard_code_tip"));
        } else {
            LySdkUserApi.bindUserCard(name, code, new IHttpCallback() {
                @Override
                public void onResponse(String response) {
                    // A response that isReturnSuc rejects changes nothing here.
                    if (NetworkUtils.isReturnSuc(mActivity, response)) {
                        // Requires a signed-in user. Updating the cached flag makes the next
                        // opening of this page load read-only data instead of the form.
                        IlongSDK.mUserInfo.setVerify("1");
                        ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_safe_idcard_success"));
                        // The page is left first, then the listener is told.
                        backPage();
                        if (mBackListener != null) {
                            mBackListener.OnSafeSettingBack();
                        }
                    }
                }

                @Override
                public void onFail(IOException e) {
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_error"));
                }
            });
        }
    }
}
