/*
 * Binds user-info rows of type 3004 or 3006 from UserCenterModel, filling name and info text, and
 * centers the name horizontally when it matches the center_userinfo_screenshut string resource.
 */
package com.beltevik.sdk.usercenter.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.model.UserCenterModel;

public class CenterUserInfoItemHolder extends BaseHolder<UserCenterModel> {
     private  Context mContext = itemView.getContext();//Activity 也算一个 context


    private TextView tvName;
    private ImageView ivImg;
    private TextView tvInfo;

    public CenterUserInfoItemHolder(int viewId, ViewGroup parent, int viewType) {
        super(viewId, parent, viewType);
        // The single | evaluates both comparisons but gives the same result as ||; other view
        // types leave both text views null.
        if(viewType==3006|viewType==3004)
        {
            tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_name"));
            tvInfo=(TextView) itemView.findViewById(ResUtil.getId(mContext,"center_item_info"));
        }


    }

    @Override
    public void refreshData(UserCenterModel data, int position) {
        super.refreshData(data, position);
        if(data.getInfo()==null)
        {
            data.setInfo("");
        }
        if(data.getName()==null)
        {
            data.setName("");
        }

        // Models of other types are skipped, which also keeps refreshData away from the null
        // fields.
        if(data.getType()==3004|data.getType()==3006)
        {
            tvName.setText(data.getName());
            tvInfo.setText(data.getInfo());
            // When the trimmed name equals the center_userinfo_screenshut string, the name is
            // centered horizontally; any other name drops the rule a reused row may carry.
            if(mContext.getString(ResUtil.getStringId(mContext,"center_userinfo_screenshut")).trim().equals(data.getName().trim()))
            {
                // The cast assumes the name view sits in a RelativeLayout, since CENTER_HORIZONTAL
                // is a RelativeLayout rule.
                RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) tvName.getLayoutParams();

                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

                tvName.setLayoutParams(lp);
            }
            else
            {
                ((RelativeLayout.LayoutParams) tvName.getLayoutParams()).removeRule(RelativeLayout.CENTER_HORIZONTAL);
                // removeRule changes the params object in place without setLayoutParams, so a
                // layout pass is requested to apply it.
                tvName.requestLayout();
            }

        }

    }
}
