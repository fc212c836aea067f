/*
 * Runs the user-center phone screen, which binds a first number, replaces a bound one, or unbinds
 * it. On creation getData asks the server for the bound number. A number found puts the screen in
 * the verify-old-number step; none found gives first-bind mode with an editable field. The code
 * button requests an SMS code and starts a 60 s countdown, and the sure button submits number and
 * code through clickSure. clickSure either moves from the old-number step to the new-number step,
 * saving the old number and code, or on the last step records the number and leaves the page. From
 * the new-number step a problem link leads to unbinding with the saved old values, via a rename
 * page when the user name looks unchanged; isBindPhone picks the step, isBind the title.
 */
package com.beltevik.sdk.usercenter.fragment.safeSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.i.ILongNomalCallback;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.tools.SPUtils;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.dialog.ActionSheetDialog;
import com.beltevik.sdk.usercenter.dialog.CustomDialogLy;
import com.beltevik.sdk.usercenter.fragment.userInfo.CenterInfoChangeUserNameFragment;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.model.CenterUserInfoModel;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.util.DeviceUtil;

import java.io.IOException;

/**
 * A fragment rebuilt through the no-argument constructor starts with both flags true, no listeners
 * and a jump type of 0, because the other constructors only store their arguments in fields.
 */
@SuppressLint("ValidFragment")
public class CenterSafePhoneFragment extends BaseFragment {
	private Context context;
	private EditText etPhone, etCode;
	private boolean isBindPhone = true; // true:绑定手机，false：绑定新手机
	private TextView tvBtnCode, tvBtnSure;
	private TextView tvProblem, tvTitle1;

	private String phoneStr = "";// 手机号码
	private String codeStr;// 验证码
	private String oldPhoneStr = "", oldCodeStr = "";// 已验证的旧手机号与验证码，解绑时使用
	/**
	 * Countdown for the code button, created by startCaptureTimeCount; clickSure cancels it on the
	 * step change and onDestroyView cancels and nulls it so it stops writing to the old view.
	 */
	private TimeCount mTimeCount;
	/**
	 * Set true in onDestroyView and false in onResume; getData's callback checks it before calling
	 * setTitle.
	 */
	private boolean isDestroy;
	int nowSecond;
	private CenterUserInfoModel userInfoModel;
	/**
	 * Stays -1 until unBind parses the server value; only 0 can send the user to the rename page
	 * first.
	 */
	private int mIsNamed = -1;
	private String mUserName = "";

	/**
	 * Only setTitle reads this flag. It is set together with isBindPhone by the two-argument
	 * constructor, sendData and getData, but unlike isBindPhone it does not change when the old
	 * number is verified.
	 */
	private boolean isBind = true;
	/**
	 * Only 1002 is tested: after a successful last bind it finishes the whole activity instead of
	 * calling backPage.
	 */
	private int mJumpType;

	/**
	 * Told after a successful last bind and after a successful unbind.
	 */
	private CenterSafeSettingFragment.OnSafeSettingBackListener mOnSafeSettingBackListener;

	public CenterSafePhoneFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public CenterSafePhoneFragment(boolean isBind, int jumpType) {
		super();
		this.isBindPhone = isBind;
		this.isBind = isBind;
		this.mJumpType = jumpType;
	}

	/**
	 * Told after a successful last bind only, not after an unbind.
	 */
	private OnBindPhoneBackListener mBindPhoneBackListener;

	@SuppressLint("ValidFragment")
	public CenterSafePhoneFragment(OnBindPhoneBackListener mListener) {
		super();
		this.mBindPhoneBackListener = mListener;
	}

	/**
	 * Callback for the caller that opened this screen, fired once a number has been bound.
	 */
	public interface OnBindPhoneBackListener {
		void OnBindPhoneBack();
	}

	@SuppressLint("ValidFragment")
	public CenterSafePhoneFragment(CenterSafeSettingFragment.OnSafeSettingBackListener mListener) {
		super();
		this.mOnSafeSettingBackListener = mListener;
	}

	/**
	 * initView must run before initData and initClick, since both write to or listen on the views
	 * it looks up.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(ResUtil.getLayoutId(mActivity,
				"ilong_center_safe_phone"), container, false);
		context = mActivity;
		initView(view);
		initData();
		initClick();
		return view;
	}

	/**
	 * Puts the host's title back to the safety-settings item and stops the countdown before the
	 * view goes away.
	 */
	@Override
	public void onDestroyView() {
		isDestroy = true;
		setUserCenterTitle(ResUtil.getStringId(mActivity, "center_item_safe"));
		try {
			if (mTimeCount != null) {
				mTimeCount.cancel();
				mTimeCount = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroyView();
	}

	/**
	 * Each time the fragment becomes visible it clears isDestroy and redraws the title from the
	 * current isBind.
	 */
	@Override
	public void onResume() {
		isDestroy = false;
		setBackIconVisiable(true);
		setTitle();
		super.onResume();
	}

	/**
	 * After the lookups the starting look is fixed: problem link hidden whatever setView chose,
	 * and the number field locked. The sure button gets a 45dp height and 15dp side margins, with
	 * a top margin of 50dp in portrait or 15dp in landscape.
	 */
	private void initView(View view) {
		etPhone = (EditText) view.findViewById(ResUtil.getId(mActivity,
				"center_phone_number_et"));
		tvBtnCode = (TextView) view.findViewById(ResUtil.getId(mActivity,
				"center_phone_code_send_btn"));
		tvBtnSure = (TextView) view.findViewById(ResUtil.getId(mActivity,
				"center_phone_sure_btn"));

		tvTitle1 = (TextView) view.findViewById(ResUtil.getId(mActivity,
				"center_phone_number_title"));

		etCode = (EditText) view.findViewById(ResUtil.getId(mActivity,
				"center_phone_code_et"));
		tvProblem = (TextView) view.findViewById(ResUtil.getId(mActivity,
				"center_phone_problem"));

		setView();
		// setTitle casts mActivity to UserCenterActivity, so this fragment must be hosted by that
		// activity.
		setTitle();
		tvBtnSure.setText(ResUtil.getStringId(mActivity,
				"center_orange_btn_sure"));
		tvProblem.setVisibility(View.GONE);

		// Locked until getData reports that no number is bound.
		setPhoneEdit(false);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mActivity, 45));
		if (DeviceUtil.isScreenOriatationPortrait(mActivity)) {
			lp.setMargins(DeviceUtil.dip2px(mActivity, 15),
					DeviceUtil.dip2px(mActivity, 50),
					DeviceUtil.dip2px(mActivity, 15),
					0);
			tvBtnSure.setLayoutParams(lp);
		} else {
			lp.setMargins(DeviceUtil.dip2px(mActivity, 15),
					DeviceUtil.dip2px(mActivity, 15),
					DeviceUtil.dip2px(mActivity, 15),
					0);
			tvBtnSure.setLayoutParams(lp);
		}
	}

	/**
	 * Called from clickSure once isBindPhone is false; that branch shows the problem link that
	 * leads to unbinding and gives the sure button the change-phone label.
	 */
	private void setView() {
		if (isBindPhone) {
			tvProblem.setVisibility(View.GONE);
			tvBtnSure.setText(ResUtil.getStringId(mActivity,
					"center_orange_btn_sure"));
		} else {
			tvProblem.setVisibility(View.VISIBLE);
			tvBtnSure.setText(ResUtil.getStringId(mActivity,
					"center_orange_change_phone_btn_sure"));
		}

	}

	/**
	 * isBind true means a number is bound, so the field is labelled as the old number and the page
	 * as a phone change; otherwise it is a first bind.
	 */
	private void setTitle() {
		UserCenterActivity activity = ((UserCenterActivity) mActivity);
		if (isBind) {
			// 解绑定
			tvTitle1.setText("旧手机号");
			activity.setHomeTitle(ResUtil.getStringId(mActivity,
					"center_safe_setting_phone_change"));
		} else {
			// 绑定
			tvTitle1.setText("手机号");
			activity.setHomeTitle(ResUtil.getStringId(mActivity,
					"center_safe_setting_phone"));
		}
	}

	private void initClick() {
		tvProblem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBottomDialog();
			}
		});

		tvBtnCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneStr = etPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phoneStr)) {
					ToastTool.showShortToast(mActivity, ResUtil.getStringId(
							mActivity, "center_tip_input_phone"));
					return;
				}
				// Only the length is checked, not that every character is a digit: ten characters
				// are rejected, any eleven pass.
				if (phoneStr.length() != 11) {
					ToastTool.showShortToast(mActivity, ResUtil.getStringId(
							mActivity, "center_tip_input_phone_err"));
					return;
				}
				// The button is disabled and a progress dialog shown before the request;
				// sendCode's callbacks stop the dialog and re-enable the button if sending does
				// not succeed.
				setBtnCodeEdit(false, false);
                LoadingDialogHelper.startProgressDialog(mActivity);
				sendCode();
			}
		});

		tvBtnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are read again here, so the number submitted is whatever the field
				// holds now, not necessarily the one the code was sent to.
				phoneStr = etPhone.getText().toString().trim();
				codeStr = etCode.getText().toString().trim();
				if (TextUtils.isEmpty(phoneStr)) {
					ToastTool.showShortToast(mActivity, ResUtil.getStringId(
							mActivity, "center_tip_input_phone"));
					return;
				}
				if (phoneStr.length() != 11) {
					ToastTool.showShortToast(mActivity, ResUtil.getStringId(
							mActivity, "center_tip_input_phone_err"));
					return;
				}
				if (codeStr.isEmpty()) {
					ToastTool.showShortToast(mActivity, ResUtil.getStringId(
							mActivity, "center_tip_input_phone_code"));
					return;
				}
				// 绑定或更改手机号
				clickSure();
			}
		});
	}

	/**
	 * Guarded by isAdded because getResources() throws when the fragment is not attached. The
	 * locked branch greys and disables the field but leaves focusability as it was.
	 */
	private void setPhoneEdit(boolean isEditable) {
		if (isAdded()) {
			if (isEditable) {
				etPhone.setTextColor(getResources().getColor(
						ResUtil.getColorId(mActivity, "centerTitle")));
				etPhone.setEnabled(true);
				etPhone.setFocusable(true);
			} else {
				etPhone.setTextColor(getResources().getColor(
						ResUtil.getColorId(mActivity, "center_item_gray")));
				etPhone.setEnabled(false);
			}
		}

	}

	/**
	 * isAgain only picks the label on the enabled path; the disabled path keeps the current text.
	 * The try/catch covers getResources() throwing when the fragment is not attached.
	 */
	private void setBtnCodeEdit(boolean isEditable, boolean isAgain) {
		try {
			if (isEditable) {
				// 能点击
				if (isAgain) {
					tvBtnCode.setText(ResUtil.getStringId(mActivity,
							"center_safe_setting_code_again"));
				} else {
					tvBtnCode.setText(ResUtil.getStringId(mActivity,
							"center_safe_phone_code_btn"));
				}
				tvBtnCode.setBackgroundDrawable(getResources().getDrawable(
						ResUtil.getDrawableId(mActivity,
								"ilong_center_orange_btn_bg")));
				tvBtnCode.setEnabled(true);
			} else {
				// 不能点击
				tvBtnCode.setBackgroundDrawable(getResources().getDrawable(
						ResUtil.getDrawableId(mActivity,
								"ilong_center_phone_code")));
				tvBtnCode.setEnabled(false);
				tvBtnCode.setFocusable(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 绑定新手机成功以后，清除所有数据
	private void clearAllData() {
		// Resets the screen for the new-number step. With isBindPhone false the next sendCode and
		// bindPhone calls pass true, the code button is enabled with its first-time label, and the
		// field becomes editable with the new-number hint.
		isBindPhone = false;
		phoneStr = "";
		codeStr = "";
		etPhone.setText("");
		etCode.setText("");
		setBtnCodeEdit(true, false);
		setPhoneEdit(true);
		etPhone.setHint(ResUtil.getStringId(mActivity,
				"center_safe_new_phone_number_tip"));
	}

	// 获取已绑定的手机号
	private void getData() {
		LySdkUserApi.getBindPhone(new IHttpCallback() {

			@Override
			public void onResponse(String data) {
				// An empty reply leaves phoneStr as it was (initially ""), so with no earlier
				// value the screen falls into first-bind mode below.
				String returnData = NetworkUtils.getReturnData(mActivity, data);
				if (!TextUtils.isEmpty(returnData)) {
					JSONObject json = JSON.parseObject(returnData);
					// A missing "mobile" key yields null, which TextUtils.isEmpty treats as empty,
					// so the branch below switches to first-bind mode with an editable field.
					phoneStr = json.getString("mobile");
					etPhone.setText(phoneStr);
					setPhoneEdit(false);
					isBindPhone = true;
				}
				// Whatever the reply, both flags end up equal here: both true with a bound number,
				// both false without one.
				if (TextUtils.isEmpty(phoneStr)) {
					isBindPhone = false;
					isBind = false;
					setPhoneEdit(true);
				} else {
					isBind = true;
					isBindPhone = true;
				}

				if (!isDestroy) {
					setTitle();
				}
				tvProblem.setVisibility(View.GONE);
				tvBtnSure.setText(ResUtil.getStringId(mActivity,
						"center_orange_btn_sure"));
			}

			@Override
			public void onFail(IOException e) {
				// Only a toast; the flags keep their constructor or sendData values and the field
				// stays locked from initView.
				ToastTool.showShortToast(mActivity, ResUtil.getStringId(
						mActivity, "center_tip_net_error"));
			}
		});
	}

	// 获取验证码
	private void sendCode() {
		// The first argument is false while verifying the old number and true when sending to a
		// new or first number.
		LySdkUserApi.sendPhoneCode(!isBindPhone, phoneStr, new IHttpCallback() {

			@Override
			public void onResponse(String data) {
				if (NetworkUtils.isReturnSuc(mActivity, data)) {
					ToastTool.showShortToast(mActivity, ResUtil.getStringId(
							mActivity, "center_tip_send_code_suc"));
					// 60 000 ms in 1000 ms steps, so the button shows a falling seconds count for
					// one minute.
					startCaptureTimeCount(mActivity.getApplicationContext(),
							60 * 1000, 1000, tvBtnCode);
				} else {
					setBtnCodeEdit(true, false);
				}
                // Stopped after either outcome of the response, closing the dialog opened by the
                // code button.
                LoadingDialogHelper.stopProgressDialog();
			}

			@Override
			public void onFail(IOException e) {
				ToastTool.showShortToast(mActivity, ResUtil.getStringId(
						mActivity, "center_tip_send_code_fail"));
				setBtnCodeEdit(true, false);
                LoadingDialogHelper.stopProgressDialog();
			}
		});
	}

	// 换绑手机
	private void clickSure() {
		// The success branch depends on the step. With isBindPhone true the server has just
		// accepted the old number, so the screen moves to the new-number step; otherwise the
		// submitted number becomes the account's number and the page closes. A reply that is not a
		// success changes nothing here.
		LySdkUserApi.bindPhone(!isBindPhone, phoneStr, codeStr,
				new IHttpCallback() {
					@Override
					public void onResponse(String data) {
						if (NetworkUtils.isReturnSuc(mActivity, data)) {
							if (isBindPhone) {
								isBindPhone = false;
								// Kept for an unbind chosen from the problem menu, since
								// clearAllData empties both.
								oldPhoneStr = phoneStr;
								oldCodeStr = codeStr;
								// Runs after isBindPhone is set false, so it shows the problem
								// link and the change-phone label.
								setView();
								tvTitle1.setText("新手机号");
								// The old number's countdown is cancelled so clearAllData can
								// re-enable the code button for the new number straight away.
								if (mTimeCount != null)
									mTimeCount.cancel();
								clearAllData();
								ToastTool
										.showShortToast(
												mActivity,
												ResUtil.getStringId(
														mActivity,
														"center_safe_setting_phone_tip"));
							} else {
								// phoneStr still holds the number just bound, because clearAllData
								// runs only in the other branch.
								IlongSDK.mUserInfo.setMobile(phoneStr);
                                if (mOnSafeSettingBackListener != null) {
                                    mOnSafeSettingBackListener.OnSafeSettingBack();
                                }
                                if (mBindPhoneBackListener != null) {
                                    mBindPhoneBackListener.OnBindPhoneBack();
                                }

								ToastTool
										.showShortToast(
												mActivity,
												ResUtil.getStringId(
														mActivity,
														"center_tip_bind_new_suc"));
								if (mJumpType == 1002) {
									mActivity.finish();
								} else {
									backPage();
								}
								setUserCenterTitle(ResUtil.getStringId(
										mActivity, "center_item_safe"));
							}
						}

					}

					@Override
					public void onFail(IOException e) {
						ToastTool
								.showShortToast(
										mActivity,
										ResUtil.getStringId(mActivity,
												"center_tip_net_error"));
					}
				});
	}

	// 解绑手机
	private void unbindPhone(String phone, String code) {
        // unBind passes oldPhoneStr and oldCodeStr, saved when the old number was verified. On
        // success the cached mobile is set to null, the safety-setting listener (not the bind
        // listener) is told, and the page goes back.
        LoadingDialogHelper.startProgressDialog(mActivity);
		LySdkUserApi.unbindMobile(phone, code, new IHttpCallback() {

			@Override
			public void onResponse(String data) {
                LoadingDialogHelper.stopProgressDialog();
				if (NetworkUtils.isReturnSuc(mActivity, data)) {
					IlongSDK.mUserInfo.setMobile(null);
					tvProblem.setVisibility(View.GONE);
                    if (mOnSafeSettingBackListener != null) {
                        mOnSafeSettingBackListener.OnSafeSettingBack();
                    }
					backPage();
					setUserCenterTitle(ResUtil.getStringId(mActivity,
							"center_item_safe"));
					ToastTool.showShortToast(mActivity, ResUtil.getStringId(
							mActivity, "center_tip_unbind_suc"));
				}
			}

			@Override
			public void onFail(IOException e) {
				ToastTool.showShortToast(mActivity, ResUtil.getStringId(
						mActivity, "center_tip_net_error"));
                LoadingDialogHelper.stopProgressDialog();
			}
		});
	}

	/**
	 * Two steps are needed: the red unbind item opens a confirm dialog whose cancel handler is
	 * empty, and only its confirm button calls unBind.
	 */
	private void showBottomDialog() {
		new ActionSheetDialog(mActivity).builder().setCancelable(true)
				.setCanceledOnTouchOutside(true).addSheetItem("解绑手机", ActionSheetDialog.SheetItemColor.Red,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								CustomDialogLy.Builder builder = new CustomDialogLy.Builder(
										mActivity);
								builder.setMessage(ResUtil.getStringId(
										mActivity,
										"exchage_dialog_unbind_phone"));
								builder.setCancel(false);
								builder.setNegativeButton(
										ResUtil.getStringId(mActivity,
												"exchage_dialog_cancel"),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										});

								builder.setPositiveButton(
										ResUtil.getStringId(mActivity,
												"exchage_dialog_sure"),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												unBind();
											}
										});

								builder.create().show();
							}
						}).show();
	}

    /**
     * 解绑之前，先判断是否改了用户名
     */
    private void unBind() {
        // A null reply, a parse error or a network failure ends without unbinding; the progress
        // dialog is stopped in both callbacks.
        LySdkUserApi.getUserInfoHome(new IHttpCallback() {

            @Override
            public void onResponse(String data) {
                try {
                    String returnData = NetworkUtils.getReturnData(mActivity, data);
                    if (null != returnData) {
                        userInfoModel = JSON.parseObject(returnData, CenterUserInfoModel.class);
                        // Saved so it can be read back below as the data handed to the rename
                        // page.
                        SPUtils.putString(mActivity, "key_center_username", userInfoModel.getUserName());

                        // getIsNamed must be a numeric string; anything else throws
                        // NumberFormatException, caught below, and no unbind happens.
                        mIsNamed = Integer.parseInt(userInfoModel.getIsNamed());
                        mUserName = userInfoModel.getUserName();
                        // matches() tests the whole name. The first pattern wants "ly" then 13
                        // word characters, 15 in all; the second wants 13 characters from its
                        // bracket class.
                        boolean isUserName = mUserName.matches("^ly\\w{13}$");
                        boolean isUserName2 = mUserName.matches("[a-f,0-9]{13}$");
                        Log.e("CenterSafePhoneFragment", "mIsNamed:" + mIsNamed + "  mUserName:" + mUserName + " matches1" + isUserName + " matches2" + isUserName2);
                        // Goes to renaming first only when isNamed is 0, the name is non-empty and
                        // either pattern matched; otherwise it unbinds straight away.
                        if ((mIsNamed == 0) && !TextUtils.isEmpty(mUserName) && (isUserName | isUserName2)) {
                            // 如果没有改用户名则先跳转修改用户名
                            jumpNextFragmentWithData(new CenterInfoChangeUserNameFragment(true, new ILongNomalCallback() {
                            	@Override
                            	public void onBack() {
                            		setUserCenterTitle(ResUtil.getStringId(mActivity,
                							"center_safe_setting_phone_change"));
                                	// Uses the old number and the code it was verified with,
                                	// not values read again from the fields.
                                	unbindPhone(oldPhoneStr, oldCodeStr);
                            	}
                            }), CenterInfoChangeUserNameFragment.class.getName(), SPUtils.getString(mActivity, "key_center_username", ""));
                        } else {
                        	unbindPhone(oldPhoneStr, oldCodeStr);
                        }
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoadingDialogHelper.stopProgressDialog();
            }

            @Override
            public void onFail(IOException e) {
                LoadingDialogHelper.stopProgressDialog();
            }

        });
    }

	private void initData() {
		getData();
	}

	/**
	 * The object must be a non-null Boolean: anything else throws ClassCastException and null
	 * throws on unboxing. getData overwrites both flags once its reply is handled.
	 */
	@Override
	public void sendData(Object object) {
		super.sendData(object);
		isBindPhone = (Boolean) object;
		isBind = (Boolean) object;
	}

	private void initTask() {

	}

	/**
	 * Locks the button with the grey background and starts a new TimeCount, kept in mTimeCount so
	 * clickSure and onDestroyView can cancel it.
	 */
	private void startCaptureTimeCount(Context context, long millisInFuture,
			long countDownInterval, TextView mButton) {
		// 开始读秒
		mButton.setEnabled(false);
		mButton.setBackgroundDrawable(context.getResources().getDrawable(
				ResUtil.getDrawableId(context, "ilong_center_phone_code")));
		mTimeCount = new TimeCount(context, millisInFuture, countDownInterval,
				mButton);
		mTimeCount.start();
	}

	/**
	 * onTick writes the whole seconds left: 42 500 ms shows "42 s", since integer division drops
	 * the fraction. onFinish restores the orange background and enables the button, setting its
	 * label as a literal rather than from resources.
	 */
	class TimeCount extends CountDownTimer {
		TextView textView;
		private Context mContext;

		public TimeCount(Context context, long millisInFuture,
				long countDownInterval, TextView button) {
			super(millisInFuture, countDownInterval);
			this.textView = button;
			mContext = context;
		}

		@Override
		public void onFinish() {
			textView.setText("重新获取");
			textView.setBackgroundDrawable(mContext.getResources().getDrawable(
					ResUtil.getDrawableId(mContext,
							"ilong_center_orange_btn_bg")));
			textView.setEnabled(true);// true 设置可点击
		}

		@Override
		public void onTick(long millisUntilFinished) {
			textView.setText(millisUntilFinished / 1000 + " s");
		}
	}
}
