/*
 * Lets the user-center page bind a mail address to the account or, when one is already bound, run
 * the change flow for it. On creation it asks the server for the bound address and uses the answer
 * to lock or unlock the mail field and to choose the title. The flags isBindMail and isBind carry
 * that state into every later request. The code button checks the address, requests a code and
 * then runs a 60-second countdown on the button; the confirm button sends address and code to
 * bind, and in change mode follows a successful bind with an unbind of the same address and code.
 * Success notifies the safe-setting listener and goes back, and onDestroyView cancels the
 * countdown and restores the parent title.
 */
package com.beltevik.sdk.usercenter.fragment.safeSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.dialog.ActionSheetDialog;
import com.beltevik.sdk.usercenter.dialog.CustomDialogLy;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.util.BaseUtil;

import java.io.IOException;

/**
 * Description:<br>
 * 三种模式，绑定邮箱、解绑邮箱、修改邮箱
 */
@SuppressLint("ValidFragment")
public class CenterSafeMailFragment extends BaseFragment {

    private EditText etMail;
    private EditText etCode;
    private TextView tvBtnCode;
    private TextView tvBtnSure;
    private TextView tvProblem;
    private TextView tv_title1;
    /**
     * Both hold the last values trimmed from the fields by a click handler, or set by getData, and
     * are reused later by the send, confirm and unbind requests.
     */
    private String codeStr;
    private String emailStr;
    /**
     * True when the server reported a bound address; the send and bind requests receive its
     * negation, and clickSure uses it to decide whether an unbind must follow the bind.
     */
    private boolean isBindMail;
    private Context context;

    /**
     * Set only while a code countdown exists, so onDestroyView can cancel it and drop the
     * reference.
     */
    private TimeCount mTimeCount;
    /**
     * Guards getData's callback from calling setTitle once the view is gone; it is set in
     * onDestroyView and cleared again in onResume.
     */
    private boolean isDestroy;

    // 默认视为已绑定邮箱，即修改邮箱模式
    private boolean isBind = true;

    /**
     * May be null; every call site checks it before calling OnSafeSettingBack.
     */
    private CenterSafeSettingFragment.OnSafeSettingBackListener mOnSafeSettingBackListener;

    /**
     * The listener is taken through the constructor, not arguments, which is why the ValidFragment
     * lint check is suppressed here and on the class.
     */
    @SuppressLint("ValidFragment")
    public CenterSafeMailFragment(CenterSafeSettingFragment.OnSafeSettingBackListener onSafeSettingBackListener) {
        mOnSafeSettingBackListener = onSafeSettingBackListener;
    }

    /**
     * initView must run before initData, because the getData callback writes into etMail and
     * tv_title1 and would otherwise meet null views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_center_safe_mail"),
                container, false);
        context = mActivity;
        initView(view);
        initData();
        initClick();
        return view;
    }

    /**
     * The parent title is put back to the safe-setting text before the timer is cancelled, so
     * leaving this page in any way restores it.
     */
    @Override
    public void onDestroyView() {
        setUserCenterTitle(
        ResUtil.getStringId(
        mActivity, "center_item_safe"));
        // 停掉该定时器
        try {
            if (mTimeCount != null) {
                mTimeCount.cancel();
                mTimeCount = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        isDestroy = true;
        super.onDestroyView();
    }

    /**
     * Re-applies the title on each return, since the mode chosen by getData or sendData may have
     * changed while the page was hidden.
     */
    @Override
    public void onResume() {
        isDestroy = false;
        setBackIconVisiable(true);
        setTitle();
        super.onResume();
    }

    /**
     * Starts with the mail field locked and the problem entry hidden, so nothing can be typed
     * until getData decides the mode.
     */
    private void initView(View view) {
        etMail = (EditText) view.findViewById(ResUtil.getId(
        mActivity, "center_phone_number_et"));
        tvBtnCode = (TextView) view.findViewById(ResUtil.getId(mActivity,
        "center_phone_code_send_btn"));
        tvBtnSure = (TextView) view.findViewById(ResUtil.getId(
        mActivity, "center_phone_sure_btn"));
        tv_title1 = (TextView) view.findViewById(ResUtil.getId(
        mActivity, "center_phone_number_title"));
        etCode = (EditText) view.findViewById(ResUtil.getId(mActivity,
        "center_phone_code_et"));
        tvProblem = (TextView) view.findViewById(ResUtil.getId(
        mActivity, "center_phone_problem"));
        tvProblem.setVisibility(View.GONE);
        setTitle();
        setMailEdit(false);
    }

    /**
     * isBind picks both texts: true gives the change title with the field label 旧邮箱, false gives
     * the bind title with the plain label 邮箱.
     */
    private void setTitle() {
        UserCenterActivity parentActivity = (UserCenterActivity) mActivity;
        if (isBind) {
            parentActivity.setHomeTitle(ResUtil
                            .getStringId(mActivity, "center_safe_setting_mail_change"));
            tv_title1.setText("旧邮箱");
        }
        else {
            parentActivity.setHomeTitle(ResUtil
                            .getStringId(mActivity, "center_safe_setting_mail_title"));
            tv_title1.setText("邮箱");
        }
    }

    /**
     * Both buttons re-read and trim the fields on every click, so a value typed after an earlier
     * click is always what gets sent.
     */
    private void initClick() {
        tvBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailStr = etMail.getText().toString().trim();
                if (emailStr.isEmpty()) {
                    ToastTool.showShortToast(
                    mActivity, ResUtil.getStringId(
                    mActivity, "center_tip_input_mail"));
                }
                else if (!BaseUtil.emailValidation(emailStr)) {
                    ToastTool.showShortToast(mActivity,
                    ResUtil.getStringId(
                    mActivity, "center_tip_input_mail_form_wrong"));
                }
                else {
                    // The button is locked before the request starts so a second tap cannot send a
                    // second code; sendCode's callbacks unlock it again or start the countdown.
                    setBtnCodeEdit(false, false);
                    LoadingDialogHelper.startProgressDialog(mActivity);
                    sendCode();
                }
            }
        });
        tvBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here; the address format is validated only on the code
                // button.
                emailStr = etMail.getText().toString().trim();
                codeStr = etCode.getText().toString().trim();
                if (emailStr.isEmpty()) {
                    ToastTool.showShortToast(
                    mActivity, ResUtil.getStringId(
                    mActivity, "center_tip_input_mail"));
                }
                else if (codeStr.isEmpty()) {
                    ToastTool.showShortToast(
                    mActivity, ResUtil.getStringId(
                    mActivity, "center_tip_input_phone_code"));
                }
                else {
                    clickSure();
                }
            }
        });
        tvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog();
            }
        });
    }

    /**
     * Does nothing unless the fragment is attached, because getResources() needs a host; locking
     * greys the text and disables the field, unlocking also makes it focusable.
     */
    private void setMailEdit(boolean isEditable) {
        if (isAdded()) {
            if (isEditable) {
                etMail.setTextColor(getResources()
                .getColor(
                ResUtil.getColorId(
                mActivity, "centerTitle")));

                etMail.setEnabled(true);
                etMail.setFocusable(true);
            }
            else {
                etMail.setTextColor(getResources()
                .getColor(
                ResUtil.getColorId(
                mActivity, "center_item_gray")));
                etMail.setEnabled(false);
            }
        }
    }

    /**
     * againSend picks the label shown when the button is unlocked; a missing drawable or string is
     * caught and printed, leaving the button in its earlier state.
     */
    private void setBtnCodeEdit(boolean isEditable, boolean againSend) {
        try {
            if (isEditable) {
                if (againSend) {
                    tvBtnCode.setText(ResUtil.getStringId(
                    mActivity, "center_safe_setting_code_again"));
                }
                else {
                    tvBtnCode.setText(ResUtil.getStringId(
                    mActivity, "center_safe_phone_code_btn"));
                }
                tvBtnCode.setBackgroundDrawable(getResources()
                .getDrawable(
                ResUtil.getDrawableId(
                mActivity, "ilong_center_orange_btn_bg")));
                tvBtnCode.setEnabled(true);
            }
            else {
                tvBtnCode.setBackgroundDrawable(getResources()
                .getDrawable(
                ResUtil.getDrawableId(
                mActivity, "ilong_center_phone_code")));
                tvBtnCode.setEnabled(false);
                tvBtnCode.setFocusable(false);
            }
        }
        catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the UI thread because it edits views; it resets the page into bind mode with an
     * empty editable field and an unlocked code button.
     */
    private void clearAllData() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isBindMail = false;
                emailStr = "";
                codeStr = "";
                etMail.setText("");
                etCode.setText("");
                setBtnCodeEdit(true, false);
                setMailEdit(true);
                etMail.setHint(ResUtil
                                .getStringId(mActivity, "center_safe_new_mail_tip"));
            }
        });

    }

    /**
     * The answer decides the page mode: data present means change mode with the address locked,
     * null or empty data means bind mode with the field unlocked.
     */
    private void getData() {
        LySdkUserApi.getBindEmail(new IHttpCallback() {

            @Override
            public void onResponse(String result) {
                // Null or empty data means the account has no mail bound; otherwise the address is
                // shown read-only and the page stays in change mode.
                String jsonStr = NetworkUtils.getReturnData(mActivity, result);
                if (!TextUtils.isEmpty(jsonStr)) {
                    JSONObject object = JSON.parseObject(jsonStr);
                    emailStr = object.getString("email");

                    etMail.setText(emailStr);
                    setMailEdit(false);
                    isBindMail = true;
                    isBind = true;
                }

                // Null or empty data switches to the bind-new-mail mode and unlocks the field. If
                // the request fails, neither branch runs: the flags keep their previous values and
                // a network error is shown.
                if (TextUtils.isEmpty(jsonStr)) {
                    isBindMail = false;
                    isBind = false;
                    setMailEdit(true);
                }
                // setTitle touches tv_title1 and the activity title, so it is skipped if the view
                // was destroyed while the request ran.
                if (!isDestroy) {
                    setTitle();
                }
            }

            @Override
            public void onFail(IOException e) {
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_error"));
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Whether the code is for binding is the negation of isBindMail, so in change mode the
        // flag is false.
        LySdkUserApi.sendMileCode(!isBindMail, emailStr, new IHttpCallback() {
            @Override
            public void onResponse(String result) {
                // 按钮倒计时
                if (NetworkUtils.isReturnSuc(mActivity, result)) {
                    ToastTool.showShortToast(
                    mActivity, ResUtil.getStringId(
                    mActivity, "center_tip_send_code_suc"));
                    // Runs 60000 ms in steps of 1000 ms, and the button stays disabled until
                    // TimeCount.onFinish re-enables it.
                    startCaptureTimeCount(mActivity.getApplicationContext(),
                                    60000, 1000, tvBtnCode);
                }
                else {
                    // Any non-success answer unlocks the button with its first-time label; the
                    // progress dialog is stopped after either branch.
                    setBtnCodeEdit(true, false);
                }
                LoadingDialogHelper.stopProgressDialog();
            }

            @Override
            public void onFail(IOException e) {
                ToastTool.showShortToast(
                mActivity, ResUtil.getStringId(
                mActivity, "center_tip_send_code_fail"));
                setBtnCodeEdit(true, false);
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }


    /**
     * 确认事件
     */
    private void clickSure() {
        // No progress dialog is shown here, and if isReturnSuc reports failure nothing further
        // runs in this callback.
        LySdkUserApi.bindEmail(!isBindMail, emailStr, codeStr, new IHttpCallback() {
            @Override
            public void onResponse(String result) {
                if (NetworkUtils.isReturnSuc(mActivity, result)) {
                    // 如果是修改邮箱，绑定成功后再解绑
                    if (isBindMail) {
                        // Both requests receive the same emailStr and codeStr read at click time,
                        // and the listener and back navigation happen only in unbindEmail's
                        // success path.
                        unbindEmail(emailStr, codeStr);
                    }
                    else {
                        if (mOnSafeSettingBackListener != null) {
                            mOnSafeSettingBackListener.OnSafeSettingBack();
                        }
                        ToastTool.showShortToast(
                        mActivity, ResUtil.getStringId(
                        mActivity, "center_tip_bind_new_suc"));
                        backPage();
                        setUserCenterTitle(
                        ResUtil.getStringId(
                        mActivity, "center_item_safe"));
                    }
                }
            }

            @Override
            public void onFail(IOException e) {
                ToastTool.showShortToast(
                mActivity, ResUtil.getStringId(
                mActivity, "center_tip_net_error"));
            }
        });
    }

    /**
     * 解绑邮箱
     * @param emailStr
     * @param codeStr
     */
    private void unbindEmail(String emailStr, String codeStr) {
        // The dialog is stopped first in both callbacks, so it never stays up after the request
        // ends.
        LoadingDialogHelper.startProgressDialog(mActivity);
        LySdkUserApi.unbindEmail(emailStr, codeStr, new IHttpCallback() {
            @Override
            public void onResponse(String result) {
                // On success the page goes back before the toast and the listener call; a failed
                // answer leaves the page open.
                LoadingDialogHelper.stopProgressDialog();
                if (NetworkUtils.isReturnSuc(mActivity, result)) {
                    backPage();
                    ToastTool.showShortToast(
                    mActivity, ResUtil.getStringId(
                    mActivity, "center_tip_unbind_suc"));
                    if (mOnSafeSettingBackListener != null) {
                        mOnSafeSettingBackListener.OnSafeSettingBack();
                    }
                }
            }

            @Override
            public void onFail(IOException e) {
                ToastTool.showShortToast(
                mActivity, ResUtil.getStringId(
                mActivity, "center_tip_net_error"));
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }


    /**
     * Shown from the problem entry; the cancel button does nothing, and confirming runs
     * unbindEmail with whatever emailStr and codeStr hold at that moment.
     */
    private void showBottomDialog() {
        new ActionSheetDialog(
        mActivity).builder().setCancelable(true)
        .setCanceledOnTouchOutside(true)
        .addSheetItem("解绑邮箱", ActionSheetDialog.SheetItemColor.Red,
        new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                CustomDialogLy.Builder dialog = new CustomDialogLy.Builder(
                mActivity);
                dialog.setMessage(
                ResUtil.getStringId(mActivity,
                "exchage_dialog_unbind_email"));
                dialog.setCancel(false);
                dialog.setNegativeButton(
                ResUtil.getStringId(mActivity,
                "exchage_dialog_cancel"),
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface,
                            int which) {

                    }
                });
                dialog.setPositiveButton(
                ResUtil.getStringId(mActivity,
                "exchage_dialog_sure"),
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface,
                            int which) {
                        unbindEmail(emailStr, codeStr);
                    }
                });
                dialog.create().show();
            }
        }).show();
    }

    private void initData() {
        getData();
    }

    /**
     * The object must be a non-null Boolean: unboxing null throws NullPointerException and any
     * other type throws ClassCastException. Both flags get the same value, so the title mode and
     * the request flags agree until getData answers.
     */
    @Override
    public void sendData(Object object) {
        super.sendData(object);
        this.isBindMail = (Boolean) object;
        this.isBind = (Boolean) object;
    }


    private void initTask() {

    }


    /**
     * 开始倒计时 时间使用ms ; 不要忘记onFinish 将按钮设置为enable
     */
    private void startCaptureTimeCount(Context context, long ms, long countDownInterval,
            TextView tvBtnCode) {
        // The button is locked and greyed here as well, so the countdown looks the same even when
        // setBtnCodeEdit was not called first.
        tvBtnCode.setEnabled(false);
        tvBtnCode.setBackgroundDrawable(context.getResources()
                        .getDrawable(
                        ResUtil.getDrawableId(context, "ilong_center_phone_code")));
        mTimeCount = new TimeCount(context, ms, countDownInterval, tvBtnCode);
        mTimeCount.start();
    }

    int nowSecond;

    /**
     * Inner class, so it can reach the fragment, but it only touches the button and the context it
     * was given.
     */
    class TimeCount extends CountDownTimer {

        TextView textView;// 按钮

        private Context mContext;

        public TimeCount(Context context, long millisInFuture, long countDownInterval,
                TextView tvBtnCode) {
            super(millisInFuture, countDownInterval);
            textView = tvBtnCode;
            mContext = context;
        }

        /**
         * Re-enables the button with a fixed retry label and the orange background, undoing the
         * lock set in startCaptureTimeCount.
         */
        @Override
        public void onFinish() {
            textView.setText("重新获取");
            textView.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(ResUtil.getDrawableId(mContext, "ilong_center_orange_btn_bg")));
            textView.setEnabled(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42700 ms left shows as "42 s".
            textView.setText(millisUntilFinished / 1000 + " s");
        }
    }
}
