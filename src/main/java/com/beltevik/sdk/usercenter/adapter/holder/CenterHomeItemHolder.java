/*
 * Binds user-center home rows from UserCenterModel. The constructor looks up views by the row's
 * view type, while refreshData fills them by the model's type, so a holder built for one type must
 * only be bound with models of that same type. Type 3002 loads an avatar image and forwards taps
 * on it to the listener given through setItemClickListener. Types 3004 and 3006 show an icon
 * resource, 3009 shows name and info, and 3001, 3003 and 3007 show only a name.
 */
package com.beltevik.sdk.usercenter.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.helper.GlideUtils;
import com.beltevik.sdk.usercenter.model.UserCenterModel;

/**
 * 用户中心首页
 */

public class CenterHomeItemHolder extends BaseHolder<UserCenterModel> {
     /**
      * Field initializers run after the super constructor, so itemView is already inflated here
      * and the lookups below can use this context.
      */
     private  Context mContext = itemView.getContext();//Activity 也算一个 context


    private TextView tvName;
    private ImageView ivImg;
    private TextView tvInfo;

    /**
     * Stays null until setItemClickListener is called; the avatar tap of a 3002 row calls it, so
     * it has to be set before such a tap.
     */
    private ItemClickListener clickListener;

    public CenterHomeItemHolder(int viewId, ViewGroup parent, int viewType) {
        super(viewId, parent, viewType);

        // Types not listed here, such as 3005 or 3008, leave all three view fields null; a type
        // that needs fewer views looks up only those.
        if(viewType==3001)
        {
            tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
        }
        else if (viewType==3002)//用户头像 昵称
        {
            tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
            tvInfo=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_info"));
            ivImg=(ImageView) itemView.findViewById(ResUtil.getId(mContext,"center_item_img"));
        }
        else if (viewType==3003)
        {
            tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
        }
        else if (viewType==3004)
        {
            tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
            tvInfo=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_info"));
            ivImg=(ImageView) itemView.findViewById(ResUtil.getId(mContext,"center_item_img"));
        }
        else if (viewType==3006)
        {
            tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
            tvInfo=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_info"));
            ivImg=(ImageView) itemView.findViewById(ResUtil.getId(mContext,"center_item_img"));
        }
        else if (viewType==3007)
        {
            tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
        }
        else if (viewType==3009)
        {
            tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
            tvInfo=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_info"));
        }

    }

    @Override
    public void refreshData(UserCenterModel data, int position) {
        super.refreshData(data, position);
        // Null text is replaced with an empty string in the model itself, so binding changes the
        // caller's object.
        if(data.getInfo()==null)
        {
            data.setInfo("");
        }
        if(data.getName()==null)
        {
            data.setName("");
        }

        if(data.getType()==3001)
        {
            tvName.setText(data.getName());
        }
        else if (data.getType()==3002)
        {
            tvName.setText(data.getName());
            tvInfo.setText(data.getInfo());
            // Only a URL beginning with http goes to the remote loader; null or any other value
            // goes to the local loader.
            if(data.getImgUrl()!=null&&data.getImgUrl().startsWith("http"))
            GlideUtils.LoadDefaultOpinionCircleCornerImage(mContext,data.getImgUrl(),ivImg);
            else
                GlideUtils.LoadDefaultOpinionLocalCircleCornerImage(mContext,data.getImgUrl(),ivImg);
            // Each bind installs a new listener in place of the previous one, so a recycled view
            // keeps no handler from its earlier row.
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.clickAvatar();
                }
            });
        }
        else if (data.getType()==3003)
        {
            tvName.setText(data.getName());

        }
        else if (data.getType()==3004)
        {
            tvName.setText(data.getName());
            tvInfo.setText(data.getInfo());
            // Rows 3004 and 3006 take their picture from the model's icon resource id instead of a
            // URL.
            ivImg.setImageResource(data.getIconId());
        }
        else if (data.getType()==3006)
        {
            tvName.setText(data.getName());
            tvInfo.setText(data.getInfo());
            ivImg.setImageResource(data.getIconId());
        }
        else if (data.getType()==3007)
        {
            tvName.setText(data.getName());
        }
        else if (data.getType()==3009)
        {
            tvName.setText(data.getName());
            tvInfo.setText(data.getInfo());
        }

    }
    public interface ItemClickListener{
         void clickAvatar();
    }
    /**
     * 点击头像回调接口
     * @param clickListener
     */
    public  void setItemClickListener(ItemClickListener clickListener){
        this.clickListener=clickListener;
    }
}
