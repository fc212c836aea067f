/*
 * Hosts the user-center pages. onCreate inflates a frame with a title bar, close button and the
 * user_center_view container, then opens a first page chosen by the jumpType extra. Pages call
 * back into it to change the title, back icon and close icon, and they reach container ids through
 * the static instance. Back navigation works on the framework fragment back stack that
 * BaseFragment fills. Payment results arriving in onActivityResult are shown as toasts and passed
 * to a static success listener.
 */
package com.beltevik.sdk.usercenter;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.tools.ToastUtils;
import com.beltevik.sdk.usercenter.fragment.money.CenterMoneyModifyPayPassFragment;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterSafePhoneFragment;
import com.beltevik.sdk.usercenter.fragment.userInfo.CenterInfoChangeUserNameFragment;
import com.beltevik.util.Logd;

public class UserCenterActivity extends FragmentActivity{


    /**
     * Set in onCreate before the first transaction, which looks up container ids through it, and
     * cleared in onDestroy.
     */
    public static UserCenterActivity instance;
    /**
     * The enterType extra, passed unchanged to the default first page as a fragment argument.
     */
    private int enterType;

    private FrameLayout view;
    private RelativeLayout rlCenterMain;
    private TextView tvTitle;
    private ImageView ivback;//标题栏后退按钮
    private RelativeLayout rlTitle;
    private ImageView ivClose;//最外层的关闭按钮
    /**
     * The jumpType extra; 1001 and 1002 select a specific first page, and any other value selects
     * the main page.
     */
    private int mJumpType;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The pages take their state through constructors, which a restore can't call, so none is
        // restored: a recreated activity opens its first page again below.
        super.onCreate(null);
        // The layout must be set before init, whose findViewById lookups would otherwise return
        // null.
        setContentView(ResUtil.getLayoutId(this, "ilong_sdk_user_center_main"));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.view = (FrameLayout) findViewById(ResUtil.getId(this, "user_center_view"));
        instance = this;
        init();
        Log.e("UserCenterActivity","onCreate");
        this.enterType = getIntent().getIntExtra("enterType", 0);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ts = fm.beginTransaction();
        mJumpType = getIntent().getIntExtra("jumpType",0);
        // The first page is added with replace and without addToBackStack, so the back stack
        // starts empty and clickBackBtn finishes the activity from there.
        if (mJumpType == 1001) {
            CenterMoneyModifyPayPassFragment mainFragment = new CenterMoneyModifyPayPassFragment(0,mJumpType);
            ts.replace(ResUtil.getId(instance, "user_center_view"), mainFragment, CenterMoneyModifyPayPassFragment.class.getName());
            ts.commit();
        }else if (mJumpType == 1002) {
            CenterSafePhoneFragment mainFragment = new CenterSafePhoneFragment(false,mJumpType);
            ts.replace(ResUtil.getId(instance, "user_center_view"), mainFragment, CenterSafePhoneFragment.class.getName());
            ts.commit();
        }else {
            UserCenterFragment mainFragment = new UserCenterFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("enterType", enterType);
            // Only the main page receives enterType; the other two take jumpType through their
            // constructors.
            mainFragment.setArguments(bundle);
            ts.replace(ResUtil.getId(instance, "user_center_view"), mainFragment, UserCenterFragment.class.getName());
            ts.commit();
        }


    }
    @Override
    protected void onDestroy() {
        Log.e("UserCenterActivity","UonDestroy");
        // Static fields outlive the activity, so this listener is dropped here.
        CenterInfoChangeUserNameFragment.mUserNameChangeListener = null;
        // Clears instance only if it still points to this activity, so a newer one created before
        // this destroy keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("UserCenterActivity","onResume");
    }

    @Override
    protected void onPause() {
        Log.e("UserCenterActivity","onPause");
        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 没有返回数据时（例如直接返回）不处理
        if (data == null || data.getExtras() == null) {
            return;
        }
        // pay_result is compared case-insensitively with success, fail and cancel; any other value
        // leaves the screen unchanged.
        String str = data.getExtras().getString("pay_result");
        if (str == null) {
            return;
        }
        if(str.equalsIgnoreCase("success")) {
            setHomeTitle(ResUtil.getStringId(this,"center_recharge_title"));
            ToastUtils.show(getApplicationContext(), "购买成功");

            // The listener is static and stays set across activity instances until replaced; only
            // success notifies it.
            if (mUnionPaySuccessListener != null) {
                mUnionPaySuccessListener.OnUnionPaySuccess();
            }
        } else if(str.equalsIgnoreCase("fail")) {
            setHomeTitle(ResUtil.getStringId(this,"center_recharge_title"));
            ToastUtils.show(getApplicationContext(), "支付失败");
        } else if(str.equalsIgnoreCase("cancel")) {
            ToastUtils.show(getApplicationContext(), "支付取消");
            setHomeTitle(ResUtil.getStringId(this,"center_recharge_title"));
        }
    }

    private void init() {
        // Each view is looked up by resource name at runtime, so a name missing from the layout
        // leaves its field null.
        rlCenterMain =(RelativeLayout) findViewById(ResUtil.getId(this,"rl_center_main"));
        tvTitle =(TextView) findViewById(ResUtil.getId(this,"tv_center_home_title"));
        ivback =(ImageView) findViewById(ResUtil.getId(this,"iv_center_home_back"));//标题栏后退按钮
        rlTitle =(RelativeLayout) findViewById(ResUtil.getId(this,"rl_title"));
        ivClose =(ImageView)findViewById(ResUtil.getId(this,"user_center_iv_close"));

    }
    // 关闭按钮点击
    public void clickCloseBtn(View view){
        finish();
    }

    // 后退按钮点击
    public void clickBackBtn(View view){
        int fragCount = getFragmentManager().getBackStackEntryCount();
        Logd.i("回退之前数量：" + fragCount);
        // With no entries only the first page is showing, so back closes the activity.
        if (fragCount == 0) {
            finish();
        }else if (fragCount== 1) {
            // Popping the last entry returns to the first page, so the title bar is shown and the
            // close icon is reset beforehand.
            setTitleVisable(true);
            setChangeCloseBtnColor(false);
            getFragmentManager().popBackStackImmediate(null, 0);
        }
        else{
            getFragmentManager().popBackStackImmediate(null, 0);
        }



        int fragCountAfter = getFragmentManager().getBackStackEntryCount();
        Logd.i("回退之后数量：" + fragCountAfter);




    }
    public void setHomeTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * title is a string resource id, as returned by ResUtil.getStringId.
     */
    public void setHomeTitle(int title) {
        tvTitle.setText(title);
    }

    public void setBackIconVisiable(boolean visible){
        Log.e("UserCenterActivity","visible="+visible);
        if (visible) {
            ivback.setVisibility(View.VISIBLE);

        }else{
            ivback.setVisibility(View.GONE);
        }
    }

    /** 设置标题是 显示 或者隐藏**/
    public void setTitleVisable(boolean isVisable){
        if (isVisable) {
            rlTitle.setVisibility(View.VISIBLE);
        }else{
            rlTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭按钮改变颜色
     */
    public void setChangeCloseBtnColor(boolean isChange) {
        // 设置关闭按钮图片
        if (isChange) {
            // Icon drawables are resolved by name at runtime through ResUtil.
            ivClose.setImageResource(ResUtil.getDrawableId(this,"home_close_orange"));
        }else {
            ivClose.setImageResource(ResUtil.getDrawableId(this,"home_close"));
        }

    }

    /**
     * Set by pages through setOnUnionPaySuccessListener and called from onActivityResult when
     * pay_result is success.
     */
    public static OnUnionPaySuccessListener mUnionPaySuccessListener;
    public static void setOnUnionPaySuccessListener(OnUnionPaySuccessListener onUnionPaySuccessListener) {
        mUnionPaySuccessListener = onUnionPaySuccessListener;
    }
    public static interface OnUnionPaySuccessListener{
        /**
         * 支付成功回调
         */
        public void OnUnionPaySuccess();
    }

}
