/*
 * Shows the user profile list. Each UserCenterModel row's type picks one of four layouts.
 * refreshAllData copies fields from a CenterUserInfoModel into the rows whose ids match the
 * UserInfoFragment type constants. Rows are added singly at the end or as a batch in front. A
 * refresh only edits rows already present, then redraws the whole list.
 */
package com.beltevik.sdk.usercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.adapter.holder.BaseHolder;
import com.beltevik.sdk.usercenter.adapter.holder.CenterUserInfoItemHolder;
import com.beltevik.sdk.usercenter.fragment.userInfo.UserInfoFragment;
import com.beltevik.sdk.usercenter.model.CenterUserInfoModel;
import com.beltevik.sdk.usercenter.model.UserCenterModel;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.Logd;

import java.util.ArrayList;

public class CenterUserInfoAdapter extends RecyclerView.Adapter<BaseHolder> {

    private ArrayList<Object> datas=new ArrayList();
    private Context context;

    public CenterUserInfoAdapter(Context context){
        this.context=context;
    }
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int viewid=0;
        Logd.e("viewType="+viewType);
        // Only types 3004, 3005, 3006 and 3008 have a layout here. 3004 and 3006 use
        // profile-specific layouts, while 3005 and 3008 reuse the home ones. Any other type leaves
        // viewid at 0.
        if(viewType==3005){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_intervel");
        }else if(viewType==3004){
            viewid= ResUtil.getLayoutId(context,"ilong_center_userinfo_item_normal");
        }else if(viewType==3008){
            viewid= ResUtil.getLayoutId(context,"ilong_center_home_item_line");
        }else if(viewType==3006){
            viewid= ResUtil.getLayoutId(context,"ilong_center_userinfo_item_text_normal");
        }

        if(viewid!=0){
            return new CenterUserInfoItemHolder(viewid,parent,viewType);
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
        // The batch lands ahead of existing rows. Null or empty input is ignored.
        datas.addAll(0,data);
        notifyDataSetChanged();
    }
    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }


    /**
     * Each matching row's info text is replaced from infoModel, and rows with other ids keep their
     * text. Username, nickname and uid are copied as given, and the level is turned into text by
     * string concatenation.
     */
    public void refreshAllData(CenterUserInfoModel infoModel){

        try{
            for(Object item:datas){
                switch (((UserCenterModel)item).getId()){
                    case UserInfoFragment.TYPE_SEX:
                        // The sex field is a numeric string: 0 shows 保密, 1 shows 男, 2 shows 女. Any
                        // other value, or one that is not a number, leaves the text empty and the
                        // other rows are still filled.
                        int sex=-1;
                        // A sex value that is not a number is caught here, so it does not abort
                        // the loop and the remaining rows still get filled.
                        try {
                            sex=Integer.parseInt(infoModel.getSex());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        String sexText="";
                        switch (sex){
                            case 0:
                                sexText="保密";
                                break;
                            case 1:
                                sexText="男";
                                break;
                            case 2:
                                sexText="女";
                                break;
                            default:
                                break;
                        }
                        ((UserCenterModel)item).setInfo(sexText);
                        break;
                    case UserInfoFragment.TYPE_USERNAME:
                        ((UserCenterModel)item).setInfo(infoModel.getUserName());
                        break;
                    case UserInfoFragment.TYPE_NICK:
                        ((UserCenterModel)item).setInfo(infoModel.getNickName());
                        break;
                    case UserInfoFragment.TYPE_UID:
                        ((UserCenterModel)item).setInfo(infoModel.getUid());
                        break;

                    case UserInfoFragment.TYPE_LEVEL:
                        ((UserCenterModel)item).setInfo(infoModel.getLevel()+"");
                        break;
                    case UserInfoFragment.TYPE_AGE:
                        // The birthday is compared after trimming, so " null " also shows 保密. Any
                        // other non-empty value is shown as given.
                        if(TextUtils.isEmpty(infoModel.getBirthday())||"null".equals(infoModel.getBirthday().trim())){
                            ((UserCenterModel)item).setInfo("保密");
                        }else {
                            ((UserCenterModel)item).setInfo(infoModel.getBirthday());
                        }


                        break;
                    case UserInfoFragment.TYPE_LOCATION:
                        // When the city is present and not "null", the row shows province and city
                        // joined by a space: province 广东 with city 深圳 gives "广东 深圳". The city is
                        // compared without trimming.
                        if(TextUtils.isEmpty(infoModel.getCity())|"null".equals(infoModel.getCity())){
                            ((UserCenterModel)item).setInfo("保密");
                        }else{
                            ((UserCenterModel)item).setInfo(infoModel.getProvince()+" "+infoModel.getCity());
                        }

                        break;
                }
            }
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
}
