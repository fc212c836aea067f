/*
 * Shows one cell of a payment-password input row, either the typed character or a mask, and hides
 * the separator image for the cell bound at position -1.
 */
package com.beltevik.sdk.usercenter.adapter.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;

public class CenterPayPassInputHolder extends BaseHolder<String> {
     private  Context mContext = itemView.getContext();//Activity 也算一个 context


    private TextView tvName;
    private ImageView ivIntervel;

    /**
     * When true, a non-blank value is shown as a single asterisk.
     */
    private boolean secret;
    public CenterPayPassInputHolder(int viewId, ViewGroup parent, int viewType, boolean secret) {
        super(viewId, parent, viewType);
        tvName=(TextView) itemView.findViewById(ResUtil.getId(mContext,"ilong_center_tv_pass_input"));
        ivIntervel=(ImageView) itemView.findViewById(ResUtil.getId(mContext,"ilong_center_tv_pass_intervel"));
        this.secret=secret;
    }
    /**
     * Does not redraw; the new mode shows only after refreshData is called again.
     */
    public void setSecret(boolean secret){
        this.secret=secret;
    }
    @Override
    public void refreshData(String data, int position) {
        super.refreshData(data, position);
        Log.e("TAG","refreshData");
        if(data==null)
        {
            data="";
        }
        // Blank input stays visible as typed: with secret on, "5" becomes "*", but " " is shown
        // unchanged.
        if(data.trim().length()>0&&secret)//密文显示
        {
            data="*";
        }
        tvName.setText(data);

        if(position==-1)//position 为 -1 时隐藏间隔
        {
            ivIntervel.setVisibility(View.GONE);
        }
        else
        {
            ivIntervel.setVisibility(View.VISIBLE);
        }

    }
}
