/*
 * Shows the wallet screen of the user center: a balance line plus a short menu for recharging,
 * setting or changing the payment password and recovering a forgotten one. onCreateView builds the
 * views and fills the menu at once from whatever balance record the fragment already holds.
 * getData then refreshes it: its reply replaces moneyModel and reruns initData, which rebuilds the
 * menu. Item clicks index straight into mLists, so that list and the adapter's rows must stay in
 * the same order. Lifecycle and back-button handlers switch the hosting UserCenterActivity's title
 * and close button between this screen's look and the main page's look.
 */
package com.beltevik.sdk.usercenter.fragment.money;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.adapter.CenterMoneyAdapter;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.model.MyMoneyModel;
import com.beltevik.sdk.usercenter.model.UserCenterModel;
import com.beltevik.sdk.usercenter.widget.FullyLinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.ItemClickSupport;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.sdk.usercenter.widget.v7.widget.LinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.BaseUtil;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CenterMyMoneyFragment extends BaseFragment {
    /**
     * Ids stored on the clickable menu rows and matched in clickItem; a row whose id equals none
     * of them does nothing when tapped.
     */
    private static final int TYPE_PAY = 1001;
    private static final int TYPE_MODIFY_PASS = 1002;
    private static final int TYPE_FORGET_PASS = 1003;
    private RecyclerView rvMoneyView;
    private LinearLayoutManager centerViewManager;
    private Context context;
    private TextView tvMoney;
    private CenterMoneyAdapter mAdapter;
    /**
     * Rows handed to the adapter, in display order; the position the click listener reports is
     * used directly as an index into this list.
     */
    private ArrayList<Object> mLists;
    private ImageView ivBack;
    /**
     * Last parsed balance reply; null until the first successful response, and kept on the
     * fragment instance, so a rebuilt view first shows the previous balance until the new request
     * answers.
     */
    private MyMoneyModel moneyModel;
    /**
     * Notified after the recharge screen reports back, so the caller can refresh its own data.
     */
    public OnMyMoneyBackListener mMyMoneyBackListener;


    /**
     * Fragment constructors that take arguments trigger Android lint's ValidFragment check, which
     * is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public CenterMyMoneyFragment(OnMyMoneyBackListener mMyMoneyBackListener) {
        this.mMyMoneyBackListener = mMyMoneyBackListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_user_center_mymoney"), container, false);
        // context must be set before initView and initData, which resolve ids, strings and
        // drawables through it.
        context = mActivity;
        initView(view);
        // initData runs before getData so the menu appears right away; getData later calls
        // initData again with fresh data, which clears and refills the same list.
        initData();
        getData();
        // Click wiring comes after initData, so mLists already exists when the handler can first
        // read it.
        initClick();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Undoes what initView and onResume changed: main title, no back icon, activity title
        // shown again, close button colour flag reset.
        setUserCenterMainTitle();
        setBackIconVisiable(false);
        UserCenterActivity activity = (UserCenterActivity) mActivity;
        activity.setTitleVisable(true);
        activity.setChangeCloseBtnColor(false);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        setBackIconVisiable(true);
        UserCenterActivity activity = (UserCenterActivity) mActivity;
        // Hides the activity title and sets the close button colour flag while this screen is
        // shown; onHiddenChanged, onDestroyView and the back button undo both.
        activity.setTitleVisable(false);
        activity.setChangeCloseBtnColor(true);
        super.onResume();
    }

    private void initView(View view) {
        UserCenterActivity activity = (UserCenterActivity) mActivity;
        activity.setTitleVisable(false);
        activity.setChangeCloseBtnColor(true);
        // Views are looked up by resource name through ResUtil rather than through generated R
        // constants.
        rvMoneyView = view.findViewById(ResUtil.getId(context, "center_mymoney_recycleview"));
        tvMoney = view.findViewById(ResUtil.getId(context, "center_money_tv"));
        ivBack = view.findViewById(ResUtil.getId(context, "iv_center_home_back"));
        centerViewManager = new FullyLinearLayoutManager(context);
        rvMoneyView.setLayoutManager(centerViewManager);
        mAdapter = new CenterMoneyAdapter(context);
        rvMoneyView.setAdapter(mAdapter);
    }

    private void initClick() {
        ItemClickSupport clickSupport = ItemClickSupport.addTo(rvMoneyView);
        clickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, View view, int position) {
                // Spacer and divider rows are passed on too; clickItem acts only on ids equal to
                // one of the three constants.
                UserCenterModel model = (UserCenterModel) mLists.get(position);
                clickItem(model);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // backPage leaves this screen, and the calls after it restore the main look right
                // away on the back tap, the same steps onDestroyView repeats.
                backPage();
                setUserCenterMainTitle();
                setBackIconVisiable(false);
                UserCenterActivity activity = (UserCenterActivity) mActivity;
                activity.setTitleVisable(true);
                activity.setChangeCloseBtnColor(false);
                Log.e("CenterMyMoneyFragment","ivBack click");
            }
        });
    }

    private void clickItem(UserCenterModel model) {
        // Example: with a password set the list is gap, pay, line, modify, line, forget, line, so
        // a tap at position 5 carries TYPE_FORGET_PASS and a tap at position 1 carries TYPE_PAY.
        switch (model.getId()) {
            case TYPE_PAY:
                // When the recharge screen calls back, the balance is fetched again and the outer
                // listener, if one was given, is told.
                jumpNextFragment(new CenterMoneyRechargeFragment(new CenterMoneyRechargeFragment.OnRechargeBackListener() {
                    @Override
                    public void OnRechargeBack() {
                        getData();
                        if (mMyMoneyBackListener != null) {
                            mMyMoneyBackListener.OnMyMoneyBack();
                        }
                    }
                }), CenterMoneyRechargeFragment.class.getName());
                break;
            case TYPE_MODIFY_PASS:
                // The modify screen needs the current payPassword flag, so with no balance reply
                // yet the request is retried and a network-failure toast shown instead of opening
                // it.
                if (moneyModel != null) {
                    jumpNextFragment(new CenterMoneyModifyPayPassFragment(moneyModel.getPayPassword(),
                            new CenterMoneyModifyPayPassFragment.OnSetPayPassListener() {
                                @Override
                                public void OnSetPayPass() {
                                    // Refetching rebuilds the rows, so the password row label and
                                    // the forget row follow the new payPassword value.
                                    getData();
                                }
                            }), CenterMoneyModifyPayPassFragment.class.getName());
                } else {
                    getData();
                    Toast.makeText(mActivity, "网络访问失败，请重试", Toast.LENGTH_SHORT).show();
                }

                break;
            case TYPE_FORGET_PASS:
                if (moneyModel == null) {
                    getData();
                    Toast.makeText(mActivity, "网络访问失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    // A flag of 0 matches the set-password label in initData and only shows a
                    // toast asking for a password first; the forgotten-password screen opens for
                    // any other value.
                    if (moneyModel.getPayPassword() == 0) {
                        Toast.makeText(mActivity, "请先设置支付密码", Toast.LENGTH_SHORT).show();
                    } else {
                        jumpNextFragment(new CenterMoneyForgotPayPassFragment(), CenterMoneyForgotPayPassFragment.class.getName());
                    }
                }
                break;
        }
    }

    private void getData() {
        // The progress dialog is stopped in both callbacks, and in onResponse after the catch, so
        // a bad reply does not leave it showing.
        LoadingDialogHelper.startProgressDialog(mActivity);
        LySdkUserApi.getMyMoneyHome(new IHttpCallback() {
            @Override
            public void onResponse(String res) {
                try {

                    // Any exception from extracting the payload, parsing it or rebuilding the rows
                    // is printed, and the steps already done stay in effect.
                    String moneyData = NetworkUtils.getReturnData(mActivity, res);
                    moneyModel = JSON.parseObject(moneyData, MyMoneyModel.class);
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoadingDialogHelper.stopProgressDialog();
            }

            @Override
            public void onFail(IOException e) {
                // A network failure keeps moneyModel at its last value, so the modify and forget
                // rows keep acting on it; with no value yet, tapping them retries and shows the
                // network-failure toast.
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }

    private void initData() {
        if (moneyModel != null && moneyModel.getMoney() != null) {
            // The amount is in hundredths and keeps its cents: "12345" shows as 123.45 and "25000" as
            // 250. A non-numeric amount throws NumberFormatException.
            tvMoney.setText(BaseUtil.hundredthsToText(moneyModel.getMoney()));
        }
        // mLists is created once and then cleared, so the list the click handler reads stays the
        // same object across refreshes.
        if (mLists == null) {
            mLists = new ArrayList<Object>();
        }
        mLists.clear();
        UserCenterModel topGap = new UserCenterModel();
        topGap.setType(3005);
        mLists.add(topGap);
        UserCenterModel payRow = new UserCenterModel();
        payRow.setId(TYPE_PAY);
        payRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_money_item_pay")));
        payRow.setIconId(ResUtil.getDrawableId(context, "ilong_money_item_pay"));
        payRow.setType(3004);
        mLists.add(payRow);
        UserCenterModel payLine = new UserCenterModel();
        payLine.setType(3008);
        mLists.add(payLine);
        UserCenterModel passRow = new UserCenterModel();
        passRow.setId(TYPE_MODIFY_PASS);
        // Row label: 0 gives the set-password text; 1, any other value, or no reply yet gives the
        // modify text.
        if (moneyModel != null && moneyModel.getPayPassword() == 0) {
            //没有设置支付密码
            passRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_money_item_setting_pass")));
        } else {
            passRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_money_item_modify_pass")));
        }
        passRow.setIconId(ResUtil.getDrawableId(context, "ilong_money_item_modify_pass"));
        passRow.setType(3004);
        mLists.add(passRow);

        UserCenterModel passLine = new UserCenterModel();
        passLine.setType(3008);
        mLists.add(passLine);
        // The forget row and its divider are added only for a flag of exactly 1, so the list has
        // seven entries then and five otherwise.
        if (moneyModel != null && moneyModel.getPayPassword() == 1) {
            //设置了支付密码
            UserCenterModel forgetPassRow = new UserCenterModel();
            forgetPassRow.setId(TYPE_FORGET_PASS);
            forgetPassRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_money_item_forget_pass")));
            forgetPassRow.setIconId(ResUtil.getDrawableId(context, "ilong_money_item_forget_pass"));
            forgetPassRow.setType(3004);
            mLists.add(forgetPassRow);

            UserCenterModel forgetPassLine = new UserCenterModel();
            forgetPassLine.setType(3008);
            mLists.add(forgetPassLine);
        }

        // The adapter is emptied first because addDatas runs on every refresh and would otherwise
        // receive the rows again on top of the old ones.
        mAdapter.clearData();
        mAdapter.addDatas(mLists);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding this fragment restores the activity title and close button; showing it again
        // reapplies this screen's look, as onResume does.
        if (hidden) {
            UserCenterActivity activity = (UserCenterActivity) mActivity;
            activity.setTitleVisable(true);
            activity.setChangeCloseBtnColor(false);
        } else {
            UserCenterActivity activity = (UserCenterActivity) mActivity;
            activity.setTitleVisable(false);
            activity.setChangeCloseBtnColor(true);
        }
    }

    public interface OnMyMoneyBackListener {
        void OnMyMoneyBack();
    }
}
