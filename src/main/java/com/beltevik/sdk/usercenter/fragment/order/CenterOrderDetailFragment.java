/*
 * Shows one order's details as label-and-value rows. The order id given to the constructor is sent
 * to the order-detail request when the view is created. A reply with code 200 is turned by setData
 * into nine rows in fixed order, which the adapter displays. The finish time and pay method stay
 * blank unless the status is 200. The activity title switches to the detail title while this
 * screen is active and back to the order-list title when its view is destroyed.
 */
package com.beltevik.sdk.usercenter.fragment.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.adapter.CenterOrderDetailAdapter;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.model.OrderDetailModel;
import com.beltevik.sdk.usercenter.model.UserCenterModel;
import com.beltevik.sdk.usercenter.widget.FullyLinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.sdk.usercenter.widget.v7.widget.LinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.BaseUtil;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CenterOrderDetailFragment extends BaseFragment {
    private RecyclerView rvDetailView;
    private LinearLayoutManager centerViewManager;
    private Context context;
    private CenterOrderDetailAdapter mAdapter;
    private ArrayList<Object> mLists;
    private TextView tvHelp;
    /**
     * Order id from the list screen; sent to the request as a decimal string, so 42 becomes "42".
     */
    private int mId;

    /**
     * The id arrives through a constructor argument, which triggers Android lint's ValidFragment
     * check, so the check is suppressed.
     */
    @SuppressLint("ValidFragment")
    public CenterOrderDetailFragment(int id) {
        mId = id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_user_center_order_detail"), container, false);
        context = mActivity;
        initView(view);
        initData();
        initClick();
        return view;
    }

    @Override
    public void onDestroyView() {
        UserCenterActivity activity = (UserCenterActivity) mActivity;
        // Restores the order-list title so the list screen reads correctly once this one is
        // closed.
        activity.setHomeTitle(ResUtil.getStringId(mActivity, "center_item_order"));
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Shows the back icon and the detail title each time this screen returns to the front.
        setBackIconVisiable(true);
        UserCenterActivity activity = (UserCenterActivity) mActivity;
        activity.setHomeTitle(ResUtil.getStringId(mActivity, "center_order_detail_title"));
        super.onResume();
    }

    private void initView(View view) {
        UserCenterActivity activity = (UserCenterActivity) mActivity;
        activity.setHomeTitle(ResUtil.getStringId(mActivity, "center_order_detail_title"));
        tvHelp = view.findViewById(ResUtil.getId(context, "center_order_detail_help_btn"));
        rvDetailView = view.findViewById(ResUtil.getId(context, "rv_center_home"));
        centerViewManager = new FullyLinearLayoutManager(context);
        rvDetailView.setLayoutManager(centerViewManager);
        mAdapter = new CenterOrderDetailAdapter(context);
        rvDetailView.setAdapter(mAdapter);
    }

    private void initClick() {
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help button only shows a fixed short toast and opens nothing.
                Toast.makeText(mActivity, "暂无客服", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
        LoadingDialogHelper.startProgressDialog(mActivity);
        LySdkUserApi.getOrderDetail(mId + "", new IHttpCallback() {
            @Override
            public void onResponse(String res) {
                try {
                    OrderDetailModel orderDetailModel = JSON.parseObject(res, OrderDetailModel.class);
                    // Any other code leaves the list empty with no message; a parse error is
                    // printed, and the progress dialog is closed in both cases.
                    if (orderDetailModel.getCode() == 200) {
                        setData(orderDetailModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoadingDialogHelper.stopProgressDialog();
            }

            @Override
            public void onFail(IOException e) {
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_error"));
                LoadingDialogHelper.stopProgressDialog();
            }
        });


    }

    private void setData(OrderDetailModel orderDetailModel) {
        // Rows are built in display order: amount, product, game, pay status, created, finished,
        // pay method, order number, source.
        OrderDetailModel.DataBean data=orderDetailModel.getData();
        mLists = new ArrayList<Object>();
        //金钱
        UserCenterModel moneyRow = new UserCenterModel();
        // The amount is in hundredths and is divided by 100.0, so 1999 is passed on as 19.99; the
        // formatted result is prefixed with the yen sign.
        moneyRow.setInfo("\u00a5" + BaseUtil.ForceSetDoubleRoundTwo(data.getAmount()/100.0));
        moneyRow.setName(context.getResources().getString(ResUtil.getStringId(context,"center_order_detail_money")));
        mLists.add(moneyRow);
        //商品名称
        UserCenterModel goodsNameRow = new UserCenterModel();
        goodsNameRow.setInfo(data.getProductName());
        goodsNameRow.setName(context.getResources().getString(ResUtil.getStringId(context,"center_order_detail_goods_name")));
        mLists.add(goodsNameRow);
        UserCenterModel gameNameRow = new UserCenterModel();
        //游戏区服
        gameNameRow.setInfo(data.getGameName());
        gameNameRow.setName(context.getResources().getString(ResUtil.getStringId(context,"center_order_detail_game_name")));
        mLists.add(gameNameRow);
        UserCenterModel payStatusRow = new UserCenterModel();
        //支付状态
        if(data.getStatus()==200){
            payStatusRow.setInfo("支付成功");
        }else {
            payStatusRow.setInfo("未支付");
        }
        payStatusRow.setName(context.getResources().getString(ResUtil.getStringId(context,"center_order_detail_pay_status")));
        mLists.add(payStatusRow);
        UserCenterModel createTimeRow = new UserCenterModel();
        //创建时间
        createTimeRow.setInfo(BaseUtil.timesOne(data.getCreateTime()+""));
        createTimeRow.setName(context.getResources().getString(ResUtil.getStringId(context,"center_order_detail_create_time")));
        mLists.add(createTimeRow);
        UserCenterModel finishTimeRow = new UserCenterModel();
        //完成时间
        if(data.getStatus()==200){
            finishTimeRow.setInfo(BaseUtil.timesOne(data.getFinishTime()+""));
        }else {
            finishTimeRow.setInfo("");
        }
        finishTimeRow.setName(context.getResources().getString(ResUtil.getStringId(context,"center_order_detail_finish_time")));
        mLists.add(finishTimeRow);
        UserCenterModel payStyleRow = new UserCenterModel();
        //充值方式
        if(data.getStatus()==200){
            payStyleRow.setInfo(data.getPayMethod());
        }else {
            payStyleRow.setInfo("");
        }
        payStyleRow.setName(context.getResources().getString(ResUtil.getStringId(context,"center_order_detail_pay_style")));
        mLists.add(payStyleRow);
        UserCenterModel orderNumberRow = new UserCenterModel();
        //订单编号
        orderNumberRow.setInfo(data.getOutTradeNo());
        orderNumberRow.setName(context.getResources().getString(ResUtil.getStringId(context,"center_order_detail_order_number")));
        mLists.add(orderNumberRow);
        UserCenterModel orderFromRow = new UserCenterModel();
        //订单来源
        orderFromRow.setInfo(data.getOrderType());
        orderFromRow.setName(context.getResources().getString(ResUtil.getStringId(context,"center_order_detail_order_from")));
        mLists.add(orderFromRow);
        // mLists is a new list on every call, and the adapter receives all nine rows in one
        // addDatas call.
        mAdapter.addDatas(mLists);
    }
}
