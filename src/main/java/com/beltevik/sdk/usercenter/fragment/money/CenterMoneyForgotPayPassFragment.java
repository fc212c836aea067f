/*
 * Runs the forgotten-payment-password check: it looks up the bound phone number, requests an SMS
 * code, collects a six-digit code from a custom keypad and, once the server accepts it, opens the
 * modify-payment-password screen. onCreateView calls initView to wire the views, then initData
 * starts the phone lookup, which itself calls sendCode when a number comes back. Each keypad press
 * arrives through onClick(List) and is mirrored into a six-slot RecyclerView adapter; a complete
 * entry calls verifyCode. The fields phoneStr and mSmsCode are shared between the network
 * callbacks and the click handlers and gate both sending and verifying.
 */
package com.beltevik.sdk.usercenter.fragment.money;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrelin.sdk.common.R;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.adapter.PayPassInputAdapter;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.widget.FullyLinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.sdk.usercenter.widget.PassKeyBoardView;
import com.beltevik.sdk.usercenter.widget.v7.widget.LinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.BaseUtil;
import com.beltevik.util.DeviceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CenterMoneyForgotPayPassFragment extends BaseFragment implements PassKeyBoardView.OnClickPasskeyBoardListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private Context context;
    private PassKeyBoardView passKeyBoardView;
    private LinearLayoutManager centerViewManager;
    /**
     * Starts as six empty strings so the six input boxes are drawn before any digit is typed.
     */
    private List inputLists;
    private PayPassInputAdapter mAdapter;
    private TextView tvMobileNum;
    private TextView tvSendCode;
    private TextView tvNext;
    private boolean isfirstSetPwd;
    private ScrollView svModify;
    /**
     * Stays empty until getBindPhone returns a number; while it is empty, both sending a code and
     * verifying a code are refused with a toast.
     */
    private String phoneStr = "";
    /**
     * Rebuilt from the whole keypad list on every key press, not appended to.
     */
    private String mSmsCode = "";


    @SuppressLint("ValidFragment")
    public CenterMoneyForgotPayPassFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_center_money_modify_pass_old2"), container, false);
        // The layout manager and adapter are built with this context in initView, so it must be
        // assigned before initView runs.
        context = mActivity;
        initView(view);
        initData();
        initClick();
        return view;
    }

    private void initView(View view) {
        // The cast assumes the hosting activity is a UserCenterActivity; any other host throws
        // ClassCastException here.
        UserCenterActivity activity = (UserCenterActivity) mActivity;
        passKeyBoardView = (PassKeyBoardView) view.findViewById(ResUtil.getId(mActivity, "ilong_modify_pay_pass_keyboard"));
        passKeyBoardView.setOnClickPasskeyBoardListener(this);
        recyclerView = (RecyclerView) view.findViewById(ResUtil.getId(mActivity, "rv_modify_pay_pass"));
        TextView mTvMoneyTip = (TextView) view.findViewById(ResUtil.getId(mActivity, "tv_modify_old_tip"));
        tvMobileNum = (TextView) view.findViewById(ResUtil.getId(mActivity, "tv_modify_mobile"));
        tvSendCode = (TextView) view.findViewById(ResUtil.getId(mActivity, "tv_modify_mobile_send"));
        tvNext = (TextView) view.findViewById(ResUtil.getId(mActivity, "center_money_next"));
        svModify = (ScrollView) view.findViewById(ResUtil.getId(mActivity, "sv_modify_money_pass"));

        tvMobileNum.setText("");
        tvSendCode.setText("点击发送验证码");
        // The next button starts with the gray background and turns orange only when exactly six
        // digits have been entered.
        tvNext.setBackground(mActivity.getResources().getDrawable(R.drawable.ilong_center_gray_btn_bg));
        tvSendCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        // A horizontal orientation lays the six input slots out in a single row.
        centerViewManager = new FullyLinearLayoutManager(context);
        centerViewManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(centerViewManager);


        mAdapter = new PayPassInputAdapter(context, false);
        recyclerView.setAdapter(mAdapter);
        inputLists = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            inputLists.add("");
        }
        mAdapter.addInputDatas(inputLists);
        activity.setHomeTitle(ResUtil.getStringId(mActivity, "center_money_pass_forget_title"));

        ViewGroup.LayoutParams params = passKeyBoardView.getLayoutParams();
        // In landscape the keyboard is pinned to full width and 120dp high.
        // The scroll view gets the same 120dp bottom margin so its content is not covered by the
        // keyboard.
        if (!DeviceUtil.isScreenOriatationPortrait(mActivity)) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DeviceUtil.dip2px(mActivity, 120);
            passKeyBoardView.setLayoutParams(params);
            RelativeLayout.LayoutParams paramScroll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramScroll.setMargins(0, 0, 0, DeviceUtil.dip2px(mActivity, 120));
            svModify.setLayoutParams(paramScroll);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title bar settings are reapplied on every resume, including when this screen becomes
        // visible again after another screen closes.
        UserCenterActivity activity = (UserCenterActivity) mActivity;
        activity.setTitleVisable(true);
        activity.setChangeCloseBtnColor(false);
    }

    private void initClick() {
    }

    private void initData() {
        // When getReturnData yields null, nothing happens, and the number label keeps the empty
        // text set in initView.
        LySdkUserApi.getBindPhone(new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    String result = NetworkUtils.getReturnData(mActivity, response);
                    if (result != null) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        // A missing "mobile" key leaves phoneStr null, which TextUtils.isEmpty
                        // treats the same as empty.
                        phoneStr = jsonObject.getString("mobile");
                        tvMobileNum.setText(phoneStr);
                        if (!TextUtils.isEmpty(phoneStr)) {
                            // Opening the screen therefore sends an SMS automatically as soon as a
                            // number is known, without a tap.
                            sendCode();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure shows the same error text as a network failure in onFail.
                    e.printStackTrace();
                    tvMobileNum.setText("网络连接错误，获取手机号失败");
                }
            }

            @Override
            public void onFail(IOException e) {
                tvMobileNum.setText("网络连接错误，获取手机号失败");
            }
        });
    }

    @Override
    public void onClick(List numList) {
        mAdapter.clearData();
        mAdapter.addInputDatas(numList);
        mSmsCode = getPwdString(numList).trim();
        // Reaching six digits triggers verification immediately; the user does not need to tap the
        // next button.
        if (numList.size() == 6) {
            tvNext.setBackground(mActivity.getResources().getDrawable(R.drawable.ilong_center_orange_btn_bg));

            if (TextUtils.isEmpty(phoneStr)) {
                Toast.makeText(mActivity, "获取手机号失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // After trimming, a six-entry list can still give fewer than six characters if some
            // entries are blank, and that case is rejected here.
            if (mSmsCode == null | mSmsCode.length() < 6) {
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_input_phone_code"));
                return;
            }
            verifyCode();

        } else if (numList.size() > 6) {
            String lastNum = numList.get(numList.size() - 1).toString();
            passKeyBoardView.clearInputLists();
            passKeyBoardView.AddInput(lastNum);
            mAdapter.clearData();
            mAdapter.addInputDatas(passKeyBoardView.getList());
            tvNext.setBackground(mActivity.getResources().getDrawable(R.drawable.ilong_center_gray_btn_bg));
            mSmsCode = "";
        } else {
            tvNext.setBackground(mActivity.getResources().getDrawable(R.drawable.ilong_center_gray_btn_bg));
        }
    }

    /**
     * Empties both the keypad's own list and the adapter, so the next key press starts again at
     * the first slot.
     */
    private void clearInput() {
        passKeyBoardView.clearInputLists();
        mAdapter.clearData();
        mAdapter.addInputDatas(new ArrayList());
    }

    @NonNull
    private String getPwdString(List numList) {
        String nubStr = "";
        for (int i = 0; i < numList.size(); i++) {
            nubStr = nubStr + numList.get(i);
        }
        return nubStr.trim();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the send-code view id triggers an action here; any other click is ignored.
        if (viewId == R.id.tv_modify_mobile_send) {
            if (!TextUtils.isEmpty(phoneStr)) {
                sendCode();
            } else {
                Toast.makeText(mActivity, "获取手机号失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void verifyCode() {
        // The progress dialog opened here is closed in both the response callback and the failure
        // callback.
        LoadingDialogHelper.startProgressDialog(mActivity);
        LySdkUserApi.verifyPayMobileCode(mSmsCode, new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.stopProgressDialog();
                // On success the modify screen is pushed with the tag named after its class; on
                // rejection the input is cleared so the code can be retyped.
                if (NetworkUtils.isReturnSuc(mActivity, response)) {
                    jumpNextFragment(new CenterMoneyModifyPayPassFragment(0, new CenterMoneyModifyPayPassFragment.OnDestroyListenerListener() {
                        @Override
                        public void OnDestroyListener() {
                            // When the modify screen reports destruction, the back stack is popped
                            // through the entry named after this class, which removes this screen
                            // as well.
                            mActivity.getFragmentManager().popBackStackImmediate(CenterMoneyForgotPayPassFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    }), CenterMoneyModifyPayPassFragment.class.getName());
                } else {
                    clearInput();
                }

            }

            @Override
            public void onFail(IOException e) {
                // After a network failure the entered digits are discarded as well, so the user
                // must type the whole code again.
                clearInput();
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_error"));
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }

    private void sendCode() {
        // Called both automatically from initData and when the send-code text is tapped; each call
        // sends a new request.
        LoadingDialogHelper.startProgressDialog(mActivity);
        LySdkUserApi.sendForgetPayCode(new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.stopProgressDialog();
                if (NetworkUtils.isReturnSuc(mActivity, response)) {
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_send_code_suc"));
                    // Runs a countdown on the send-code text lasting 60000 ms in 1000 ms steps,
                    // that is 60 one-second ticks, using the application context.
                    BaseUtil.startCaptureTimeCount(mActivity.getApplicationContext(), 60000, 1000, tvSendCode);
                } else {
                    // A rejected request shows the same failure message as a network failure and
                    // starts no countdown.
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_send_code_fail"));
                }
            }

            @Override
            public void onFail(IOException e) {
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_send_code_fail"));
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }


}
