/*
 * Runs a six-digit pay-password flow on a custom keyboard. In modify mode the old password is
 * first checked on the server, then a new one is typed twice, compared, and sent to the update
 * call; set mode (mPayPassword 0) starts at the new-password step. The keyboard calls onClick with
 * its current digit list, which is mirrored into the RecyclerView adapter. At six digits the
 * fields isfirstSetPwd, mNewPwd and mMyOldPwd choose the step. After a successful update a
 * per-user flag is saved, the optional listeners fire, and the page either finishes the activity
 * or goes back.
 */
package com.beltevik.sdk.usercenter.fragment.money;

import android.annotation.SuppressLint;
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

import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.adapter.PayPassInputAdapter;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.widget.FullyLinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.PassKeyBoardView;
import com.beltevik.sdk.usercenter.widget.v7.widget.LinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.DeviceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改和设置支付密码的Fragment
 */

@SuppressLint("ValidFragment")
public class CenterMoneyModifyPayPassFragment extends BaseFragment implements PassKeyBoardView.OnClickPasskeyBoardListener {
    //UI成员变量
    private PassKeyBoardView passKeyBoardView;
    /**
     * Filled in initView with six empty strings so the adapter shows six blank boxes before any
     * key is pressed.
     */
    private List inputLists;//保存密码键盘上用户输入的密码的数据集,用来传递给recyclerview
    private RecyclerView recyclerView;
    private LinearLayoutManager centerViewManager;
    private Context context;
    private PayPassInputAdapter mAdapter;

    //外部传递过来的数据成员变量
    private int mPayPassword;//用来判断是设置支付密码还是修改支付密码,0是设置,非0是修改
    private TextView tvModifyTip;//提示语文字
    private boolean isfirstSetPwd;//为true时当前输入的是新密码
    /**
     * An empty value means the first new entry has not been made yet. It is not cleared on a
     * mismatch, so later entries are compared with the same first entry.
     */
    private String mNewPwd = "";//第一次输入新密码点击完成之后就存起来，然后做比对 入参
    /**
     * Assigned only after verifyPayPassword succeeds, so in set mode it stays empty.
     */
    private String mMyOldPwd = "";//验证成功后保存原密码,用来防止新旧密码相同
    /**
     * Only the value 1001 is checked, in the update success handler; any other value leads to
     * backPage.
     */
    private int mJumpType;//为1001时支付密码设置完成之后直接关闭页面
    public OnDestroyListenerListener mDestroyListenerListener;//销毁当前页面监听接口
    public OnSetPayPassListener mSetPayPassListener;
    private ScrollView svModify;

    /**
     * The constructors differ only in which of jump type, destroy listener or set listener they
     * store. The others stay 0 or null, and the success handler null-checks both listeners before
     * calling them.
     */
    @SuppressLint("ValidFragment")
    public CenterMoneyModifyPayPassFragment(int payPassword) {
        mPayPassword = payPassword;
    }

    public CenterMoneyModifyPayPassFragment(int payPassword, int jumpType) {
        mPayPassword = payPassword;
        mJumpType = jumpType;
    }

    @SuppressLint("ValidFragment")
    public CenterMoneyModifyPayPassFragment(int payPassword,OnDestroyListenerListener onDestroyListenerListener) {
        mPayPassword = payPassword;
        this.mDestroyListenerListener = onDestroyListenerListener;
    }

    @SuppressLint("ValidFragment")
    public CenterMoneyModifyPayPassFragment(int payPassword,OnSetPayPassListener onSetPayPassListener) {
        mPayPassword = payPassword;
        this.mSetPayPassListener = onSetPayPassListener;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        View view = layoutInflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_center_money_modify_pass_old"), container, false);
        // Must be set before initView, which uses context for the layout manager, the adapter and
        // the prompt strings.
        context = mActivity;

        initView(view);
        initData();
        initClick();

        return view;
    }

    private void initView(View view) {
        // The cast assumes the host is UserCenterActivity; both mode branches below set its title
        // through it.
        UserCenterActivity ucAty = (UserCenterActivity) mActivity;
        //密码键盘
        passKeyBoardView = (PassKeyBoardView) view.findViewById(ResUtil.getId(mActivity, "ilong_modify_pay_pass_keyboard"));
        passKeyBoardView.setOnClickPasskeyBoardListener(this);
        //密码recyclerview
        recyclerView = (RecyclerView) view.findViewById(ResUtil.getId(mActivity, "rv_modify_pay_pass"));
        //密码输入提示
        tvModifyTip = (TextView) view.findViewById(ResUtil.getId(mActivity, "tv_modify_old_tip"));
        //修改密码页面sv
        svModify = (ScrollView) view.findViewById(ResUtil.getId(mActivity, "sv_modify_money_pass"));
        centerViewManager = new FullyLinearLayoutManager(context);
        // Horizontal orientation lays the six input boxes out in one row.
        centerViewManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(centerViewManager);
        mAdapter = new PayPassInputAdapter(context, true);
        recyclerView.setAdapter(mAdapter);
        inputLists = new ArrayList();
        for (int i = 0; i < 6; i++) {
            inputLists.add("");
        }
        mAdapter.addInputDatas(inputLists);

        // Set mode skips verification by starting with isfirstSetPwd true. Modify mode starts
        // false, and only a successful verifyPayPassword flips it.
        if(mPayPassword == 0){
            tvModifyTip.setText(context.getResources().getString(ResUtil.getStringId(context,"center_money_pass_modify_new")));

            isfirstSetPwd = true;
            ucAty.setHomeTitle(ResUtil.getStringId(mActivity,"center_money_item_setting_pass"));

        }else{
            tvModifyTip.setText(context.getResources().getString(ResUtil.getStringId(context,"center_money_pass_modify_old")));
            ucAty.setHomeTitle(ResUtil.getStringId(mActivity,"center_money_item_modify_pass"));
        }
        ViewGroup.LayoutParams layoutParams = passKeyBoardView.getLayoutParams();
        // In landscape the keyboard is pinned at 120dp high and the scroll view gets a 140dp
        // bottom margin, so the form sits 20dp above the keyboard.
        if(!DeviceUtil.isScreenOriatationPortrait(mActivity)){
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DeviceUtil.dip2px(mActivity, 120);
            passKeyBoardView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams svLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            svLayoutParams.setMargins(0,0,0,DeviceUtil.dip2px(mActivity,140));
            svModify.setLayoutParams(svLayoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserCenterActivity ucAty = (UserCenterActivity) mActivity;
        // Done in onResume rather than once, so the title bar is shown again whenever this page
        // returns to the front.
        ucAty.setTitleVisable(true);
        ucAty.setChangeCloseBtnColor(false);
    }
    private void initClick() {
    }

    private void initData() {

    }

    @Override
    public void onClick(List numList) {
        // On every key press the adapter is emptied and refilled with the keyboard's whole list,
        // not updated one digit at a time.
        mAdapter.clearData();
        mAdapter.addInputDatas(numList);
        //当输入完6个密码的时候就调用接口做校验
        if(numList.size()==6) {
            String mPwd = getPwdString(numList);
            // The dispatch has three branches: verify the old password, take the first new entry,
            // or confirm against mNewPwd.
            if (!isfirstSetPwd) {//验证原密码
                verifyPayPassword(mPwd);
            } else {
                if (TextUtils.isEmpty(mNewPwd)) {
                    // An entry equal to the verified old password is rejected, and mNewPwd stays
                    // empty, so the next six digits are again treated as the first new entry.
                    if (mPwd.equals(mMyOldPwd)) {
                        Toast.makeText(mActivity, "新密码不能与旧密码相同", Toast.LENGTH_SHORT).show();
                    } else {
                        mNewPwd = mPwd;
                        clearInput();
                        tvModifyTip.setText(context.getResources().getString(ResUtil.getStringId(context, "center_money_pass_modify_confirm")));
                    }
                } else {
                    // On a mismatch only the boxes are cleared; the first entry is kept for the
                    // next attempt.
                    if (!(mPwd.equals(mNewPwd))) {
                        clearInput();
                        ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_money_pass_modify_not_same"));
                    } else {
                        LySdkUserApi.updatePayPassword(mPwd, new IHttpCallback() {
                            @Override
                            public void onResponse(String response) {
                                if (NetworkUtils.isReturnSuc(mActivity, response)) {
                                    // Stores "1" under the user id followed by "haspay_pwd", for
                                    // example "42haspay_pwd", marking locally that this user now
                                    // has a pay password.
                                    DeviceUtil.saveData(mActivity, IlongSDK.mUserInfo.getId() + "haspay_pwd", "1");
                                    if(mSetPayPassListener!=null){
                                        mSetPayPassListener.OnSetPayPass();
                                    }
                                    if(mPayPassword==0){
                                        ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_set_suc"));
                                    }else{
                                        ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_modify_suc"));
                                    }

                                    // 1001 closes the whole activity. Otherwise the page steps
                                    // back and the destroy listener is told.
                                    if(mJumpType == 1001){
                                        mActivity.finish();
                                    }else{
                                        backPage();
                                        if(mDestroyListenerListener!=null){
                                            mDestroyListenerListener.OnDestroyListener();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(IOException e) {
                                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_modify_fail"));
                            }
                        });
                    }
                }
            }
            // Runs after every six-digit branch, resetting the keyboard's own list so the next
            // press starts a fresh entry. The server calls are asynchronous, so this happens
            // before their responses arrive.
            passKeyBoardView.clearInputLists();
        }

    }

    /**
     * Resets both the keyboard list and the adapter; the adapter is refilled with an empty list,
     * not with initView's six placeholders.
     */
    private void clearInput() {
        passKeyBoardView.clearInputLists();
        mAdapter.clearData();
        mAdapter.addInputDatas(new ArrayList());
    }

    @NonNull
    private String getPwdString(List numList) {
        // Concatenates the string form of each element; for example ["1","2","3","4","5","6"]
        // gives "123456". The trim removes only leading and trailing whitespace.
        String mPwd = "";
        for (int i = 0; i < numList.size(); i++) {
            mPwd += numList.get(i);
        }
        mPwd = mPwd.trim();
        return mPwd;
    }


    //验证原支付密码
    private void verifyPayPassword(final String pwd){
        // On success it clears the boxes, switches the prompt to the new-password step and
        // remembers pwd. On a rejected reply or a network error it clears the boxes and resets
        // mMyOldPwd; isfirstSetPwd keeps its value, so in modify mode the next six digits are
        // verified again.
        LySdkUserApi.verifyPayPassword(pwd, new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                if(NetworkUtils.isReturnSuc(mActivity, response)){

                    clearInput();
                    tvModifyTip.setText(context.getResources().getString(ResUtil.getStringId(context,"center_money_pass_modify_new")));
                    isfirstSetPwd = true;
                    mMyOldPwd = pwd;
                }else{
                    clearInput();
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_verify_error"));
                    mMyOldPwd = "";
                }
            }
            @Override
            public void onFail(IOException e) {
                clearInput();
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_verify_fail"));
                mMyOldPwd = "";
            }
        });
    }

    /**
     * Called after a successful update, only when the page goes back instead of finishing the
     * activity.
     */
    public interface OnDestroyListenerListener{
        void OnDestroyListener();
    }

    /**
     * Called on every successful update, before the success toast and before the page closes.
     */
    public interface OnSetPayPassListener{
        void OnSetPayPass();
    }


    /**
     * Only delegates; the destroy listener is fired from the update success handler, not here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
