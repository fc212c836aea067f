/*
 * Shows payment modes in a RecyclerView, one row per PayModeInfo, and marks the row at
 * selectedIndex. Row clicks are only passed to OnItemclickListener with the row's position. The
 * adapter never changes selectedIndex itself; the caller sets it through setSelectedIndex, and
 * rows show the new mark when they are next bound.
 */
package com.beltevik.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevik.sdk.modle.PayModeInfo;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;

import java.util.ArrayList;

public class PayModeListAdapter extends RecyclerView.Adapter<PayModeListAdapter.PayModeHolder> {

    private Context context;
    private ArrayList<PayModeInfo> payModeInfos;
    private OnItemclickListener itemListener;
    /**
     * When true, binding sets only the name, so the icon view keeps whatever background its layout
     * gives it.
     */
    private boolean isLand = true;
    /**
     * Written by every row's pre-draw listener, so it holds the height of the last row measured
     * and stays 0 until some row is about to draw.
     */
    private int itemHeight;
    private int selectedIndex = 0;//默认选中0

    public PayModeListAdapter(ArrayList<PayModeInfo> payModeInfos, Context context, boolean isLand, OnItemclickListener onItemOnclickListener) {
        this.payModeInfos = payModeInfos;
        this.context = context;
        this.itemListener = onItemOnclickListener;
        this.isLand = isLand;
    }

    @Override
    public int getItemCount() {
        return payModeInfos.size();
    }

    @Override
    public void onBindViewHolder(PayModeHolder viewholder, final int postion) {
        viewholder.modeName.setText(payModeInfos.get(postion).getPayModeName());
        if (!isLand) {
            viewholder.payModeIcon.setBackgroundResource(payModeInfos.get(postion).getPayModeIcon());
        }

        // Only the row at selectedIndex is marked; a recycled row drops its old mark.
        viewholder.itemView.setSelected(postion == selectedIndex);
    }

    @Override
    public PayModeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout and the view ids are looked up by name at runtime through ResUtil.
        int viewID = ResUtil.getLayoutId(context,"ilong_pay_mode_list_item");
        View root = LayoutInflater.from(context).inflate(viewID,null);
        return new PayModeHolder(root);
    }


    class PayModeHolder extends RecyclerView.ViewHolder {

        private ImageView payModeIcon;
        private TextView modeName;


        public PayModeHolder(final View itemView) {
            super(itemView);
            payModeIcon = (ImageView) itemView.findViewById(ResUtil.getId(context,"ilong_activity_pay_mode_list_icon"));
            modeName = (TextView) itemView.findViewById(ResUtil.getId(context,"ilong_activity_pay_mode_list_name"));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is read at click time, so the index reflects the row's current
                    // place rather than the one it was bound at.
                    itemListener.onItemClick(getPosition());
                }
            });
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemHeight = itemView.getMeasuredHeight();
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
        }
    }

    public interface OnItemclickListener {

        void onItemClick(int postion);
    }

    public int getItemHeight() {
        return itemHeight;
    }


    public StateChange stateChange;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only stores the index; rows already on screen keep their old mark until they are
        // rebound.
        this.selectedIndex = selectedIndex;
    }

    public interface StateChange {
        void onStateChange();
    }
}
