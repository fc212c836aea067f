/*
 * Shows the security settings list with one shared layout per row. Each row's status text is
 * filled from a SafeHomeModel and from the shared IlongSDK user info. Row ids match the
 * CenterSafeSettingFragment type constants. refreshAllData only edits rows already in the list, so
 * it has an effect only after the rows are added, and it then redraws the whole list.
 */
package com.beltevik.sdk.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.adapter.holder.BaseHolder;
import com.beltevik.sdk.usercenter.adapter.holder.CenterSafeSettingItemHolder;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterSafeSettingFragment;
import com.beltevik.sdk.usercenter.model.SafeHomeModel;
import com.beltevik.sdk.usercenter.model.UserCenterModel;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.Logd;

import java.util.ArrayList;

public class CenterSafeSettingAdapter extends RecyclerView.Adapter<BaseHolder> {
    private ArrayList<Object> datas=new ArrayList();
    private Context context;

    public CenterSafeSettingAdapter(Context context){
        this.context=context;
    }
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int viewid=0;
        Logd.e("viewType="+viewType);
        // All rows use this one layout. The view type from getItemViewType is passed on to the
        // holder.
        viewid= ResUtil.getLayoutId(context,"ilong_center_safe_setting_item");

        if(viewid!=0){
            return new CenterSafeSettingItemHolder(viewid,parent,viewType);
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
        UserCenterModel model=(UserCenterModel)datas.get(position);
        return model.getType();
    }

    public void addData(Object data){
        if(data==null||datas==null)
            return;
        // The cast rejects a non-UserCenterModel entry with ClassCastException before it is
        // stored.
        UserCenterModel model=(UserCenterModel)data;

        datas.add(data);
        notifyItemChanged(datas.size()-1);
    }

    public void addDatas(ArrayList<Object> data){
        if(data==null||datas==null||data.size()==0)
            return;
        // The batch goes before existing rows. A null or empty batch is ignored.
        datas.addAll(0,data);
        notifyDataSetChanged();
    }

    /**
     * A set item shows empty info and an unset one shows 未设置. For example, with a bound mobile but
     * no email, the phone row is blank and the mail row reads 未设置. Rows whose id matches none of
     * the four constants keep their text.
     */
    public void refreshAllData(SafeHomeModel infoModel){

        try{
            for(Object item:datas){
                switch (((UserCenterModel)item).getId()){
                    case CenterSafeSettingFragment.TYPE_PHONE:
                        ((UserCenterModel)item).setInfo(infoModel.isBindMobile()?"":"未设置");
                        break;
                    // Identity comes from the shared IlongSDK.mUserInfo, not from infoModel: it
                    // counts as set only when verify is exactly "1".
                    case CenterSafeSettingFragment.TYPE_IDCARD:
                        ((UserCenterModel)item).setInfo("1".equals(IlongSDK.mUserInfo.getVerify())?"":"未设置");
                        break;
                    case CenterSafeSettingFragment.TYPE_MAIL:
                        ((UserCenterModel)item).setInfo(infoModel.isBindEmail()?"":"未设置");
                        break;
                    case CenterSafeSettingFragment.TYPE_QUESTION:
                        ((UserCenterModel)item).setInfo(infoModel.isBindQuestion()?"":"未设置");
                        break;
                }
            }
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }
}
