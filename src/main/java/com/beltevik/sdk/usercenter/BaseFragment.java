/*
 * Base for user-center pages hosted in UserCenterActivity. It keeps the host in mActivity and
 * moves between pages with fragment transactions in the user_center_view container. Navigation
 * hides the current page and shows the target within one back-stack entry, so popping returns to
 * the previous page. Title and back-icon changes go to the host, and mActivity must be set by an
 * onAttach callback before any of these calls.
 */
package com.beltevik.sdk.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.util.Logd;

public class BaseFragment extends Fragment {

	protected Activity mActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity=(Activity) context;
	}
	

	public void jumpNextFragment(Fragment jumpFragment, String fragmentTag){
		FragmentTransaction ts = mActivity.getFragmentManager().beginTransaction();
		// An existing fragment with this tag is reused and jumpFragment is then ignored; only a
		// new one is added to the container.
		Fragment fragment = mActivity.getFragmentManager().findFragmentByTag(fragmentTag);
		if (fragment == null) {
			fragment =jumpFragment;
			ts.add(ResUtil.getId(mActivity, "user_center_view"), fragment, fragmentTag);
		}
		ts.hide(this);
		// Hide and show share one back-stack entry named by the tag, so popping it shows this page
		// again.
		ts.show(fragment).addToBackStack(fragmentTag);
		ts.commit();
	}

	
	public void jumpNextFragmentWithData(Fragment jumpFragment, String fragmentTag, Object object){
		FragmentTransaction ts = mActivity.getFragmentManager().beginTransaction();
		Fragment fragment = mActivity.getFragmentManager().findFragmentByTag(fragmentTag);
		if (fragment == null) {
			fragment =jumpFragment;
			ts.add(ResUtil.getId(mActivity, "user_center_view"), fragment, fragmentTag);
		}
		if (object != null) {
			((BaseFragment) fragment).sendData(object);
		}
		ts.hide(this);
		ts.show(fragment).addToBackStack(fragmentTag);
		ts.commit();
	}
	
	
	
	public void sendData(Object object) {
		
	}

	public void  backPage(){
		int fragCount = mActivity.getFragmentManager().getBackStackEntryCount();
		Logd.i("回退之前数量：" + fragCount);
		// Pops only the topmost entry, synchronously, so the logged counts differ by one when the
		// stack was not empty.
		mActivity.getFragmentManager().popBackStackImmediate(null, 0);
		int fragCountAfter = mActivity.getFragmentManager().getBackStackEntryCount();
		Logd.i("回退之后数量：" + fragCountAfter);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		  // Ensures outState holds at least one entry before the framework saves it.
		  outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		  super.onSaveInstanceState(outState);
	}
	
	public void setUserCenterMainTitle() {
		// The cast fails unless the host is UserCenterActivity.
		UserCenterActivity parentActivity = (UserCenterActivity) mActivity;
		parentActivity.setHomeTitle(ResUtil.getStringId(mActivity,"center_title_main"));
	}

	public void setUserCenterTitle(int title) {
		UserCenterActivity parentActivity = (UserCenterActivity) mActivity;
		parentActivity.setHomeTitle(title);
	}

	public void setBackIconVisiable(boolean isVisible) {
		UserCenterActivity parentActivity = (UserCenterActivity) mActivity;
		parentActivity.setBackIconVisiable(isVisible);
	}
	
	/**
	 * Android 6.0 以上onAttach(Activity activity)被抛弃，只能接受到context，调用onAttach(activity)没有反应，这里解决
	 * 6.0一下机器依然使用onAttach(activity)引用Activity
	 */
	@Override
	public void onAttach(Activity activity) { 
		super.onAttach(activity);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			mActivity = activity;
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		 hideInputWindow();
	}

	/**
	 * 隐藏软键盘
	 */
	protected void hideInputWindow() {
		// peekDecorView returns null before the window's decor exists; then there is no window
		// token and the keyboard step is skipped.
		View view = mActivity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
 	}
}
