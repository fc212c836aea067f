/*
 * Shows the lines of one order's detail as UserCenterModel entries, all drawn with the same detail
 * layout through CenterOrderDetailItemHolder. There is no getItemViewType override, so the layout
 * does not depend on the view type. Entries are appended one at a time, inserted in front as a
 * batch, or cleared, and each change notifies the RecyclerView.
 */
package com.beltevik.sdk.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.adapter.holder.BaseHolder;
import com.beltevik.sdk.usercenter.adapter.holder.CenterOrderDetailItemHolder;
import com.beltevik.sdk.usercenter.model.UserCenterModel;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.Logd;

import java.util.ArrayList;

public class CenterOrderDetailAdapter extends RecyclerView.Adapter<BaseHolder> {

    private ArrayList<Object> datas=new ArrayList();
    private Context context;

    public CenterOrderDetailAdapter(Context context){
        this.context=context;
    }
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int viewid=0;
        Logd.e("viewType="+viewType);
        // One layout serves every row, so the view type only reaches the holder.
        viewid= ResUtil.getLayoutId(context,"ilong_center_order_detail_item");

        if(viewid!=0){
            return new CenterOrderDetailItemHolder(viewid,parent,viewType);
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
        // The cast rejects an entry that is not a UserCenterModel with ClassCastException before
        // it is stored.
        UserCenterModel model=(UserCenterModel)data;

        datas.add(data);
        notifyItemChanged(datas.size()-1);
    }

    public void addDatas(ArrayList<Object> data){
        if(data==null||datas==null||data.size()==0)
            return;
        // The batch is placed ahead of existing lines. A null or empty batch is ignored.
        datas.addAll(0,data);
        notifyDataSetChanged();
    }
    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }
}
