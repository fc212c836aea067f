/*
 * Feeds a RecyclerView of money rows held as UserCenterModel entries, each drawn by
 * CenterMoneyItemHolder. Each row's type picks one of three shared home layouts: spacing, normal
 * or line. Rows are appended one at a time or inserted in front as a batch, and clearData empties
 * them. Each change notifies the list so it rebinds.
 */
package com.beltevik.sdk.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.adapter.holder.BaseHolder;
import com.beltevik.sdk.usercenter.adapter.holder.CenterMoneyItemHolder;
import com.beltevik.sdk.usercenter.model.UserCenterModel;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.Logd;

import java.util.ArrayList;

public class CenterMoneyAdapter extends RecyclerView.Adapter<BaseHolder> {
    private ArrayList<Object> datas=new ArrayList();
    private Context context;

    public CenterMoneyAdapter(Context context){
        this.context=context;
    }
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int viewid=0;
        Logd.e("viewType="+viewType);
        // Only types 3004, 3005 and 3008 map to a layout here, which is a subset of the types the
        // home adapter handles. Any other type leaves viewid at 0.
        if(viewType==3005){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_intervel");
        }else if(viewType==3004){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_normal");
        }else if(viewType==3008){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_line");
        }

        if(viewid!=0){
            return new CenterMoneyItemHolder(viewid,parent,viewType);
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

    @Override
    public int getItemViewType(int position) {
        // The model's type is what onCreateViewHolder later receives as viewType.
        UserCenterModel model=(UserCenterModel)datas.get(position);
        return model.getType();
    }

    public void addData(Object data){
        if(data==null||datas==null)
            return;
        // The cast rejects a non-UserCenterModel entry with ClassCastException before it reaches
        // the list.
        UserCenterModel model=(UserCenterModel)data;

        datas.add(data);
        notifyItemChanged(datas.size()-1);
    }

    public void addDatas(ArrayList<Object> data){
        if(data==null||datas==null||data.size()==0)
            return;
        // The batch lands before the existing rows. Null or empty batches are ignored.
        datas.addAll(0,data);
        notifyDataSetChanged();
    }
    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }
}
