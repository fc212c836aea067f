/*
 * Shows a recharge screen where the user picks a preset amount (10, 25, 50 or 100) or types a
 * custom one, and chooses Alipay, WeChat or UnionPay. The chosen amount lives in payAmount, and
 * the chosen method is recorded only by which of three checkmark images is visible. On confirm,
 * onClick reads both and calls pay, which builds an order id and product fields, and startPay then
 * hands a Bundle to IlongSDK.payOnly. Success from payOnly or from the activity's static UnionPay
 * listener is passed on to the OnRechargeBackListener given to the constructor.
 */
package com.beltevik.sdk.usercenter.fragment.money;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrelin.sdk.common.R;
import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.modle.WxPayConfig;
import com.beltevik.sdk.pay.LyPayUtil;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.tools.SPUtils;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.UserCenterFragment;
import com.beltevik.sdk.usercenter.helper.GlideUtils;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.model.CenterUserInfoModel;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.util.BaseUtil;

import java.io.IOException;

@SuppressLint("ValidFragment")
public class CenterMoneyRechargeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The four amount tiles share one selected look (selected state plus white text);
     * reBackAllPayBtn resets all four before any one is marked.
     */
    private TextView tvMoney1, tvMoney2, tvMoney3, tvMoney4, tvBelteVikMoney, tvUserName, tvConfirm;
    private EditText etInputMoney;
    private ImageView imgHead, imgAliPay, imgWechatPay, imgUnionPay;
    private RelativeLayout rlAliPay, rlWechatPay, rlUnionPay;
    private LinearLayout llWechatPay;
    /**
     * Amount to charge in whole units; 0 means no tile is chosen and a typed value is expected,
     * which onClick rejects with a toast if none was typed.
     */
    private int payAmount;
    /**
     * Supplied through the constructor and may be null; every call site checks before notifying it
     * after a successful payment.
     */
    public OnRechargeBackListener mRechargeBackListener;
    private Context context;

    @SuppressLint("ValidFragment")
    public CenterMoneyRechargeFragment(OnRechargeBackListener onRechargeBackListener) {
        this.mRechargeBackListener = onRechargeBackListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // context is assigned before initView because every view lookup there passes it to
        // ResUtil.getId.
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_center_money_recharge"), container, false);
        this.context = mActivity;
        initView(view);
        initData();
        initClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host activity to be a UserCenterActivity; any other host throws
        // ClassCastException here and in initView.
        UserCenterActivity userCenterActivity = (UserCenterActivity) mActivity;
        userCenterActivity.setTitleVisable(true);
        userCenterActivity.setChangeCloseBtnColor(false);
    }

    /**
     * Binds views by resource name, wires all click handlers to onClick, and sets the defaults:
     * amount 10 on the first tile with Alipay checked.
     */
    private void initView(View view) {
        UserCenterActivity userCenterActivity = (UserCenterActivity) mActivity;
        userCenterActivity.setHomeTitle(ResUtil.getStringId(mActivity, "center_recharge_title"));
        tvMoney1 = (TextView) view.findViewById(ResUtil.getId(context, "ilong_center_recharge_selectmoney1"));
        tvMoney2 = (TextView) view.findViewById(ResUtil.getId(context, "ilong_center_recharge_selectmoney2"));
        tvMoney3 = (TextView) view.findViewById(ResUtil.getId(context, "ilong_center_recharge_selectmoney3"));
        tvMoney4 = (TextView) view.findViewById(ResUtil.getId(context, "ilong_center_recharge_selectmoney4"));
        tvBelteVikMoney = (TextView) view.findViewById(ResUtil.getId(context, "ilong_center_recharge_finish_getmoney"));
        tvUserName = (TextView) view.findViewById(ResUtil.getId(context, "ilong_center_recharge_username"));
        tvConfirm = (TextView) view.findViewById(ResUtil.getId(context, "center_money_recharge_btn"));
        etInputMoney = (EditText) view.findViewById(ResUtil.getId(context, "ilong_center_recharge_input_money"));
        imgHead = (ImageView) view.findViewById(ResUtil.getId(context, "ilong_center_recharge_img"));

        imgAliPay = (ImageView) view.findViewById(ResUtil.getId(context, "iv_center_recharge_alipay"));
        imgWechatPay = (ImageView) view.findViewById(ResUtil.getId(context, "iv_center_recharge_wechat_pay"));
        imgUnionPay = (ImageView) view.findViewById(ResUtil.getId(context, "iv_center_recharge_union_pay"));

        rlAliPay = (RelativeLayout) view.findViewById(ResUtil.getId(context, "rl_center_recharge_alipay"));
        rlWechatPay = (RelativeLayout) view.findViewById(ResUtil.getId(context, "rl_center_recharge_wechat_pay"));
        rlUnionPay = (RelativeLayout) view.findViewById(ResUtil.getId(context, "rl_center_recharge_union_pay"));
        llWechatPay = (LinearLayout) view.findViewById(ResUtil.getId(context, "ll_center_recharge_wechat_pay"));

        tvMoney1.setOnClickListener(this);
        tvMoney2.setOnClickListener(this);
        tvMoney3.setOnClickListener(this);
        tvMoney4.setOnClickListener(this);

        rlAliPay.setOnClickListener(this);
        rlWechatPay.setOnClickListener(this);
        rlUnionPay.setOnClickListener(this);

        tvConfirm.setOnClickListener(this);

        BaseUtil.setInputLenWithNoBlank(etInputMoney, 5);

        // Both resets run before the defaults are applied, so exactly one tile and one method
        // start out selected.
        reBackAllPayBtn();
        reBackPayMethod();
        payAmount = 10;
        tvMoney1.setSelected(true);
        tvMoney1.setTextColor(mActivity.getResources().getColor(R.color.white));
        tvBelteVikMoney.setText("云晶币：" + payAmount);
        imgAliPay.setVisibility(View.VISIBLE);

        // A non-empty avatar path cached in UserCenterFragment is reused together with its cached
        // name; otherwise the name and avatar are fetched from the server.
        if (!TextUtils.isEmpty(UserCenterFragment.mAvatarPath)) {
            setHeadAndName(UserCenterFragment.mAvatarPath, UserCenterFragment.mUserName);
        } else {
            getUserName();
        }
        IlongSDK.getInstance();
        WxPayConfig wxPayConfig = IlongSDK.packInfoModel.getWx_config();
        // The WeChat row is hidden if any one of the four checks fails: the package check, the
        // ISLONG flag, a missing WeChat config, or wx_pay equal to 0.
        if (!BaseUtil.isInstallByread("com.tencent.mm") ||
                !IlongSDK.ISLONG || null == wxPayConfig || wxPayConfig.getWx_pay() == 0) {
            llWechatPay.setVisibility(View.GONE);
        }
    }

    //重置充值方式
    private void reBackPayMethod() {
        // Clearing all three checkmarks leaves no method selected; callers then show exactly one,
        // and onClick reads that visibility to pick the payment channel.
        imgAliPay.setVisibility(View.GONE);
        imgWechatPay.setVisibility(View.GONE);
        imgUnionPay.setVisibility(View.GONE);
    }

    private void setHeadAndName(String imgUrl, String name) {
        GlideUtils.LoadDefaultOpinionCircleCornerImage(mActivity, imgUrl, imgHead);
        tvUserName.setText(name);
    }

    /**
     * Only the tiles' look is reset here; payAmount is left as is, and callers set it themselves.
     */
    private void reBackAllPayBtn() {
        tvMoney1.setSelected(false);
        tvMoney2.setSelected(false);
        tvMoney3.setSelected(false);
        tvMoney4.setSelected(false);

        tvMoney1.setTextColor(mActivity.getResources().getColor(R.color.TextColorBlack));
        tvMoney2.setTextColor(mActivity.getResources().getColor(R.color.TextColorBlack));
        tvMoney3.setTextColor(mActivity.getResources().getColor(R.color.TextColorBlack));
        tvMoney4.setTextColor(mActivity.getResources().getColor(R.color.TextColorBlack));
    }

    @Override
    public void onDestroyView() {
        // The listener is held in a static field of UserCenterActivity; clearing it stops a later
        // UnionPay result from calling into this destroyed view.
        UserCenterActivity.mUnionPaySuccessListener = null;
        super.onDestroyView();
    }

    private void initClick() {
        // A UnionPay success notifies the recharge listener and then leaves the page, whereas the
        // success callback in startPay only notifies.
        UserCenterActivity.setOnUnionPaySuccessListener(new UserCenterActivity.OnUnionPaySuccessListener() {
            @Override
            public void OnUnionPaySuccess() {
                if (mRechargeBackListener != null) {
                    mRechargeBackListener.OnRechargeBack();
                }
                backPage();
            }
        });
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Input may not start with zero: typing "0" or "05" empties the field. The nested
                // setText fires this watcher again, but the text is then empty, indexOf returns
                // -1, and it stops.
                if (etInputMoney.getText().toString().trim().indexOf('0') == 0) {
                    etInputMoney.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String sInput = etInputMoney.getText().toString().trim();
                // Typing an amount deselects every tile and sets payAmount to 0, so the confirm
                // button takes the typed value. For "30" the label shows 30. Clearing the field
                // shows 0 but does not restore a tile, so confirming then shows the empty-amount
                // toast.
                if (!TextUtils.isEmpty(sInput)) {
                    reBackAllPayBtn();
                    payAmount = 0;
                    tvBelteVikMoney.setText("云晶币：" + sInput);
                } else {
                    tvBelteVikMoney.setText("云晶币：" + 0);
                }
            }
        });
    }

    private void initData() {
    }

    private void getUserName() {
        // Parses the response into CenterUserInfoModel, shows the avatar and name, and saves the
        // name under "key_center_username". Parse errors are only printed, and the progress dialog
        // is stopped whether the call succeeds or fails.
        LySdkUserApi.getUserInfoHome(new IHttpCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    String data = NetworkUtils.getReturnData(mActivity, result);
                    if (data != null) {
                        CenterUserInfoModel model = JSON.parseObject(data, CenterUserInfoModel.class);
                        setHeadAndName(model.getAvatarPath(), model.getUserName());
                        SPUtils.putString(mActivity, "key_center_username", model.getUserName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoadingDialogHelper.stopProgressDialog();
            }

            @Override
            public void onFail(IOException e) {
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }

    /**
     * The branches compare against R.id constants, so those must resolve to the same ids that
     * initView looked up by name through ResUtil.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ilong_center_recharge_selectmoney1) {
            reBackAllPayBtn();
            // The field is cleared before payAmount and the label are set, because clearing it
            // runs afterTextChanged, which writes 0 to the label. Doing it afterwards would
            // overwrite the tile's amount.
            etInputMoney.setText("");
            payAmount = 10;
            tvMoney1.setSelected(true);
            tvMoney1.setTextColor(mActivity.getResources().getColor(R.color.white));
            tvBelteVikMoney.setText("云晶币：" + payAmount);

        } else if (id == R.id.ilong_center_recharge_selectmoney2) {
            reBackAllPayBtn();
            etInputMoney.setText("");
            payAmount = 25;
            tvMoney2.setSelected(true);
            tvMoney2.setTextColor(mActivity.getResources().getColor(R.color.white));
            tvBelteVikMoney.setText("云晶币：" + payAmount);
        } else if (id == R.id.ilong_center_recharge_selectmoney3) {
            reBackAllPayBtn();
            etInputMoney.setText("");
            payAmount = 50;
            tvMoney3.setSelected(true);
            tvMoney3.setTextColor(mActivity.getResources().getColor(R.color.white));
            tvBelteVikMoney.setText("云晶币：" + payAmount);
        } else if (id == R.id.ilong_center_recharge_selectmoney4) {
            reBackAllPayBtn();
            etInputMoney.setText("");
            payAmount = 100;
            tvMoney4.setSelected(true);
            tvMoney4.setTextColor(mActivity.getResources().getColor(R.color.white));
            tvBelteVikMoney.setText("云晶币：" + payAmount);
        } else if (id == R.id.rl_center_recharge_alipay) {
            reBackPayMethod();
            imgAliPay.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_center_recharge_wechat_pay) {
            reBackPayMethod();
            imgWechatPay.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_center_recharge_union_pay) {
            reBackPayMethod();
            imgUnionPay.setVisibility(View.VISIBLE);
        } else if (id == R.id.center_money_recharge_btn) {
            // A typed value overrides any tile. For example, "30" gives payAmount 30, and with
            // Alipay checked this calls pay(0).
            String s = etInputMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(s)) {
                int inputMoney = Integer.parseInt(s);
                payAmount = inputMoney;
            }
            if (payAmount == 0) {
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_money_item_empty_amount_tip"));
            } else if (imgAliPay.getVisibility() == View.VISIBLE) { //支付宝支付
                hideInputWindow();
                pay(0);
            } else if (imgWechatPay.getVisibility() == View.VISIBLE) { //微信支付
                hideInputWindow();
                pay(1);
            } else if (imgUnionPay.getVisibility() == View.VISIBLE) { //银联支付
                hideInputWindow();
                pay(2);
            } else {
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_money_item_empty_way_tip"));
            }
        }
    }

    /**
     * Builds the order fields for the current payAmount. The order id is the user id, the current
     * millisecond time and "recharge" joined by underscores, or a random double in place of the id
     * when no user is logged in. With payAmount 25 the product id is "recharge_25".
     */
    private void pay(int uPay) {
        /** 订单号要生成唯一 */
        String t;
        IlongSDK.getInstance();
        if (IlongSDK.mUserInfo != null) {
            IlongSDK.getInstance();
            t = IlongSDK.mUserInfo.getId() + "_" + System.currentTimeMillis() + "_" + "recharge";
        } else {
            t = Math.random() + "_" + System.currentTimeMillis() + "_" + "recharge";
        }
        String product_name = "云晶币充值";
        String app_uid = "game_user_id";
        String notify_uri = "http://api.sandbox.test.example/api/pay/notify_test";
        String product_id = "recharge_" + payAmount;
        IlongSDK.getInstance();
        // Without a logged-in user the username stays null and is put into the Bundle as null.
        String app_username = IlongSDK.mUserInfo != null ? IlongSDK.mUserInfo.getId() : null;
        startPay(payAmount + "", t, app_uid, notify_uri, product_name, product_id, app_username, uPay);
    }

    /**
     * Packs the order fields into a Bundle under the keys payOnly reads and starts payment for the
     * given method code; on success only the recharge listener is notified, and the page stays
     * open.
     */
    private void startPay(String amount, String app_order_id, String app_uid, String notify_uri,
                          String product_name, String product_id, String app_username, int uPay) {
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount); //该次需要支付的总金额
        bundle.putString("app_order_id", app_order_id); //cp自定义的订单号
        bundle.putString("app_uid", app_uid);  //用户标识
        bundle.putString("notify_uri", notify_uri);  //商户服务端异步通知地址
        bundle.putString("product_name", product_name); //该次所购买的物品名称
        bundle.putString("product_id", product_id);  //物品的id
        bundle.putString("app_username", app_username);  //商户系统的用户名
        IlongSDK.getInstance().payOnly(mActivity, bundle, uPay, new LyPayUtil.OnPaySuccessListener() {
            @Override
            public void OnPaySuccess() {
                if (mRechargeBackListener != null) {
                    mRechargeBackListener.OnRechargeBack();
                }
            }
        });
    }

    /**
     * Implemented by the screen that opens this fragment, to react after a recharge succeeds by
     * either callback path.
     */
    public interface OnRechargeBackListener {
        void OnRechargeBack();
    }
}
