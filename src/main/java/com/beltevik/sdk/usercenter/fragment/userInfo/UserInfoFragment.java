/*
 * Builds the profile-editing screen: initData fills a list of row models and hands them to the
 * adapter, then getData fetches the profile and refreshes the adapter with it. A tap on a row is
 * sent to clickItem by the row's id, which opens the matching edit flow: a sex dialog, username or
 * nickname screens, a birthday picker, a province/city picker, or a screenshot. Each successful
 * save calls getData again, and that call replaces userInfoModel, mIsNamed, mUserName and the
 * cached username. The view and adapter must exist before initData runs. The address lists are
 * read from assets on the first tap of the address row.
 */
package com.beltevik.sdk.usercenter.fragment.userInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.beltevik.sdk.i.ILongNomalCallback;
import com.beltevik.sdk.modle.AddressPickBean;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.tools.SPUtils;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.UserCenterActivity;
import com.beltevik.sdk.usercenter.adapter.CenterUserInfoAdapter;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.model.CenterUserInfoModel;
import com.beltevik.sdk.usercenter.model.UserCenterModel;
import com.beltevik.sdk.usercenter.widget.BottomDialogLy;
import com.beltevik.sdk.usercenter.widget.FullyLinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.ItemClickSupport;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.sdk.usercenter.widget.pickerview.OptionsPickerView;
import com.beltevik.sdk.usercenter.widget.pickerview.TimePickerView;
import com.beltevik.sdk.usercenter.widget.v7.widget.LinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.ScreenShotUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

/**
 * <p/> 资料编辑主页面，集合所有更改项入口
 */
@SuppressLint("ValidFragment")
public class UserInfoFragment extends BaseFragment {

	// 用户资料的具体管理入口

	/************************
	 * 用户资料项配置（ 2000系列）
	 *********************** */
	public static final int TYPE_SEX = 2001; // 性别
	public static final int TYPE_USERNAME = 2002; // 用户名
	public static final int TYPE_NICK = 2003; // 昵称
	/**
	 * UID, score and level have no case in clickItem, so a tap on such a row falls through to
	 * default and does nothing.
	 */
	public static final int TYPE_UID = 2004; // UID，无法修改
	public static final int TYPE_SCORE = 2005; // 乐元，无法修改
	public static final int TYPE_LEVEL = 2006; // 等级，无法修改
	public static final int TYPE_AGE = 2007; // 生日
	public static final int TYPE_LOCATION = 2008; // 地址
	public static final int TYPE_SCREENSHOT = 2009; // 截图

	/**
	 * The listener is called after a username or nickname change comes back. It may be null, and
	 * each call site checks it first.
	 */
	@SuppressLint("ValidFragment")
	public UserInfoFragment(OnBackListener listener) {
		this.mBackListener = listener;
	}

	private RecyclerView infoRecyclerView; // 个人资料具体入口
	private LinearLayoutManager infoViewManager;
	private FrameLayout flUsrHome;// 资料列表外层的FrameLayout
	private CenterUserInfoAdapter mAdapter;
	/**
	 * Rebuilt by each initData call. Item clicks index into it by adapter position, so it must
	 * hold the same rows, in the same order, as were passed to the adapter.
	 */
	private ArrayList<Object> mLists;
	private OptionsPickerView mPvOptions;
	private TimePickerView pvTime;
	/**
	 * Filled by initJsonData. The city list at options2Items index i belongs to the province at
	 * options1Items index i, so the two lists must stay parallel.
	 */
	private ArrayList<AddressPickBean> options1Items = new ArrayList<AddressPickBean>(); // 省
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>(); // 市

	/**
	 * Replaced on each successful getData. Until then it is a fresh instance, and the nickname
	 * click checks it for an empty name.
	 */
	CenterUserInfoModel userInfoModel = new CenterUserInfoModel();

	/**
	 * Stays -1 until getData parses isNamed. Only a value of 0 lets the username row open the
	 * change screen.
	 */
	private int mIsNamed = -1;
	private String mUserName = "";

	public OnBackListener mBackListener;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(
				ResUtil.getLayoutId(mActivity, "ilong_user_center_userinfo"),
				container, false);
		// initView must run first, because initData clears and fills the adapter that initView
		// creates.
		initView(rootView);
		// Cleared before loading, so a name cached by an earlier visit is not passed to the
		// username screen. getData writes the fresh name here.
		SPUtils.putString(mActivity, "key_center_username", "");
		initData();
		initClick();
		return rootView;
	}

	private void initView(View view) {
		setUserCenterTitle(ResUtil.getStringId(mActivity,
				"center_userinfo_title"));
		infoRecyclerView = (RecyclerView) view.findViewById(ResUtil.getId(
				mActivity, "rv_center_home")); // 其他入口

		flUsrHome = (FrameLayout) view.findViewById(ResUtil.getId(mActivity,
				"fl_center_home"));

		// 设置layoutManager
		infoViewManager = new FullyLinearLayoutManager(mActivity);
		infoRecyclerView.setLayoutManager(infoViewManager);

		// 设置adapter
		mAdapter = new CenterUserInfoAdapter(mActivity);
		infoRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		// The title and back icon belong to the host, so they are set again each time this page
		// resumes.
		setBackIconVisiable(true);
		setUserCenterTitle(ResUtil.getStringId(mActivity,
				"center_userinfo_title"));
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// Undoes what onResume set: the host's main title comes back and the back icon is hidden
		// before the view goes.
		setUserCenterMainTitle();
		setBackIconVisiable(false);
		super.onDestroyView();
	}



	private void initClick() {

		// The listener is set through a static setter on the class, not on an instance. It
		// rebuilds the rows and notifies mBackListener, the same steps the callbacks passed in
		// clickItem take.
		CenterInfoChangeUserNameFragment
				.setOnUserNameChangeListener(new CenterInfoChangeUserNameFragment.OnUserNameChangeListener() {
					@Override
					public void OnUserNameChange() {
						initData();
						if (mBackListener != null) {
							mBackListener.OnBack();
						}
					}
				});

		ItemClickSupport clickSupport = ItemClickSupport
				.addTo(infoRecyclerView);
		clickSupport
				.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
					@Override
					public void onItemClicked(RecyclerView recyclerView,
							View view, int position) {
						// The cast holds because initData adds only UserCenterModel objects, gap
						// and line rows included.
						UserCenterModel model = (UserCenterModel) mLists
								.get(position);
						clickItem(model);

					}
				});
	}

	private void clickItem(UserCenterModel model) {
		switch (model.getId()) {
		case TYPE_SEX:
			// 更改性别
			final BottomDialogLy.Builder dialog = new BottomDialogLy.Builder(
					mActivity);
			dialog.isHasCancelBtn(true);
			dialog.setTitle(ResUtil.getStringId(mActivity,
					"center_userinfo_sex_dialog_title"));
			ArrayList<String> sexs = new ArrayList<>();
			sexs.add("男");
			sexs.add("女");

			dialog.setItemLists(sexs);
			dialog.setListener(new BottomDialogLy.OnBottomDialogItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// 1——男；2 ——女
					LySdkUserApi.saveUserSex(position + 1, new IHttpCallback() {
						@Override
						public void onResponse(String result) {
							// Only a successful result reloads the profile, which is how the row
							// comes to show the new value.
							if (NetworkUtils.isReturnSuc(mActivity, result)) {
								ToastTool
										.showShortToast(mActivity, ResUtil
												.getStringId(mActivity,
														"center_tip_modify_suc"));
								getData();
							}
						}

						@Override
						public void onFail(IOException e) {
							ToastTool.showShortToast(mActivity,
									ResUtil.getStringId(mActivity,
											"center_tip_modify_fail"));
						}
					});
				}
			});
			dialog.create().show();
			break;
		// The change screen opens only when the account is unnamed (isNamed 0) and the current
		// name fits one of two patterns: "ly" followed by exactly 13 word characters, or exactly
		// 13 characters from a-f, digits or a literal comma. For example, "ly" plus 13 letters
		// passes, but a 14-character hex string fails both patterns.
		case TYPE_USERNAME:
			// 仅在满足条件时允许更改用户名
			if (mIsNamed == 0 && !TextUtils.isEmpty(mUserName)
					&& (mUserName.matches("^ly\\w{13}$")
							| mUserName.matches("^[a-f,0-9]{13}$"))) {
				// 满足更改用户名条件
				jumpNextFragmentWithData(
						new CenterInfoChangeUserNameFragment(
								new ILongNomalCallback() {
									// When the change screen reports back, the rows are rebuilt
									// and fetched again, and the host listener is told.
									@Override
									public void onBack() {
										initData();
										if (mBackListener != null) {
											mBackListener.OnBack();
										}
									}
								}), CenterInfoChangeUserNameFragment.class
								.getName(),
						SPUtils.getString(mActivity, "key_center_username", ""));
			} else {
				ToastTool.showShortToast(mActivity, ResUtil.getStringId(
						mActivity, "center_tip_username_no_modify"));
			}
			break;
		case TYPE_NICK:
			// 更改暱称
			if (!TextUtils.isEmpty(userInfoModel.getNickName())) {
				// The current nickname is passed as data to the change screen. When it is empty, a
				// retry tip is shown instead of opening the screen.
				jumpNextFragmentWithData(
						new CenterInfoChangeNickFragment(
								new ILongNomalCallback() {

									@Override
									public void onBack() {
										initData();
										if (mBackListener != null) {
											mBackListener.OnBack();
										}
									}
								}), CenterInfoChangeNickFragment.class
								.getName(), userInfoModel.getNickName());
			} else {
				ToastTool.showShortToast(mActivity, ResUtil.getStringId(
						mActivity, "center_tip_net_filed_try_again"));
			}
			break;
		case TYPE_AGE:
			try {
				// The picker is built on the first tap and kept for later taps. Any exception
				// while building or showing it is printed and swallowed.
				if (pvTime == null) {
					initTimePicker();
				}
				pvTime.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case TYPE_LOCATION:
			try {
				// Both lists being empty means the asset has not been read yet; after a read they
				// are kept. If the file yields no provinces, both stay empty and the next tap
				// reads and rebuilds again.
				if (options1Items.size() == 0 && options2Items.size() == 0) {
					initJsonData();
					initCityPicker();
				}
				mPvOptions.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case TYPE_SCREENSHOT:

			// 保存截图到相册中
			ScreenShotUtils.shotScreen((UserCenterActivity) mActivity);
			// The toast is shown as soon as shotScreen returns.
			Toast.makeText(mActivity, "已截图保存，可在手机相册查看", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	private String getTime(Date date) {
		// Formats as year-month-day; for example, the second day of the third month of year 1990
		// becomes "1990-03-02", the string saved as the birthday.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	private void initTimePicker() {// 选中默认选中时间、控制选择时间范围
		// 选中的时间
		Calendar selectedDate = Calendar.getInstance();
		// 控制时间范围
		Calendar startDate = Calendar.getInstance();
		// Calendar months count from 0, so month 0 here is January. With selectedDate set to the
		// current time, the picker's range runs from the start of that year up to the present.
		startDate.set(1900, 0, 1);

		Calendar endDate = Calendar.getInstance();
		endDate.set(2019, 11, 28);

		// 时间选择器
		pvTime = new TimePickerView.Builder(getActivity(),
				new TimePickerView.OnTimeSelectListener() {
					// The picked date is formatted by getTime and saved. On success, getData
					// refreshes the row.
					@Override
					public void onTimeSelect(Date date, View v) {
						// 提交
						LySdkUserApi.saveUserBirthday(getTime(date),
								new IHttpCallback() {
									@Override
									public void onResponse(String result) {
										if (NetworkUtils.isReturnSuc(mActivity,
												result)) {
											ToastTool.showShortToast(
													mActivity,
													ResUtil.getStringId(
															mActivity,
															"center_tip_modify_suc"));
											getData();
										}
									}

									@Override
									public void onFail(IOException e) {
										ToastTool.showShortToast(mActivity,
												ResUtil.getStringId(mActivity,
														"center_tip_modify_fail"));
									}
								});
					}
				})
				// 年月日时分秒 的显示与否
				.setType(new boolean[] { true, true, true, false, false, false })
				.setLabel("年", "月", "日", "", "", "").isCenterLabel(false)
				.setDate(selectedDate).setRangDate(startDate, selectedDate)
				.setBackgroundId(0x90000000) // 背景
				.setSubmitText("确认") // 提交
				.setCancelText("取消") // 取消
				.setDividerColor(0xffe4e4e4) // 横线的颜色
				.setSubCalSize(15) // 头部 确定取消的 文字字体大小
				.setSubmitColor(0xff666666).setCancelColor(0xff666666)
				.setTitleBgColor(0xfff5f7f9).setBgColor(0xffffffff)
				.setContentSize(18).setOutSideCancelable(true).build();

	}

	/**
	 * 城市选择器
	 */
	private void initCityPicker() {

		mPvOptions = new OptionsPickerView.Builder(getActivity(),
				new OptionsPickerView.OnOptionsSelectListener() {
					// options1 picks the province and options2 a city inside it. Two lists are
					// supplied, so options3 is not read. The province's display text and the city
					// name are sent.
					@Override
					public void onOptionsSelect(int options1, int options2,
							int options3, View v) {
						// 返回的分别是三个级别的选中位置
						LySdkUserApi.saveUserAddress(
								options1Items.get(options1).getPickerViewText(),
								options2Items.get(options1).get(options2),
								new IHttpCallback() {
									@Override
									public void onResponse(String result) {
										if (NetworkUtils.isReturnSuc(mActivity,
												result)) {
											ToastTool.showShortToast(
													mActivity,
													ResUtil.getStringId(
															mActivity,
															"center_tip_modify_suc"));
											getData();
										}
									}

									@Override
									public void onFail(IOException e) {
										ToastTool.showShortToast(mActivity,
												ResUtil.getStringId(mActivity,
														"center_tip_modify_fail"));
									}
								});
					}
				})

				.setBackgroundId(0x90000000) // 背景
				.setSubmitText("确认") // 提交
				.setCancelText("取消") // 取消
				.setDividerColor(0xffe4e4e4) // 横线的颜色
				.setSubCalSize(15) // 头部 确定取消的 文字字体大小
				.setSubmitColor(0xff666666).setCancelColor(0xff666666)
				.setTitleBgColor(0xfff5f7f9).setBgColor(0xffffffff)
				.setContentTextSize(18).setCyclic(false, false, false)
				.setSelectOptions(0, 0, 0).setOutSideCancelable(true).build();

		// Data is attached after build, so the lists must already be filled; clickItem calls
		// initJsonData before this.
		mPvOptions.setPicker(options1Items, options2Items);// 添加数据源

	}

	/**
	 * Reads an asset as one string, with line breaks dropped as lines are joined. On an
	 * IOException, whatever was read before the error is returned.
	 */
	private String getJson(Context context, String fileName) {

		StringBuilder stringBuilder = new StringBuilder();
		AssetManager assetManager = context.getAssets();
		// The reader, and with it the asset stream, is closed on every path.
		try (BufferedReader bf = new BufferedReader(new InputStreamReader(
					assetManager.open(fileName)))) {
			String line;
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}

	/**
	 * 需要解析的数据
	 */
	private ArrayList<AddressPickBean> parseData(String result) {// fastjson 解析

		// Each element of the top-level array is turned back into text and mapped by fastjson to
		// AddressPickBean. Any exception, including a non-object element, ends the loop and
		// returns the provinces parsed so far.
		ArrayList<AddressPickBean> detail = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(result);
			for (int i = 0; i < data.length(); i++) {
				AddressPickBean entity = JSON.parseObject(data.optJSONObject(i)
						.toString(), AddressPickBean.class);
				detail.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detail;

	}

	private void initJsonData() {// 解析数据

		/**
		 * 获取assets目录下的json文件数据
		 */

		String JsonData = getJson(getActivity(), "province.json");// 城市json

		ArrayList<AddressPickBean> jsonBean = parseData(JsonData);// 用fastjson 转成实体

		/**
		 * 添加省份数据
		 */
		options1Items = jsonBean;

		for (int i = 0; i < jsonBean.size(); i++) {// 遍历省份
			ArrayList<String> CityList = new ArrayList<>();// 该省的城市列表（第二级）
			ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();// 该省的所有地区列表（第三极）

			// A province whose getCity() is null throws here, and the catch in clickItem swallows
			// the exception.
			for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {// 遍历该省份的所有城市
				String CityName = jsonBean.get(i).getCity().get(c);
				CityList.add(CityName);// 添加城市

				ArrayList<String> City_AreaList = new ArrayList<>();// 该城市的所有地区列表
				City_AreaList.add("");
				Province_AreaList.add(City_AreaList);// 添加该省所有地区数据
			}

			/**
			 * 添加城市数据
			 */
			options2Items.add(CityList);

		}
	}

	/**
	 * Fetches the profile. On success it parses the data, caches the username, refreshes every
	 * row, then stores isNamed and the name that the username check reads. The progress dialog is
	 * stopped on both paths, and also when parsing throws.
	 */
	private void getData() {
		LySdkUserApi.getUserInfoHome(new IHttpCallback() {

			@Override
			public void onResponse(String content) {
				try {
					// A null result skips every update below, leaving the previous model and
					// fields in place.
					String jsonStr = NetworkUtils.getReturnData(mActivity,
							content); // 获取数据部分，判断是否返回成功

					if (jsonStr != null) {
						userInfoModel = JSON.parseObject(jsonStr,
								CenterUserInfoModel.class);
						SPUtils.putString(mActivity, "key_center_username",
								userInfoModel.getUserName());

						mAdapter.refreshAllData(userInfoModel);

						// 获取userName
						mIsNamed = Integer
								.parseInt(userInfoModel.getIsNamed());
						mUserName = userInfoModel.getUserName();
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

	/**
	 * Starts the progress dialog that getData later stops. It then rebuilds the rows in display
	 * order, hands them to the adapter, and fetches the values that fill them.
	 */
	private void initData() {
		LoadingDialogHelper.startProgressDialog(mActivity);
		mLists = new ArrayList<>();

		/***********************************************
		 * 以下两种情况都需要清空一下数据：<br>
		 * 1、刚进去的时候<br>
		 * 2、更改成功后再次初始化一次数据
		 ***********************************************/
		mAdapter.clearData();

		// 用户名
		UserCenterModel topGap = new UserCenterModel();
		// Rows built with only a type, such as this gap, get no name or id here. The numbers 3004,
		// 3005, 3006 and 3008 are the row kinds passed to CenterUserInfoAdapter.
		topGap.setType(3005);
		mLists.add(topGap);

		UserCenterModel userNameRow = new UserCenterModel();
		userNameRow.setId(TYPE_USERNAME); // #Android 用户名
		userNameRow.setName(mActivity.getResources().getString(
				ResUtil.getStringId(mActivity, "center_userinfo_username")));// #Android 用户名
		userNameRow.setType(3004);
		mLists.add(userNameRow);

		UserCenterModel userNameLine = new UserCenterModel();
		userNameLine.setType(3008);
		mLists.add(userNameLine);

		// 暱称
		UserCenterModel nickRow = new UserCenterModel();
		nickRow.setId(TYPE_NICK);
		nickRow.setName(mActivity.getResources().getString(
				ResUtil.getStringId(mActivity, "center_userinfo_nickname")));// #Android 暱称
		nickRow.setType(3004);
		mLists.add(nickRow);

		UserCenterModel nickLine = new UserCenterModel();
		nickLine.setType(3008);
		mLists.add(nickLine);

		// UID
		UserCenterModel uidRow = new UserCenterModel();
		uidRow.setId(TYPE_UID);
		uidRow.setName(mActivity.getResources().getString(
				ResUtil.getStringId(mActivity, "center_userinfo_uid")));// #Android UID
		// UID and level use type 3006 instead of 3004, and clickItem has no case for them.
		uidRow.setType(3006);
		mLists.add(uidRow);

		UserCenterModel uidLine = new UserCenterModel();
		uidLine.setType(3008);
		mLists.add(uidLine);

		UserCenterModel levelRow = new UserCenterModel();
		levelRow.setId(TYPE_LEVEL);
		levelRow.setName(mActivity.getResources().getString(
				ResUtil.getStringId(mActivity, "center_userinfo_level")));// #Android 等级
		levelRow.setType(3006);
		mLists.add(levelRow);

		UserCenterModel levelGap = new UserCenterModel();
		levelGap.setType(3005);
		mLists.add(levelGap);

		// 性别
		UserCenterModel sexRow = new UserCenterModel();
		sexRow.setId(TYPE_SEX);
		sexRow.setName(mActivity.getResources().getString(
				ResUtil.getStringId(mActivity, "center_userinfo_sex")));// #Android 性别
		sexRow.setType(3004);
		mLists.add(sexRow);

		UserCenterModel sexLine = new UserCenterModel();
		sexLine.setType(3008);
		mLists.add(sexLine);

		// 年龄
		UserCenterModel ageRow = new UserCenterModel();
		ageRow.setId(TYPE_AGE);
		ageRow.setName(mActivity.getResources().getString(
				ResUtil.getStringId(mActivity, "center_userinfo_age")));// #Android 年龄
		ageRow.setType(3004);
		mLists.add(ageRow);

		UserCenterModel ageLine = new UserCenterModel();
		ageLine.setType(3008);
		mLists.add(ageLine);

		// 地址
		UserCenterModel locationRow = new UserCenterModel();
		locationRow.setId(TYPE_LOCATION);
		locationRow.setName(mActivity.getResources().getString(
				ResUtil.getStringId(mActivity, "center_userinfo_location")));// #Android 地址
		locationRow.setType(3004);
		mLists.add(locationRow);

		// 尾行
		UserCenterModel bottomGap = new UserCenterModel();
		bottomGap.setType(3005);
		mLists.add(bottomGap);

		// The adapter gets the row skeleton first; refreshAllData in getData fills in the values
		// later.
		mAdapter.addDatas(mLists);
		getData();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The page is shown again, for example after a change screen closes, so the values are
		// reloaded. The dialog started here is stopped by getData.
		if (!hidden) {
			LoadingDialogHelper.startProgressDialog(mActivity);
			getData();
		}
	}

	/**
	 * Implemented by the host to learn that a username or nickname change has come back.
	 */
	public static interface OnBackListener {
		public void OnBack();
	}
}
