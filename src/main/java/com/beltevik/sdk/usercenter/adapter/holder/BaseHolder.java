/*
 * Base RecyclerView holder that inflates the given layout into the parent and gives subclasses a
 * no-op refreshData hook to override for binding.
 */
package com.beltevik.sdk.usercenter.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;

public  class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(int viewId, ViewGroup parent, int viewType) {
        // Passing false returns the inflated row unattached; the parent only supplies its layout
        // params.
        super(((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(viewId
                , parent, false));
    }

    /**
     * 刷数据
     * @param data 数据源
     * @param position 位置
     */
    public void refreshData(T data, int position)
    {

    }
}
