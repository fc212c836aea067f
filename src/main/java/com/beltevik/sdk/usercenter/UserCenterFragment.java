/*
 * Shows the account home screen as a list, loads its data from three server requests, and routes
 * row taps to child screens, a switch-account dialog or an avatar upload. onCreateView builds the
 * adapter, fills a fixed row list and starts the requests, whose callbacks push the balance, user
 * name and security state into the adapter. The click handler looks up mLists by adapter position,
 * so mLists and the adapter data must always be built together in initData. An avatar change runs
 * through a permission request, a chooser, the camera or a picker, onActivityResult and an upload,
 * and the chosen file travels between these steps through imageFilePath. The user name and avatar
 * path are kept in static fields that can be read outside this class.
 */
package com.beltevik.sdk.usercenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.beltevik.sdk.IlongSDK;
import com.beltevik.sdk.ac.SdkLoginActivity;
import com.beltevik.sdk.tools.PictureUtil;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.tools.SPUtils;
import com.beltevik.sdk.usercenter.adapter.CenterMainAdapter;
import com.beltevik.sdk.usercenter.adapter.holder.CenterHomeItemHolder;
import com.beltevik.sdk.usercenter.dialog.CustomDialogLy;
import com.beltevik.sdk.usercenter.fragment.money.CenterMyMoneyFragment;
import com.beltevik.sdk.usercenter.fragment.order.CenterMyOrderFragment;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterModifyPassFragment;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterSafePhoneFragment;
import com.beltevik.sdk.usercenter.fragment.safeSetting.CenterSafeSettingFragment;
import com.beltevik.sdk.usercenter.fragment.userInfo.UserInfoFragment;
import com.beltevik.sdk.usercenter.helper.CenterUtils;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.model.CenterHomeData;
import com.beltevik.sdk.usercenter.model.CenterUserInfoModel;
import com.beltevik.sdk.usercenter.model.SafeHomeModel;
import com.beltevik.sdk.usercenter.model.UserCenterModel;
import com.beltevik.sdk.usercenter.widget.BottomDialogLy;
import com.beltevik.sdk.usercenter.widget.FullyLinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.ItemClickSupport;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.sdk.usercenter.widget.v7.widget.LinearLayoutManager;
import com.beltevik.sdk.usercenter.widget.v7.widget.RecyclerView;
import com.beltevik.util.DeviceUtil;
import com.beltevik.util.Logd;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the holder's ItemClickListener so that an avatar tap in the account row reaches
 * clickAvatar. initView registers this fragment on mAdapter.
 */
public class UserCenterFragment extends BaseFragment implements CenterHomeItemHolder.ItemClickListener {

    /**
     * Holds the same object as mActivity and is set in onCreateView. The resource lookups used
     * while building rows go through it.
     */
    private Context context;
    private static final int CAMERA_REQUEST_CODE = 2001; // 调用相机拍照
    private static final int IMAGE_REQUEST_CODE = 2002; // 从相册读照片

    /**
     * Static handle to the live fragment. onCreateView sets it, and onDestroyView clears it only
     * while it still refers to this instance.
     */
    private static UserCenterFragment instance;

    /**
     * Shared across the process. Each successful user info fetch overwrites it, and an accepted
     * upload replaces the avatar path with the local file path.
     */
    public static String mUserName = "";
    public static String mAvatarPath = "";
    /**
     * Absolute path of the image to upload. takePhoto sets it before the camera starts, because
     * the camera result intent is never read. The album branch sets it from the returned Uri.
     */
    private String imageFilePath;
    /**
     * Row models in display order. The same list is handed to the adapter, so one click position
     * indexes both.
     */
    private ArrayList<Object> mLists;
    private CustomDialogLy mCustomDialogLy;
    private CustomDialogLy exchangeDialog;
    private CenterMainAdapter mAdapter;
    private LinearLayoutManager centerViewManager;
    private RecyclerView centerRecyclerView;
    private CenterHomeData centerHomeData;
    /**
     * Security state from getIfAllSet. It stays null until that request succeeds, and the balance
     * row checks for null before opening anything.
     */
    private SafeHomeModel homeModel;
    /**
     * Count last reported back by the adapter when the user name is updated. It is passed in on
     * each fetch and compared with 4 to decide whether to fetch again.
     */
    private int mTimes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        context = mActivity;
        instance = this;
        // The order below matters. initView creates mAdapter, initData fills it, and initClick
        // attaches to the RecyclerView that initView found.
        View view = inflater.inflate(ResUtil.getLayoutId(context, "ilong_user_center_home"), container, false);
        initView(view);
        initData();
        initClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from a child screen. That hides the back
        // icon again and lets the root view regain focus for the back key.
        setBackIconVisiable(false);
        handleBackBtn();
    }

    private void initView(View view) {
        setUserCenterMainTitle();
        centerRecyclerView = (RecyclerView) view.findViewById(ResUtil.getId(context, "rv_center_home"));
        centerViewManager = new FullyLinearLayoutManager(context);
        centerRecyclerView.setLayoutManager(centerViewManager);
        mAdapter = new CenterMainAdapter(context);
        mAdapter.setItemClickListener(this);
        centerRecyclerView.setAdapter(mAdapter);

        // The switch-account dialog is built once here and reused each time the 4010 row is
        // tapped.
        initExchangeAccountDialog();
    }

    private void initExchangeAccountDialog(){
        CustomDialogLy.Builder dialog = new CustomDialogLy.Builder(mActivity);
        dialog.setMessage(ResUtil.getStringId(mActivity,"exchage_dialog_message"));
        dialog.setCancel(false);
        dialog.setNegativeButton(ResUtil.getStringId(mActivity,"exchage_dialog_cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        dialog.setPositiveButton(ResUtil.getStringId(mActivity,"exchage_dialog_sure"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Logs out first, then tells the host app that the account is being switched if a
                // login callback is registered, then closes the hosting activity.
                IlongSDK.getInstance().logout();
                if (IlongSDK.getInstance().callbackLogin != null){
                    IlongSDK.getInstance().callbackLogin.onSwitchAccount("User Center");
                }
                mActivity.finish();
            }
        });

        exchangeDialog = dialog.create();
    }

    @Override
    public void onDestroyView() {
        // A newer instance may already have registered itself, so only a matching reference is
        // cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }

    private void initClick() {
        // The position indexes mLists directly. For a guest the tip row is at position 0 and the
        // account row at 1; mLists also contains the tip row, so the lookup still lands on the
        // right model.
        ItemClickSupport clickSupport = ItemClickSupport.addTo(centerRecyclerView);
        clickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, View view, int position) {
                UserCenterModel item = (UserCenterModel) mLists.get(position);
                clickItem(item);
            }
        });
    }

    /**
     * Dispatches on the row id set in initData. Only the rows given an id there have a branch:
     * 4001, 4003, 4005, 4007, 4008 and 4010. Each branch that opens a child screen also shows the
     * back icon.
     */
    private void clickItem(UserCenterModel item) {
        switch (item.getId()){
            case 4001:
                jumpNextFragment(new UserInfoFragment(new UserInfoFragment.OnBackListener() {
                    @Override
                    public void OnBack() {
                        // Returning from the profile screen rebuilds the whole list and fetches
                        // everything again.
                        initData();
                    }
                }), UserInfoFragment.class.getName());
                setBackIconVisiable(true);
                break;

            case 4003:
                // 我的 龙源币
                if (homeModel != null) {
                    // A phone counts as bound if the server says so or the SDK already knows a
                    // phone. Only when neither is true is the user asked to bind one first.
                    if (!homeModel.isBindMobile() && !IlongSDK.getInstance().hasPhone()) {
                        // The bind-phone dialog is created on first need and reused on later taps.
                        if (mCustomDialogLy == null) {
                            CustomDialogLy.Builder dialog = new CustomDialogLy.Builder(mActivity);
                            dialog.setMessage(ResUtil.getStringId(mActivity, "exchage_dialog_message2"));
                            dialog.setCancel(false);
                            dialog.setNegativeButton(ResUtil.getStringId(mActivity, "exchage_dialog_cancel2"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                            dialog.setPositiveButton(ResUtil.getStringId(mActivity, "exchage_dialog_sure2"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    jumpNextFragmentWithData(new CenterSafePhoneFragment(new CenterSafePhoneFragment.OnBindPhoneBackListener() {
                                        @Override
                                        public void OnBindPhoneBack() {
                                            // After binding, the security state is fetched again
                                            // so the next tap on the balance row sees the new
                                            // binding.
                                            getIfAllSet();
                                        }
                                    }), CenterSafePhoneFragment.class.getName(), homeModel.isBindMobile());
                                }
                            });
                            mCustomDialogLy = dialog.create();
                        }
                        mCustomDialogLy.show();

                    } else {
                        jumpNextFragment(new CenterMyMoneyFragment(new CenterMyMoneyFragment.OnMyMoneyBackListener() {
                            @Override
                            public void OnMyMoneyBack() {
                                // Leaving the balance screen refreshes the balance, the user name
                                // and the security state.
                                getData();
                            }
                        }), CenterMyMoneyFragment.class.getName());
                        setBackIconVisiable(true);
                    }

                } else {
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_filed_try_again"));
                }
                break;
            case 4005:
                // 我的订单
                jumpNextFragment(new CenterMyOrderFragment(), CenterMyOrderFragment.class.getName());
                setBackIconVisiable(true);
                break;

            case 4007:
                // 安全设置
                jumpNextFragment(new CenterSafeSettingFragment(
                        new CenterSafeSettingFragment.OnSettingChangeListener() {
                            @Override
                            public void OnSettingChange() {
                                // A security change can affect the user name as well as the
                                // security state, so both are fetched again.
                                getUserName();
                                getIfAllSet();
                            }
                        }
                ), CenterSafeSettingFragment.class.getName());

                setBackIconVisiable(true);
                break;

            case 4008:
                // 修改密码
                jumpNextFragment(new CenterModifyPassFragment(), CenterModifyPassFragment.class.getName());
                setBackIconVisiable(true);
                break;

            case 4010:
                // Stops a second tap from showing the dialog again while it is already open.
                if (!exchangeDialog.isShowing()){
                    exchangeDialog.show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fires three independent requests with no set order between their callbacks. The progress
     * dialog started in initData is stopped by whichever balance or user-info callback runs, on
     * success or failure alike.
     */
    private void getData() {
        // 我的 龙源币
        setBelteVikMoney();
        // 用户名
        getUserName();
        // 获取安全设置状态
        getIfAllSet();
    }

    private void setBelteVikMoney() {
        LySdkUserApi.getUserCenterHome(new IHttpCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    final String jsonStr = NetworkUtils.getReturnData(mActivity, result);
                    if (jsonStr != null) {
                        // The parsed data is kept in a field as well as handed to the adapter. A
                        // parse error falls into the catch and leaves the rows as they were.
                        centerHomeData = JSON.parseObject(jsonStr, CenterHomeData.class);
                        mAdapter.updateBelteVikBi(centerHomeData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sits outside the try, so the progress dialog closes even when parsing throws.
                LoadingDialogHelper.stopProgressDialog();
            }

            @Override
            public void onFail(IOException e) {
                LoadingDialogHelper.stopProgressDialog();
            }
        });

    }

    private void getUserName() {
        LySdkUserApi.getUserInfoHome(new IHttpCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    final String jsonStr = NetworkUtils.getReturnData(mActivity, result);
                    if (jsonStr != null) {
                        CenterUserInfoModel userInfoModel = JSON.parseObject(jsonStr, CenterUserInfoModel.class);
                        mUserName = userInfoModel.getUserName();
                        mAvatarPath = userInfoModel.getAvatarPath();
                        String nickName = userInfoModel.getNickName();
                        Log.e("UserCenterFragment", "mUserName:" + mUserName + "  getNickName:" + nickName);
                        Log.e("UserCenterFragment", "content:" + result);
                        // When the adapter calls back with a count, that count is stored and,
                        // while it is below 4, the user info is fetched again. Each retry passes
                        // the latest count, so a callback that keeps raising it stops after the
                        // count reaches 4.
                        mAdapter.updateUserName(mUserName, nickName, mTimes, new CenterMainAdapter.OnUpdateNameBackListener() {
                            @Override
                            public void OnUpdateNameBack(int times) {
                                mTimes = times;
                                if (times < 4) getUserName();
                            }
                        });
                        mAdapter.uplateAvatar(mAvatarPath);

                        // Stores the name under the same key that initData clears, so the stored
                        // value stays empty until a fetch succeeds.
                        SPUtils.putString(mActivity, "key_center_username", userInfoModel.getUserName());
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

        // Cleared first so that a stale name is not read while the new fetch is in progress.
        SPUtils.putString(mActivity, "key_center_username", "");

        // Closed by the balance or user-info callbacks; the security-state request does not touch
        // it.
        LoadingDialogHelper.startProgressDialog(mActivity);
        // A fresh list and a cleared adapter each time, because this method runs again whenever
        // the profile screen returns. Keeping the old rows would duplicate them.
        mLists = new ArrayList<>();
        mAdapter.clearData();

        // The guest tip goes first when present, and every row below it moves down one position.
        if (SdkLoginActivity.isGuestLogin) {
            UserCenterModel guestTipRow = new UserCenterModel();
            guestTipRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_updata_tip")));
            guestTipRow.setType(3001);
            mLists.add(guestTipRow);
        }

        UserCenterModel accountRow = new UserCenterModel();
        accountRow.setId(4001);
        accountRow.setType(3002);
        mLists.add(accountRow);

        UserCenterModel mineTitleRow = new UserCenterModel();
        mineTitleRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_item_title_mine")));
        mineTitleRow.setType(3003);
        mLists.add(mineTitleRow);

        UserCenterModel moneyRow = new UserCenterModel();
        moneyRow.setId(4003);
        moneyRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_item_money")));
        moneyRow.setIconId(ResUtil.getDrawableId(context, "ilong_center_item_money"));
        moneyRow.setType(3004);
        mLists.add(moneyRow);

        UserCenterModel moneyLine = new UserCenterModel();
        moneyLine.setType(3008);
        mLists.add(moneyLine);

        UserCenterModel orderRow = new UserCenterModel();
        orderRow.setId(4005);
        orderRow.setIconId(ResUtil.getDrawableId(context, "ilong_center_item_order"));
        orderRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_item_order")));
        orderRow.setType(3004);
        mLists.add(orderRow);

        UserCenterModel accountTitleRow = new UserCenterModel();
        accountTitleRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_item_account_title")));
        accountTitleRow.setType(3009);
        mLists.add(accountTitleRow);

        UserCenterModel safeRow = new UserCenterModel();
        safeRow.setIconId(ResUtil.getDrawableId(context, "ilong_center_item_safe"));
        safeRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_item_safe")));
        safeRow.setType(3004);
        safeRow.setId(4007);
        mLists.add(safeRow);

        UserCenterModel safeLine = new UserCenterModel();
        safeLine.setType(3008);
        mLists.add(safeLine);

        UserCenterModel passwordRow = new UserCenterModel();
        passwordRow.setIconId(ResUtil.getDrawableId(context, "ilong_center_item_password"));
        passwordRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_item_password")));
        passwordRow.setType(3004);
        passwordRow.setId(4008);
        mLists.add(passwordRow);

        UserCenterModel versionTopGap = new UserCenterModel();
        versionTopGap.setType(3005);
        mLists.add(versionTopGap);

        UserCenterModel versionRow = new UserCenterModel();
        versionRow.setIconId(ResUtil.getDrawableId(context, "ilong_center_item_versioninfo"));
        versionRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_item_version")));
        versionRow.setType(3006);
        versionRow.setInfo(context.getResources().getString(ResUtil.getStringId(context, "center_item_apk_version")));
        mLists.add(versionRow);

        UserCenterModel versionBottomGap = new UserCenterModel();
        versionBottomGap.setType(3005);
        mLists.add(versionBottomGap);

        UserCenterModel switchAccountRow = new UserCenterModel();
        switchAccountRow.setId(4010);
        switchAccountRow.setType(3007);
        switchAccountRow.setName(context.getResources().getString(ResUtil.getStringId(context, "center_item_back")));
        mLists.add(switchAccountRow);

        // The list is complete before the adapter receives it. The requests start only afterwards,
        // so their updates land on rows that already exist.
        mAdapter.addDatas(mLists);
        getData();

    }

    // 获取安全设置状态
    private void getIfAllSet() {
        // Has no failure handling and does not touch the progress dialog. On failure homeModel
        // keeps its last value, which may still be null.
        LySdkUserApi.getSafeSettingHome(new IHttpCallback() {
            @Override
            public void onResponse(String result) {
                final String jsonStr = NetworkUtils.getReturnData(mActivity, result);
                if (jsonStr != null) {
                    homeModel = JSON.parseObject(jsonStr, SafeHomeModel.class);
                    // The SDK's own knowledge of a phone can force the flag to true but never to
                    // false.
                    if (IlongSDK.getInstance().hasPhone()){
                        homeModel.setBindMobile(true);
                    }
                    mAdapter.refreshIfAllSetData(homeModel);
                }
            }

            @Override
            public void onFail(IOException e) {

            }
        });
    }

    private void selectPhoto() {
        List<String> selectPhotoLists = CenterUtils.getSelectPhotoList(mActivity);
        BottomDialogLy.Builder dialog = new BottomDialogLy.Builder(mActivity);
        dialog.setTitle(ResUtil.getStringId(mActivity, "tip_dialog_title"));
        dialog.isHasCancelBtn(true);
        dialog.setItemLists(selectPhotoLists);
        dialog.setListener(new BottomDialogLy.OnBottomDialogItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 opens the album and any other position opens the camera.
                if (position == 0) {
                    CheckPhotoPermission();
                } else {
                    CheckCameraPermission();
                }
            }
        });
        dialog.create().show();
    }


    /**
     * Goes straight to the camera. Camera and storage permissions were requested in clickAvatar
     * before this chooser could appear.
     */
    private void CheckCameraPermission() {
        takePhoto();
    }

    private void CheckPhotoPermission() {
        getPhotoFromAlbum();
    }

    private void takePhoto() {
        // Without external storage the camera has nowhere to write its output, so only a toast is
        // shown.
        if (!DeviceUtil.isSdcardExisting()) {
            ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "tip_no_sdcard"));

        } else {

            //用于保存调用相机拍照后所生成的文件
            File imageFile = new File(Environment.getExternalStorageDirectory(), "Img_" + CenterUtils.getNowformatImgDate() + ".jpg");

            // A file with the same timestamped name is replaced by an empty one, which the camera
            // then fills. An IOException here is only printed, and the camera still starts.
            try {
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The path is kept in the field because the camera writes to EXTRA_OUTPUT and
            // onActivityResult reads the file from this path, not from the result intent.
            imageFilePath = imageFile.getAbsolutePath();
            Uri imageUri = Uri.fromFile(imageFile);

            //跳转到调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * 从相册获得图片
     */
    private void getPhotoFromAlbum() {

        // ACTION_GET_CONTENT with CATEGORY_OPENABLE and an image MIME type lets the user pick from
        // any app that offers openable images. The choice comes back as a Uri in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    private void updateAvatar() {
        Logd.i("imageFilePath=" + imageFilePath);
        // Skips the upload when no path was resolved, for example when getPath returned null or an
        // empty string for the picked Uri.
        if (imageFilePath != null && !imageFilePath.isEmpty()) {
            try {
                // bitmapToPath returns a separate file path, and that file is the one uploaded.
                // The avatar view later shows the original imageFilePath. An IOException skips the
                // upload.
                String path = PictureUtil.bitmapToPath(imageFilePath);
                uploadImg(new File(path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadImg(File file) {
        LySdkUserApi.uploadAvatar(file, new IHttpCallback() {
            @Override
            public void onResponse(String result) {
                // Only an accepted upload shows the local image and the success toast; a rejected
                // one shows the server's message.
                if (NetworkUtils.isReturnSuc(mActivity, result)) {
                    // imageFilePath is read when the response arrives, not when the upload
                    // started.
                    mAdapter.uplateAvatar(imageFilePath);
                    mAvatarPath = imageFilePath;
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_set_suc"));
                }
            }

            @Override
            public void onFail(IOException e) {
                // A transport failure shows a generic upload-failed toast and leaves the current
                // avatar unchanged.
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_upload_fail"));
            }
        });
    }

    private void handleBackBtn() {
        // The root view has to be focusable and focused for the key listener below to receive the
        // back key.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one press finishes the activity once. Returning
                // true marks the event handled, while key-down and other keys return false and
                // pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void clickAvatar() {
        // Requests camera and external-storage write permission together. The chooser opens only
        // when both are granted; otherwise a toast asks the user to grant them.
        AndPermission.with(mActivity).permission(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                selectPhoto();
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                Toast.makeText(mActivity, "请先授予拍照和存储权限", Toast.LENGTH_SHORT).show();
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch ignores the data intent because the photo already sits at
        // imageFilePath. The album branch first converts the returned Uri to a file path. A
        // cancelled result does nothing in either branch.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    updateAvatar();
                }
                break;
            case IMAGE_REQUEST_CODE:
                Logd.i("resultCode=" + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    Logd.i("data.getData()=" + data.getData());
                    imageFilePath = CenterUtils.getPath(mActivity, data.getData());
                    updateAvatar();
                }
                break;
            default:
                break;
        }
        // Every request code is passed on to the superclass after handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
