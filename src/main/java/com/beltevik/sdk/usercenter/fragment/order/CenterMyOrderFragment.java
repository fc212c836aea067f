/*
 * Lists the user's orders and opens a detail screen for the tapped one. onCreateView builds the
 * RecyclerView, starts the order request and then wires clicks. The reply fills mLists, which the
 * adapter shows and the click handler indexes by position. An empty-state layout is toggled from
 * the reply. The activity's title and back icon are set while this screen is active and reset when
 * its view is destroyed.
 */
package com.beltevik.sdk.usercenter.fragment.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.adapter.CenterOrderAdapter;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.model.CenterOrderModel;
import com.beltevik.sdk.usercenter.model.OrderListModel;
import com.beltevik.sdk.usercenter.widget.FullyLinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.ItemClickSupport;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.sdk.usercenter.widget.v7.widget.LinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

public class CenterMyOrderFragment extends BaseFragment {
    private RecyclerView rvOrderView;
    private LinearLayoutManager centerViewManager;
    private Context context;
    private CenterOrderAdapter mAdapter;
    /**
     * Orders in display order; a tap at position n opens the order at mLists.get(n).
     */
    private ArrayList<Object> mLists;
    private LinearLayout mLoadfailure;//无数据时展示

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_user_center_myorder"), container, false);
        // context must be set before initView, which resolves view ids through it.
        context = mActivity;
        initView(view);
        // initData creates mLists synchronously before the request starts, so the list exists by
        // the time initClick installs the handler that reads it.
        initData();
        initClick();
        return view;
    }

    private void initView(View view) {
        UserCenterActivity activity = (UserCenterActivity) mActivity;
        activity.setHomeTitle(ResUtil.getStringId(mActivity, "center_item_order"));
        rvOrderView = view.findViewById(ResUtil.getId(context, "rv_center_home"));
        mLoadfailure = view.findViewById(ResUtil.getId(context, "ll_order_loadfailure"));
        centerViewManager = new FullyLinearLayoutManager(context);
        rvOrderView.setLayoutManager(centerViewManager);
        mAdapter = new CenterOrderAdapter(context);
        rvOrderView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        // Puts back the main title and hides the back icon that onResume showed.
        setUserCenterMainTitle();
        setBackIconVisiable(false);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        setBackIconVisiable(true);
        UserCenterActivity activity = (UserCenterActivity) mActivity;
        // The title is set again on every resume so the order-list title returns when this screen
        // comes back to the front.
        activity.setHomeTitle(ResUtil.getStringId(mActivity, "center_item_order"));
        super.onResume();
    }

    private void initClick() {
        ItemClickSupport clickSupport = ItemClickSupport.addTo(rvOrderView);
        clickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, View view, int position) {
                // Example: tapping the third row reports position 2 and opens the order at
                // mLists.get(2).
                CenterOrderModel model = (CenterOrderModel) mLists.get(position);
                clickItem(model);
            }
        });
    }

    private void clickItem(CenterOrderModel model) {
        // Only the order's id is handed over; the detail screen requests everything else itself.
        jumpNextFragment(new CenterOrderDetailFragment(model.getId()), CenterOrderDetailFragment.class.getName());
    }

    /**
     * Runs once per view creation, so addDatas in the callback always fills a fresh adapter. A
     * null order list or a parse error is caught and printed, and the empty-state view is shown.
     */
    private void initData() {
        LoadingDialogHelper.startProgressDialog(mActivity);
        // A new list for each view, so rows from an earlier view never mix with this reply.
        mLists = new ArrayList<Object>();

        LySdkUserApi.getOrder(new IHttpCallback() {
            @Override
            public void onResponse(String res) {
                try {
                    OrderListModel orderListModel = JSON.parseObject(res, OrderListModel.class);
                    mLists.clear();
                    mLists.addAll(orderListModel.getData());
                    mAdapter.addDatas(mLists);
                    // The empty-state layout is shown when the server returned no orders, and by
                    // the catch below for a reply that can't be read.
                    if (mLists.size() > 0) {
                        mLoadfailure.setVisibility(View.GONE);
                    } else {
                        mLoadfailure.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadfailure.setVisibility(View.VISIBLE);
                }
                LoadingDialogHelper.stopProgressDialog();
            }

            @Override
            public void onFail(IOException e) {
                // A network failure only shows a toast and closes the dialog; the list stays empty
                // and the empty-state view keeps the visibility the layout gives it.
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_error"));
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }
}
