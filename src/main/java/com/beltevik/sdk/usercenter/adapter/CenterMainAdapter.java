/*
 * Backs the user center home list, where each entry is a UserCenterModel: its type picks one of
 * nine layouts, and its id marks the rows that later updates look for. Callers fill the list with
 * addData or addDatas. They then change rows in place through uplateAvatar, updateBelteVikBi,
 * updateUserName or refreshIfAllSetData, and each of these notifies the RecyclerView afterwards.
 * The click listener must be set before holders are built, because only image holders receive it,
 * and only when they are created.
 */
package com.beltevik.sdk.usercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.adapter.holder.BaseHolder;
import com.beltevik.sdk.usercenter.adapter.holder.CenterHomeItemHolder;
import com.beltevik.sdk.usercenter.model.CenterHomeData;
import com.beltevik.sdk.usercenter.model.SafeHomeModel;
import com.beltevik.sdk.usercenter.model.UserCenterModel;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.BaseUtil;
import com.beltevik.util.Logd;

import java.util.ArrayList;

public class CenterMainAdapter extends RecyclerView.Adapter<BaseHolder> {

    /**
     * getItemViewType and the update methods cast every entry to UserCenterModel, so although
     * addData accepts Object, any other type fails with ClassCastException once the list is read.
     */
    private ArrayList<Object> datas=new ArrayList();
    private Context context;
    /**
     * Read only inside onCreateViewHolder, so setting it later does not reach holders already
     * built.
     */
    private CenterHomeItemHolder.ItemClickListener clickListener;

    public CenterMainAdapter(Context context){
        this.context=context;
    }
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so a model whose type is 3004 gets the normal
        // layout. A type not listed below leaves viewid at 0.
        int viewid=0;
        Logd.e("viewType="+viewType);
        if(viewType==3001){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_tip");
        }else if(viewType==3002){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_image");
        }else if(viewType==3003){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_title");
        }else if(viewType==3005){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_intervel");
        }else if(viewType==3004){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_normal");
        }else if(viewType==3008){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_line");
        }else if(viewType==3006){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_normal_text");
        }else if(viewType==3007) {
            viewid = ResUtil.getLayoutId(context,"ilong_center_home_item_back");
        }else if(viewType==3009){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_title_tip");
        }

        CenterHomeItemHolder holder=null;
        if(viewid!=0){
            holder=new CenterHomeItemHolder(viewid,parent,viewType);
            // only the image item reacts to clicks
            if(viewType==3002){
                holder.setItemClickListener(clickListener);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The holder receives the raw entry and its position and fills its own views from them.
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

    /**
     * Appends after every existing row and notifies only that new last position.
     */
    public void addData(Object data){
        if(data==null||datas==null)
            return;
        datas.add(data);
        notifyItemChanged(datas.size()-1);
    }

    public void addDatas(ArrayList<Object> data){
        if(data==null||datas==null||data.size()==0)
            return;
        // The batch goes in front of the rows already present, which move down. A null or empty
        // batch changes nothing.
        datas.addAll(0,data);
        notifyDataSetChanged();
    }

    public void uplateAvatar(String imgurl){
        // Every row with id 4001 gets the new URL, and the position notified is the last such row
        // found.
        int position=0;
        for (int i=0;i<datas.size();i++){
            UserCenterModel model=(UserCenterModel)datas.get(i);
            if(model.getId()==4001){
                position=i;
                model.setImgUrl(imgurl);
            }
        }
        notifyItemChanged(position);
    }

    public void updateBelteVikBi(CenterHomeData homeData){
        // The money text is replaced only when homeData is non-null with a non-empty money value.
        // Otherwise the 4003 row keeps its old text but is still notified.
        int position=0;
        for (int i=0;i<datas.size();i++){
            UserCenterModel model=(UserCenterModel)datas.get(i);
            if(model.getId()==4003){
                position=i;
                if(homeData!=null&&!TextUtils.isEmpty(homeData.getMoney())){
                    // The money value is in hundredths and keeps its cents, so "12345" shows as
                    // 123.45龙渊币. A non-numeric value throws NumberFormatException, which this
                    // method does not catch.
                    model.setInfo(BaseUtil.hundredthsToText(homeData.getMoney())+"龙渊币");
                }
            }
        }

        notifyItemChanged(position);
    }

    /**
     * times is a counter owned by the caller and is handed back incremented. The listener is
     * called once for each 4001 row whenever either name is empty.
     */
    public void updateUserName(String username,String nickName, int times,OnUpdateNameBackListener onUpdateNameBackListener){

        int position=0;
        for (int i=0;i<datas.size();i++){
            UserCenterModel model=(UserCenterModel)datas.get(i);
            if(model.getId()==4001){
                position=i;
                if(TextUtils.isEmpty(username)|| TextUtils.isEmpty(nickName)){
                    // If either name is empty, the row is left unchanged and the listener gets the
                    // next round count.
                    onUpdateNameBackListener.OnUpdateNameBack(times+1);
                }else{
                    // With both names present, the row title becomes the username and the info
                    // line shows the nickname after the 昵称： label.
                    model.setName(username);
                    model.setInfo("昵称："+nickName);

                }

            }

        }
        notifyItemChanged(position);
    }
    /**
     * Only the row with id 4007 changes. Its info is cleared if homeModel reports a bound
     * question, email or mobile, or if the shared IlongSDK user info has verify equal to "1". It
     * reads 未设置 only when none of these holds.
     */
    public void refreshIfAllSetData(SafeHomeModel homeModel){
        try{
            for(Object item:datas){
                switch (((UserCenterModel)item).getId()){
                    case 4007:
                        if(homeModel.isBindQuestion()||homeModel.isBindEmail()||homeModel.isBindMobile()||"1".equals(IlongSDK.mUserInfo.getVerify())){
                            ((UserCenterModel)item).setInfo("");
                        }else {
                            ((UserCenterModel)item).setInfo("未设置");
                        }
                        break;
                }
            }
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The whole list is redrawn, because only the row data changed, not which positions they
        // sit at.
        notifyDataSetChanged();
    }
    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }
    public void setItemClickListener(CenterHomeItemHolder.ItemClickListener listener){
        clickListener=listener;
    }
    /**
     * Callback that updateUserName uses to return the next round count when it could not apply a
     * name.
     */
    public interface OnUpdateNameBackListener{
        public void OnUpdateNameBack(int times);
    }
}
