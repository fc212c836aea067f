/*
 * Binds a safety-setting row from UserCenterModel: name and info text plus an icon from a drawable
 * resource id, with the same views looked up and filled for every view type.
 */
package com.beltevik.sdk.usercenter.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.model.UserCenterModel;

public class CenterSafeSettingItemHolder extends BaseHolder<UserCenterModel> {
     private  Context mContext = itemView.getContext();//Activity 也算一个 context


    private TextView tvName;
    private ImageView ivImg;
    private TextView tvInfo;

    public CenterSafeSettingItemHolder(int viewId, ViewGroup parent, int viewType) {
        super(viewId, parent, viewType);
        tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
        tvInfo=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_info"));
        ivImg=(ImageView) itemView.findViewById(ResUtil.getId(mContext,"center_item_img"));

    }

    @Override
    public void refreshData(UserCenterModel data, int position) {
        super.refreshData(data, position);
        // Missing name or info is written back into the model as an empty string before the text
        // views are set.
        if(data.getInfo()==null)
        {
            data.setInfo("");
        }
        if(data.getName()==null)
        {
            data.setName("");
        }
        tvName.setText(data.getName());
        tvInfo.setText(data.getInfo());
        // The image always comes from the model's icon resource id, not from a URL.
        ivImg.setImageResource(data.getIconId());

    }
}
