/*
 * Binds an order-detail row: the constructor looks up the name, info and line views for every view
 * type, and refreshData copies the model's name and info into the two text views.
 */
package com.beltevik.sdk.usercenter.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.model.UserCenterModel;

public class CenterOrderDetailItemHolder extends BaseHolder<UserCenterModel> {
     private  Context mContext = itemView.getContext();//Activity 也算一个 context


    private TextView tvName;
    private ImageView ivLine;
    private TextView tvInfo;

    public CenterOrderDetailItemHolder(int viewId, ViewGroup parent, int viewType) {
        super(viewId, parent, viewType);
        tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
        tvInfo=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_info"));
        ivLine=(ImageView) itemView.findViewById(ResUtil.getId(mContext,"center_item_line"));

    }

    @Override
    public void refreshData(UserCenterModel data, int position) {
        super.refreshData(data, position);
        // Unlike the other UserCenterModel holders, no null check or type check is made here;
        // every model is shown the same way.
        tvName.setText(data.getName());
        tvInfo.setText(data.getInfo());
    }
}
