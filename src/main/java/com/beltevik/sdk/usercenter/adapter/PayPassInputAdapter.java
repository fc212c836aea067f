/*
 * Draws a payment password entry as a row of slots, all with one layout. The secret flag handed to
 * each new holder decides how that slot presents its character. addInputDatas pads the entered
 * characters to six slots with empty strings. When binding, the last slot gets -1 instead of its
 * position.
 */
package com.beltevik.sdk.usercenter.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.adapter.holder.BaseHolder;
import com.beltevik.sdk.usercenter.adapter.holder.CenterPayPassInputHolder;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PayPassInputAdapter extends RecyclerView.Adapter<BaseHolder> {
    private ArrayList<Object> datas=new ArrayList();
    private Context context;
    /**
     * Passed to holders only when they are created, so setSecret affects holders made after the
     * call. Existing holders keep the flag they were built with.
     */
    private boolean secret;

    public    PayPassInputAdapter(Context context,boolean secret){
        this.context=context;
        this.secret=secret;
    }

    public void setSecret(boolean secret){
        this.secret=secret;
    }
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("tag","create holder...");
        int viewid= ResUtil.getLayoutId(context,"ilong_center_pay_pass_item");
        // viewid is used as resolved, with no zero check as in the other adapters.
        return new CenterPayPassInputHolder(viewid,parent,viewType,secret);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        Object data=datas.get(position);
        // the last item is marked with -1
        holder.refreshData(data,position==datas.size()-1?-1:position);

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Adds the entries as they are, without padding, ahead of existing ones.
     */
    public void addDatas(List<Object> data){
        if(data==null||datas==null||data.size()==0)
            return;
        datas.addAll(0,data);
        notifyDataSetChanged();
    }

    public void addInputDatas(List<Object> data){
        // Unlike addDatas, an empty list is accepted here and becomes six empty slots.
        if(data==null||datas==null)
            return;
        ArrayList tempDatas=new ArrayList<>();
        tempDatas.addAll(data);
        // pad the input up to six slots with empty entries
        if(data.size()<6){
            // With four characters entered, 6-4 gives two empty strings, making six slots. Six or
            // more entries add none. data.size() stays fixed during the loop because only
            // tempDatas grows.
            for(int i=0;i<6-data.size();i++)
                tempDatas.add("");
        }

        // The padded batch goes in front of existing entries, so unless clearData runs first, the
        // list ends up with more than six slots.
        datas.addAll(0,tempDatas);
        notifyDataSetChanged();
    }

    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }

}
