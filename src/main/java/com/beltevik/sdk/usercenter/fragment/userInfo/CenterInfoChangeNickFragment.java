/*
 * Lets the user edit the game nickname. The host hands the current name in through sendData, and
 * initView puts it in the edit box, capped at 16 characters. Save rejects text that is blank after
 * trimming, otherwise sends the untrimmed text to saveNickName. On a success response it calls the
 * constructor callback, shows a toast, leaves the page and restores the user-info title.
 * onDestroyView restores that title as well.
 */
package com.beltevik.sdk.usercenter.fragment.userInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltevik.sdk.i.ILongNomalCallback;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.util.BaseUtil;
import com.beltevik.util.Logd;

import java.io.IOException;

/**
 * 类描述：userinfo 修改游戏昵称。
 */
@SuppressLint("ValidFragment")
public class CenterInfoChangeNickFragment extends BaseFragment {

    private EditText etName;
    private TextView tvBtnSava;
    /**
     * Empty by default, so initView can prefill the box when sendData was never called or was
     * passed null. A null from sendData keeps the previous value.
     */
    private String strName = "";
    private ILongNomalCallback mILongNomalCallback;


    @SuppressLint("ValidFragment")
    public CenterInfoChangeNickFragment(ILongNomalCallback iLongNomalCallback) {
        this.mILongNomalCallback = iLongNomalCallback;
    }



    private Context context;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_center_info_change_nick"), container, false);
        context = mActivity;
        initView(view);
        initData();
        initClick();
        return view;

    }


    private void initView(View view) {
        UserCenterActivity parentActivity = (UserCenterActivity) mActivity;
        parentActivity.setHomeTitle(ResUtil.getStringId(mActivity, "center_userinfo_nick_title"));
        etName = (EditText) view.findViewById(ResUtil.getId(mActivity, "change_usernick_et"));
        tvBtnSava = (TextView) view.findViewById(ResUtil.getId(mActivity, "change_usernick_save_btn"));
        // Prefills from strName, so sendData must run before onCreateView for the current name to
        // appear.
        etName.setText(strName);
        BaseUtil.setInputLength(etName, 16);
    }


    private void initData() {

    }


    @Override
    public void onDestroyView() {
        setUserCenterTitle(ResUtil.getStringId(mActivity, "center_userinfo_title"));
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        UserCenterActivity parentActivity = (UserCenterActivity) mActivity;
        parentActivity.setHomeTitle(ResUtil.getStringId(mActivity, "center_userinfo_nick_title"));
        super.onResume();
    }

    private void initClick() {
        tvBtnSava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the blank check uses the trimmed copy. The raw text, spaces included, is
                // what gets saved: "  ab " passes and is sent as "  ab ".
                strName = etName.getText().toString();
                if (TextUtils.isEmpty(strName.trim())) {
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_input_nickname_empty"));
                } else {
                    saveName(strName);
                }
            }
        });
    }


    /**
     * The parameter shadows the field but holds the same value set just before the call.
     */
    private void saveName(final String strName) {
        LySdkUserApi.saveNickName(strName, new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                // When isReturnSuc is false, this callback does nothing more and the screen stays
                // open.
                if (NetworkUtils.isReturnSuc(mActivity, response)) {
                    if(mILongNomalCallback != null){
                        mILongNomalCallback.onBack();
                    }
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_modify_suc"));
                    backPage();
                    // The title is set again after backPage so the screen underneath shows the
                    // user-info title.
                    setUserCenterTitle(ResUtil.getStringId(mActivity, "center_userinfo_title"));
                }
            }

            @Override
            public void onFail(IOException e) {
                // Only a transport failure shows the failure toast here.
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_modify_fail"));
            }
        });
    }


    @Override
    public void sendData(Object data) {
        if (data != null) {
            strName = data.toString();
        }
        Logd.e("object=" + data + "strName=" + strName);
    }
}
