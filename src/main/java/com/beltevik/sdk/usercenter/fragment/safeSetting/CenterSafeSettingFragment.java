/*
 * Shows the account-safety list in the user center. initData builds four fixed rows locally
 * (phone, mail, security question, ID card), then getData fetches the binding status from the
 * server and pushes it into the adapter. Tapping a row opens the matching detail fragment and
 * gives it a back listener. That listener refetches the status and notifies the
 * OnSettingChangeListener supplied at construction. homeModel starts as an empty SafeHomeModel and
 * is replaced on each successful fetch, so a tap before the first response passes that empty
 * model's flags. The loading dialog opened in initData is closed in both getData callbacks.
 */
package com.beltevik.sdk.usercenter.fragment.safeSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.adapter.CenterSafeSettingAdapter;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.model.SafeHomeModel;
import com.beltevik.sdk.usercenter.model.UserCenterModel;
import com.beltevik.sdk.usercenter.widget.FullyLinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.ItemClickSupport;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.sdk.usercenter.widget.v7.widget.LinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 类描述：安全设置主Fragment
 */
@SuppressLint("ValidFragment")
public class CenterSafeSettingFragment extends BaseFragment {
    private RecyclerView rvSafeView;
    /**
     * These TYPE values are stored as row ids in initData, and clickItem switches on them, so they
     * must stay distinct from each other.
     */
    public static final int TYPE_PHONE = 2001; // 手机
    public static final int TYPE_IDCARD = 2002; // 身份证
    public static final int TYPE_MAIL = 2003; // 邮箱
    public static final int TYPE_QUESTION = 2004; // 密码问题

    private LinearLayoutManager centerViewManager;

    /**
     * Holds the rows in display order. Click positions index straight into this list, so it must
     * stay identical to what was handed to the adapter.
     */
    private ArrayList<Object> mLists;
    private CenterSafeSettingAdapter mAdapter;
    /**
     * Starts as a fresh instance so clickItem never reads null before the first response. A
     * successful getData replaces it as a whole.
     */
    private SafeHomeModel homeModel = new SafeHomeModel();
    private Context context;
    /**
     * May be null, and every use checks it first.
     */
    private OnSettingChangeListener mSettingChangeListener;
    @SuppressLint("ValidFragment")
    public CenterSafeSettingFragment(OnSettingChangeListener onSettingChangeListener) {
        this.mSettingChangeListener = onSettingChangeListener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Order matters. context must be set before initView builds the layout manager and
        // adapter. initData fills mAdapter, and initClick needs rvSafeView.
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_user_center_safe_setting"), container, false);
        context = mActivity;
        initView(view);
        initData();
        initClick();
        return view;
    }


    /**
     * Attaches a FullyLinearLayoutManager and an adapter that is still empty. initData fills it
     * afterwards.
     */
    private void initView(View view) {
        setUserCenterTitle(ResUtil.getStringId(mActivity, "center_item_safe"));
        rvSafeView = (RecyclerView) view.findViewById(ResUtil.getId(context, "rv_center_home"));
        centerViewManager = new FullyLinearLayoutManager(context);
        rvSafeView.setLayoutManager(centerViewManager);
        mAdapter = new CenterSafeSettingAdapter(context);
        rvSafeView.setAdapter(mAdapter);
    }


    @Override
    public void onDestroyView() {
        // Undoes what onResume sets: puts back the main user-center title and hides the back icon
        // before the view is torn down.
        setUserCenterMainTitle();
        setBackIconVisiable(false);
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        setBackIconVisiable(true);
        setUserCenterTitle(ResUtil.getStringId(mActivity, "center_item_safe"));
    }


    private void initClick() {
        ItemClickSupport mItemClickSupport = ItemClickSupport.addTo(rvSafeView);
        mItemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, View view, int position) {
                // position indexes mLists directly. This relies on the adapter rows being mLists
                // in the same order, as passed to addDatas. Every entry must be a UserCenterModel.
                UserCenterModel userCenterModel = (UserCenterModel) mLists.get(position);
                clickItem(userCenterModel);
            }
        });
    }

    /**
     * Every branch passes a back listener that calls getData and then mSettingChangeListener.
     * Phone, mail and question also pass the current homeModel bind flag through
     * jumpNextFragmentWithData. ID card uses jumpNextFragment with no data. Ids outside the four
     * TYPE constants do nothing.
     */
    private void clickItem(UserCenterModel entity) {
        switch (entity.getId()) {
            case TYPE_PHONE:
                jumpNextFragmentWithData(new CenterSafePhoneFragment(new OnSafeSettingBackListener() {
                    @Override
                    public void OnSafeSettingBack() {
                        getData();
                        if(mSettingChangeListener != null)
                            mSettingChangeListener.OnSettingChange();
                    }
                }), CenterSafePhoneFragment.class.getName(), homeModel.isBindMobile());
                break;
            case TYPE_IDCARD:
                jumpNextFragment(new CenterSafeIDCardFragment(new OnSafeSettingBackListener() {
                    @Override
                    public void OnSafeSettingBack() {
                        getData();
                        if(mSettingChangeListener != null)
                            mSettingChangeListener.OnSettingChange();
                    }
                }), CenterSafeIDCardFragment.class.getName());
                break;
            case TYPE_MAIL:
                jumpNextFragmentWithData(new CenterSafeMailFragment(new OnSafeSettingBackListener() {
                    @Override
                    public void OnSafeSettingBack() {
                        getData();
                        if(mSettingChangeListener != null)
                            mSettingChangeListener.OnSettingChange();
                    }
                }), CenterSafeMailFragment.class.getName(), homeModel.isBindEmail());
                break;
            case TYPE_QUESTION:
                jumpNextFragmentWithData(new CenterSafeQuestionFragment(new OnSafeSettingBackListener() {
                    @Override
                    public void OnSafeSettingBack() {
                        // Only the question branch pops the back stack first. With flags 0 it pops
                        // down to the entry named after this class and keeps that entry, so this
                        // screen is on top before the refresh.
                        mActivity.getFragmentManager().popBackStackImmediate(CenterSafeSettingFragment.class.getName(), 0);
                        getData();
                        if(mSettingChangeListener != null)
                            mSettingChangeListener.OnSettingChange();
                    }
                }), CenterSafeQuestionFragment.class.getName(), homeModel.isBindQuestion());
                break;
            default:
                break;
        }

    }


    /**
     * On a usable response, parses a new SafeHomeModel and refreshes every row from it. If
     * getReturnData returns null, the old model and rows are kept. Both callbacks close the
     * progress dialog, whether or not one is showing.
     */
    private void getData() {

        LySdkUserApi.getSafeSettingHome(new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                String data = NetworkUtils.getReturnData(mActivity, response);
                if (data != null) {
                    homeModel = JSON.parseObject(data, SafeHomeModel.class);
                    // SDK中已有手机号时，视为已绑定手机
                    if (IlongSDK.getInstance().hasPhone()) {
                        homeModel.setBindMobile(true);
                    }
                    // Runs after the phone override, so the phone row reflects the local flag even
                    // when the server reported it unbound.
                    mAdapter.refreshAllData(homeModel);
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
     * Opens the dialog that getData's callbacks close. It rebuilds mLists and clears the adapter
     * first, so a second onCreateView does not double the rows. Rows are added as phone, mail,
     * question, ID card, which is also their on-screen order.
     */
    private void initData() {
        LoadingDialogHelper.startProgressDialog(mActivity);
        mLists = new ArrayList<Object>();
        mAdapter.clearData();
        UserCenterModel phoneModel = new UserCenterModel();
        phoneModel.setId(TYPE_PHONE);
        phoneModel.setIconId(ResUtil.getDrawableId(context, "ilong_center_safe_phone"));
        phoneModel.setName(context.getResources().getString(ResUtil.getStringId(context, "center_safe_setting_phone_item")));
        mLists.add(phoneModel);
        UserCenterModel mailModel = new UserCenterModel();
        mailModel.setId(TYPE_MAIL);
        mailModel.setIconId(ResUtil.getDrawableId(context, "ilong_center_safe_mail"));
        mailModel.setName(context.getResources().getString(ResUtil.getStringId(context, "center_safe_setting_mail")));
        mLists.add(mailModel);
        UserCenterModel questionModel = new UserCenterModel();
        questionModel.setId(TYPE_QUESTION);
        questionModel.setIconId(ResUtil.getDrawableId(context, "ilong_center_safe_question"));
        questionModel.setName(context.getResources().getString(ResUtil.getStringId(context, "center_safe_setting_question")));
        mLists.add(questionModel);
        UserCenterModel idcardModel = new UserCenterModel();
        idcardModel.setId(TYPE_IDCARD);
        idcardModel.setIconId(ResUtil.getDrawableId(context, "ilong_center_safe_idcard"));
        idcardModel.setName(context.getResources().getString(ResUtil.getStringId(context, "center_safe_setting_idcard")));
        mLists.add(idcardModel);
        // The rows show at once in their default state; the binding status arrives later, when
        // getData's async callback refreshes them.
        mAdapter.addDatas(mLists);
        getData();
    }

    /**
     * Implemented by the host and fired after any detail screen reports a change back to this one.
     */
    public  interface OnSettingChangeListener {
        void OnSettingChange();
    }


    /**
     * Handed to each detail fragment, which calls it when returning here.
     */
    public interface OnSafeSettingBackListener {
        void OnSafeSettingBack();
    }
}
