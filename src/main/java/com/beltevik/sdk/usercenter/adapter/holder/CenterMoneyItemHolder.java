/*
 * Binds a money row from UserCenterModel: for view and model type 3004 it shows the name, info and
 * icon resource; other types look up no views and show nothing.
 */
package com.beltevik.sdk.usercenter.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.model.UserCenterModel;

public class CenterMoneyItemHolder extends BaseHolder<UserCenterModel> {
     private  Context mContext = itemView.getContext();//Activity 也算一个 context


    private TextView tvName;
    private ImageView ivImg;
    private TextView tvInfo;

    public CenterMoneyItemHolder(int viewId, ViewGroup parent, int viewType) {
        super(viewId, parent, viewType);

         // Any other viewType leaves all three fields null.
         if(viewType==3004)
        {
            tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
            tvInfo=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_info"));
            ivImg=(ImageView) itemView.findViewById(ResUtil.getId(mContext,"center_item_img"));
        }


    }

    @Override
    public void refreshData(UserCenterModel data, int position) {
        super.refreshData(data, position);
        // Null name or info is replaced with an empty string in the model before display.
        if(data.getInfo()==null)
        {
            data.setInfo("");
        }
        if(data.getName()==null)
        {
            data.setName("");
        }

        // Only type 3004 is drawn, which also keeps other models away from the null fields.
        if(data.getType()==3004)
        {
            tvName.setText(data.getName());
            tvInfo.setText(data.getInfo());
            ivImg.setImageResource(data.getIconId());
        }


    }
}
