/*
 * Binds one order row from CenterOrderModel: the game icon through the remote image loader, game
 * and product names, a payment status whose text and color depend on the status code, and the
 * amount with a ¥ sign.
 */
package com.beltevik.sdk.usercenter.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelin.sdk.common.R;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.helper.GlideUtils;
import com.beltevik.sdk.usercenter.model.CenterOrderModel;
import com.beltevik.util.BaseUtil;

public class CenterOrderItemHolder extends BaseHolder<CenterOrderModel> {
     private  Context mContext = itemView.getContext();//Activity 也算一个 context


    private TextView tvName;
    private ImageView ivImg;
    private TextView tvInfo;//游戏道具
    private TextView tvPlatform;
    private TextView tvStatus;
    private TextView tvMoney;
    private ImageView ivLine;


    public CenterOrderItemHolder(int viewId, ViewGroup parent, int viewType) {
        super(viewId, parent, viewType);
        // All views are looked up once per holder, whatever the view type.
        ivImg=(ImageView) itemView.findViewById(ResUtil.getId(mContext,"center_item_order_img"));

        tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_order_name"));

        tvInfo=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_order_game_tool"));

        tvPlatform =(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_order_platform"));

        tvStatus=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_order_status"));

        tvMoney=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_order_money"));

        ivLine=(ImageView) itemView.findViewById(ResUtil.getId(mContext,"center_item_order_line"));

    }

    @Override
    public void refreshData(CenterOrderModel data, int position) {
        super.refreshData(data, position);

        // The icon always goes to the remote loader, with no http prefix check as in the home
        // holder.
        GlideUtils.LoadDefaultOpinionCircleCornerImage(mContext,data.getGameIcon(),ivImg);

        tvName.setText(data.getGameName());

        tvInfo.setText(data.getProductName());


        // Only status 200 counts as paid; every other value, including 0, gets the unpaid text and
        // color.
        if(data.getStatus()==200)
        {
            tvStatus.setText("支付成功");

            tvStatus.setTextColor(mContext.getResources().getColor(R.color.center_order_pay_success));
        }
        else
        {
            tvStatus.setText("未完成支付");

            tvStatus.setTextColor(mContext.getResources().getColor(R.color.center_order_pay_fail));
        }



        // The amount is in hundredths: 1999 divided by 100.0 gives 19.99, which is passed to
        // BaseUtil.ForceSetDoubleRoundTwo and prefixed with ¥; the .0 keeps the division
        // floating-point.
        tvMoney.setText("¥"+ BaseUtil.ForceSetDoubleRoundTwo(data.getAmount()/100.0));
    }
}
