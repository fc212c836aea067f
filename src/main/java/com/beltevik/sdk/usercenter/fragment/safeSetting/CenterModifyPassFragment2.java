/*
 * Runs a two-step password change inside UserCenterActivity. The user types the old password and
 * drags a slider to its end, and the confirm button then sends the password to
 * LySdkUserApi.verifyCationPassword. On success the same EditText is reused for the new password,
 * which goes to updatePassword. The visibility of the show-password icon is the shared state that
 * tells the confirm handler which step is active: GONE means verifying, VISIBLE means setting.
 * After a successful update the fragment navigates back, rewrites the stored user record with the
 * new password and notifies the listener given to its constructor.
 */
package com.beltevik.sdk.usercenter.fragment.safeSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obrelin.sdk.common.R;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.sdk.usercenter.widget.VerificationSeekBar;
import com.beltevik.util.BaseUtil;
import com.beltevik.util.DeviceUtil;
import com.beltevik.util.NoDoubleClickListener;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class CenterModifyPassFragment2 extends BaseFragment {
    /**
     * Set from mActivity in onCreateView and read by the slider listener and setSeekBarBack to
     * load thumb drawables, so neither may run before onCreateView.
     */
    private Context context ;
    private VerificationSeekBar seekbar;
    private TextView tvSeekBar, tvConfirm, tvNewPassTip, tvInputLeft;
    private EditText etPwd ;
    private RelativeLayout rlVerify ;
    private ImageView ivHide ;
    /**
     * May be null; setNewPwd checks for that before calling it.
     */
    private OnModifyPassFragmentListener mModifyPassFragmentListener;

    @SuppressLint("ValidFragment")
    public CenterModifyPassFragment2(OnModifyPassFragmentListener onModifyPassFragmentListener) {
        mModifyPassFragmentListener = onModifyPassFragmentListener;
    }
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initView must run before initClick, because initClick attaches listeners to the views
        // that initView looks up.
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_user_center_modify_pass"), container, false);
        context = mActivity ;
        initView(view);
        initData();
        initClick();
        return view;
    }

    private void initView(View view) {
        UserCenterActivity parentActivity = (UserCenterActivity) mActivity;
        parentActivity.setHomeTitle(ResUtil.getStringId(mActivity, "center_modify_passwork_title_text"));
        seekbar = view.findViewById(ResUtil.getId(mActivity, "center_modify_seekbar")) ;
        tvSeekBar = view.findViewById(ResUtil.getId(mActivity, "center_modify_seekbar_tip")) ;
        etPwd = view.findViewById(ResUtil.getId(mActivity, "center_modify_pass_et")) ;
        tvConfirm = view.findViewById(ResUtil.getId(mActivity, "tv_center_modify_confirm")) ;
        rlVerify = view.findViewById(ResUtil.getId(mActivity, "rl_center_modify_pass_verify")) ;
        tvNewPassTip = view.findViewById(ResUtil.getId(mActivity, "tv_center_modify_pass_tip")) ;
        tvInputLeft = view.findViewById(ResUtil.getId(mActivity, "center_modify_pass_title")) ;
        ivHide = view.findViewById(ResUtil.getId(mActivity, "center_modify_pass_hide")) ;
        // The icon starts hidden and unselected and stays GONE until verifeSuccess shows it; the
        // confirm handler reads this visibility to choose verifyPwd or setNewPwd.
        ivHide.setSelected(false);
        ivHide.setVisibility(View.GONE);
        BaseUtil.setInputLenWithNoBlank(etPwd,16);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // initView sets the title only when the view is created, so it is applied again on every
        // resume to restore it when this fragment comes back.
        setBackIconVisiable(true) ;
        UserCenterActivity parentActivity = (UserCenterActivity) mActivity;
        parentActivity.setHomeTitle(ResUtil.getStringId(mActivity, "center_modify_passwork_title_text"));
        super.onResume();
    }

    private void initClick(){
        ivHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check matches only the exact value that the else branch sets, so any other
                // input type counts as hidden and is switched to visible; ivHide's selected flag
                // mirrors the visible state.
                if(etPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivHide.setSelected(false);
                }else{
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivHide.setSelected(true);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                etPwd.setSelection(etPwd.getText().length());
            }
        });
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // GONE means verifeSuccess has not yet run, so the field still holds the old
                // password.
                if(ivHide.getVisibility() == View.GONE){
                    verifyPwd();
                }else{
                    setNewPwd();
                }
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any movement hides the tip; onStopTrackingTouch shows it again.
                tvSeekBar.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing short of the maximum snaps the thumb back to 0. At the maximum with an
                // empty field, a toast asks for the old password and the slider resets. Otherwise
                // the slider locks: it is disabled, shows the success thumb and text, and the
                // confirm button turns orange. verifyPwd reads the disabled state as a finished
                // slide.
                if (seekBar.getProgress() != seekBar.getMax()){
                    seekBar.setProgress(0);
                    tvSeekBar.setVisibility(View.VISIBLE);
                }else if(TextUtils.isEmpty(etPwd.getText().toString().trim())){
                    Toast.makeText(mActivity, "请先输入原密码", Toast.LENGTH_SHORT).show();
                    setSeekBarBack();
                }else {
                    tvSeekBar.setVisibility(View.VISIBLE);
                    tvSeekBar.setText(ResUtil.getStringId(mActivity, "center_modify_passwork_slide_finish")) ;
                    tvSeekBar.setTextColor(getResources().getColor(ResUtil.getColorId(mActivity, "cneter_slide_tip_finish")));
                    seekbar.setEnabled(false);
                    seekBar.setThumb(context.getResources().getDrawable(R.drawable.slide_success));
                    tvConfirm.setBackground(mActivity.getResources().getDrawable(R.drawable.ilong_center_orange_btn_bg));
                    seekBar.setThumbOffset(96);
                    seekBar.setProgress(100);
                }
            }
        });
    }

    /**
     * 校验原密码
     */
    private void verifyPwd(){
        String oldPwd = etPwd.getText().toString().trim() ;
        // An enabled slider means the slide is not complete; an empty field also resets the
        // slider, so the user must slide again after typing.
        if (seekbar.isEnabled()){
            ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_modify_passwork_slide_tip2"));
        }else if(TextUtils.isEmpty(oldPwd)){
            ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_modify_passwork_input_tip"));
            setSeekBarBack();
        }else {
            LoadingDialogHelper.startProgressDialog(mActivity);
            LySdkUserApi.verifyCationPassword(oldPwd, new IHttpCallback() {
                @Override
                public void onResponse(String result) {
                    LoadingDialogHelper.stopProgressDialog();
                    // A rejected password resets the slider, so another slide is needed before
                    // retrying. onFail only shows a toast and leaves the slider locked, so
                    // pressing confirm sends the request again at once.
                    if (NetworkUtils.isReturnSuc(mActivity, result)) {
                        verifeSuccess();
                    }else{
                        setSeekBarBack();
                    }
                }
                @Override
                public void onFail(IOException e) {
                    LoadingDialogHelper.stopProgressDialog();
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_verify_fail"));
                }
            });
        }
    }

    /**
     * 验证通过
     */
    private void verifeSuccess() {
        // Switches to the new-password step: hides the slider row, shows the tip, changes the
        // label and hint, clears the field and shows the eye icon, which also reroutes the confirm
        // button to setNewPwd.
        tvConfirm.setBackground(mActivity.getResources().getDrawable(R.drawable.ilong_center_orange_btn_bg));
        rlVerify.setVisibility(View.GONE);
        tvNewPassTip.setVisibility(View.VISIBLE);
        tvInputLeft.setText(ResUtil.getStringId(mActivity, "center_modify_password_title3"));
        etPwd.setHint(ResUtil.getStringId(mActivity, "center_modify_password_hint"));
        ivHide.setVisibility(View.VISIBLE);
        etPwd.setText("");
        BaseUtil.setInputLenWithNoBlank(etPwd,16);
        etPwd.setPadding(0,0,70,0);
    }

    /**
     * 滑动条复位
     */
    private void setSeekBarBack(){
        // Any exception is printed and swallowed, so a failure partway leaves the later reset
        // steps undone.
        try {
            seekbar.setThumb(context.getResources().getDrawable(R.drawable.slide_icon));
            seekbar.setProgress(0);
            seekbar.setThumbOffset(DeviceUtil.dip2px(mActivity,1));
            seekbar.setEnabled(true);
            tvSeekBar.setVisibility(View.VISIBLE);
            tvSeekBar.setText(ResUtil.getStringId(mActivity, "center_modify_passwork_slide_tip")) ;
            tvSeekBar.setTextColor(getResources().getColor(ResUtil.getColorId(mActivity, "cneter_slide_tip")));
            tvConfirm.setBackground(mActivity.getResources().getDrawable(R.drawable.ilong_center_gray_btn_bg));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 设置新密码
     */
    private void setNewPwd(){
        final String newPwd = etPwd.getText().toString().trim() ;
        // No request is sent unless the trimmed password is non-empty and passes
        // BaseUtil.isRightPassword.
        if(TextUtils.isEmpty(newPwd)){
            ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_modify_passwork_input_tip"));
        }else if(!BaseUtil.isRightPassword(newPwd)){
            ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_modify_passwork_input_tip2"));
        }else{
            LoadingDialogHelper.startProgressDialog(mActivity);
            LySdkUserApi.updatePassword(newPwd,new IHttpCallback() {
                @Override
                public void onResponse(String result) {
                    LoadingDialogHelper.stopProgressDialog();
                    if (NetworkUtils.isReturnSuc(mActivity, result)) {
                        ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_modify_suc"));
                        //修改成功回到用户中心，并保存新密码
                        backPage();
                        setUserCenterMainTitle() ;
                        // key_upwd is saved before makeUserInfo runs. If makeUserInfo throws, the
                        // early return skips the file write and the listener call, but key_upwd
                        // already holds the new password.
                        HashMap<String, String> map = DeviceUtil.readUserFromFiles(mActivity);
                        DeviceUtil.saveData(mActivity, "key_upwd",newPwd);
                        String userinfo;
                        try {
                            // If the stored map has no USERNAME entry, null is passed, and
                            // JSONObject.put with a null value drops the key, so the record then
                            // lacks username.
                            userinfo = makeUserInfo("USER_NORMAL", map.get("USERNAME"), newPwd);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        map.put("CONTENT", userinfo);
                        map.put("PWD", newPwd);
                        DeviceUtil.writeUserToFile(map,mActivity);
                        // Called only after the updated record has been written to the file.
                        if(mModifyPassFragmentListener != null){
                            mModifyPassFragmentListener.OnModifyPassFragment();
                        }
                    }
                }
                @Override
                public void onFail(IOException e) {
                    LoadingDialogHelper.stopProgressDialog();
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_modify_fail"));
                }
            });
        }
    }

    /**
     * Builds a JSON object that holds username plus password for USER_NORMAL or pid for
     * USER_NOTREGISTER; any other type yields username alone. The result goes through
     * DeviceUtil.getencodeData. For example, ("USER_NORMAL", "u1", "abc123") produces
     * {"username":"u1","password":"abc123"} before encoding. A null type throws a
     * NullPointerException from equals.
     */
    public String makeUserInfo(String type,String userName,String pwd) throws Exception {
        JSONObject json = new JSONObject();
        json.put("username",userName);
        if(type.equals("USER_NORMAL")){
            json.put("password",pwd);
        }else if (type.equals("USER_NOTREGISTER")){
            json.put("pid",pwd);
        }
        return DeviceUtil.getencodeData(json.toString());
    }

    private void initData() {

    }
    /**
     * Fired by setNewPwd once the server accepts the new password and the local user record has
     * been rewritten.
     */
    public interface OnModifyPassFragmentListener{
        void OnModifyPassFragment() ;
    }
}
