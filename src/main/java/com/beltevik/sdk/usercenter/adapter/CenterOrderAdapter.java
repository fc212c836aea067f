/*
 * Lists orders, one CenterOrderModel per row, with a single layout for every row. There is no
 * getItemViewType override, so the view type is whatever the base adapter reports, and each holder
 * fills its row from the entry and position it is bound with. Rows are appended singly, inserted
 * in front as a batch, or cleared. Each change notifies the RecyclerView.
 */
package com.beltevik.sdk.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.adapter.holder.BaseHolder;
import com.beltevik.sdk.usercenter.adapter.holder.CenterOrderItemHolder;
import com.beltevik.sdk.usercenter.model.CenterOrderModel;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.Logd;

import java.util.ArrayList;

public class CenterOrderAdapter extends RecyclerView.Adapter<BaseHolder> {
    private ArrayList<Object> datas=new ArrayList();
    private Context context;

    public CenterOrderAdapter(Context context){
        this.context=context;
    }
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int viewid=0;
        Logd.e("viewType="+viewType);
        // Every row shares the one order layout whatever its view type.
        viewid= ResUtil.getLayoutId(context,"ilong_center_order_item");
        if(viewid!=0){
            return new CenterOrderItemHolder(viewid,parent,viewType);
        }else{
            return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        Object data=datas.get(position);
        holder.refreshData(data,position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void addData(Object data){
        if(data==null||datas==null)
            return;
        // The cast rejects a non-order entry with ClassCastException before it reaches the list.
        CenterOrderModel model=(CenterOrderModel)data;

        datas.add(data);
        notifyItemChanged(datas.size()-1);
    }

    public void addDatas(ArrayList<Object> data){
        if(data==null||datas==null||data.size()==0)
            return;
        // The batch goes before existing orders. A null or empty batch changes nothing.
        datas.addAll(0,data);
        notifyDataSetChanged();
    }
    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }
}
