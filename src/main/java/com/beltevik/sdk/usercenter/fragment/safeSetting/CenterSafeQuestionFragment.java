/*
 * Runs the security-question step of the user center's safe settings. It loads all selectable
 * questions, then asks the server whether the user already has one bound, and either lets the user
 * pick a question and set an answer or makes them answer the bound one. Data flows from
 * getAllQuestions into mLists and the popup adapter, then into getQuestion, which maps the bound
 * id to a list entry and sets isBindQuestion. The confirm button reads that flag to choose between
 * verifyQuestion, which moves on to CenterSafeQuestionFragment2, and setSafeQuestion, which goes
 * back and calls the listener. isDestroy is set in onDestroyView and cleared in onResume, and it
 * stops a late response from resetting the title.
 */
package com.beltevik.sdk.usercenter.fragment.safeSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrelin.sdk.common.R;
import com.beltevik.sdk.adapter.CenterSafeQuesListAdapter;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.BaseFragment;
import com.beltevik.sdk.usercenter.helper.IHttpCallback;
import com.beltevik.sdk.usercenter.helper.LySdkUserApi;
import com.beltevik.sdk.usercenter.helper.NetworkUtils;
import com.beltevik.sdk.usercenter.helper.ToastTool;
import com.beltevik.sdk.usercenter.model.SafeQuestionListModel;
import com.beltevik.sdk.usercenter.model.SafeQuestionModel;
import com.beltevik.sdk.usercenter.widget.LoadingDialogHelper;
import com.beltevik.util.BaseUtil;
import com.beltevik.util.DeviceUtil;
import com.beltevik.util.NoDoubleClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 安全问题验证界面
 */

@SuppressLint("ValidFragment")
public class CenterSafeQuestionFragment extends BaseFragment {

    private ImageView topStep1,topStep2,topStep3;
    private ImageView btn_list;

    private TextView tv_list;
    private TextView tv_title1;
    private EditText et_answer;
    private TextView tv_confirm;
    private CenterSafeQuesListAdapter mElvAdapter;
    /**
     * Shared with mElvAdapter, which is built over this same list, so it is refilled in place
     * (clear then addAll) rather than replaced; getQuestion also indexes it by question id minus
     * one.
     */
    List<SafeQuestionListModel.DataBean> mLists = new ArrayList<>();
    private ImageView iv_list;
    private ListView mListView;
    /**
     * mAnimation1 turns the arrow icon from 0 to 180 degrees when the popup opens, and mAnimation2
     * turns it from 180 to 360 when it closes, so each open-close pair brings the arrow back to
     * its starting look.
     */
    private RotateAnimation mAnimation1;
    private RotateAnimation mAnimation2;
    private PopupWindow popupWindow;
    private WindowManager mManager;
    /**
     * Horizontal offset passed to showAsDropDown; it is computed once in initPopList.
     */
    private int mXpos;
    /**
     * Id of the chosen or bound question, kept as a string; it stays empty until a list item is
     * picked or getQuestion finds a bound question, and it is sent with the answer on confirm.
     */
    private String mQuestionID = "";

    /**
     * Set once the view is torn down, so a getQuestion response that arrives afterwards leaves the
     * user-center title alone.
     */
    private boolean isDestroy;
    private boolean isBindQuestion; //是否绑定过安全问题 默认false绑定，true验证原来的问题
    private Context context;
    private CenterSafeSettingFragment.OnSafeSettingBackListener mOnSafeSettingBackListener;


    /**
     * The listener is handed on to CenterSafeQuestionFragment2 after verification, and it is
     * called directly after a new question is saved; setSafeQuestion allows it to be null.
     */
    @SuppressLint("ValidFragment")
    public CenterSafeQuestionFragment( CenterSafeSettingFragment.OnSafeSettingBackListener backListener) {
        mOnSafeSettingBackListener = backListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity,"ilong_center_safe_question"), container, false);
        context = mActivity;
        // initData must run before initClick, because initPopList inside it creates mListView,
        // which initClick attaches the item listener to.
        initView(view);
        initData();
        initClick();
        return view;
    }

    @Override
    public void onDestroyView() {
        isDestroy = true;
        // Restores the safe-settings title for the page underneath; isDestroy stops getQuestion
        // from overwriting it later.
        setUserCenterTitle(ResUtil.getStringId(mActivity,"center_item_safe"));
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        setBackIconVisiable(true);
        // Cleared so that title updates from getQuestion apply again whenever this fragment is
        // resumed.
        isDestroy = false;
        setTitle();
        super.onResume();
    }

    /**
     * 初始化view
     */
    private void initView(View view) {

        topStep1 = (ImageView) view.findViewById(ResUtil.getId(mActivity, "center_safe_question_top1"));
        topStep2 = (ImageView) view.findViewById(ResUtil.getId(mActivity, "center_safe_question_top2"));
        topStep3 = (ImageView) view.findViewById(ResUtil.getId(mActivity, "center_safe_question_top3"));
        btn_list = (ImageView) view.findViewById(ResUtil.getId(mActivity, "center_safe_question_list_btn"));

        tv_list = (TextView) view.findViewById(ResUtil.getId(mActivity, "center_safe_question_question"));
        tv_title1 = (TextView) view.findViewById(ResUtil.getId(mActivity, "center_safe_question_question_title"));
        et_answer = (EditText) view.findViewById(ResUtil.getId(mActivity, "center_safe_question_answer"));
        tv_confirm = (TextView) view.findViewById(ResUtil.getId(mActivity, "center_safe_question_confirm"));
        iv_list = (ImageView) view.findViewById(ResUtil.getId(mActivity, "center_safe_question_list_btn"));

        // At this point isBindQuestion holds only what sendData supplied, or false if it was never
        // called; getQuestion later overwrites it with the server's answer and resets these
        // labels.
        if (isBindQuestion) {
            iv_list.setVisibility(View.GONE);
            tv_title1.setText("旧问题");
        } else {
            iv_list.setVisibility(View.VISIBLE);
            tv_title1.setText("问题");
        }
        // Marks the first of the three step indicators as current.
        topStep1.setSelected(true);
        BaseUtil.setInputLenWithNoBlank(et_answer, 50);

        setTitle();

        // Pivots at the icon's centre (0.5, 0.5 relative to itself); setFillAfter keeps the final
        // angle, so the arrow stays turned until the other animation runs.
        mAnimation1 = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mAnimation1.setDuration(210);
        mAnimation1.setFillAfter(true);

        mAnimation2 = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mAnimation2.setDuration(210);
        mAnimation2.setFillAfter(true);
    }

    /**
     * Picks title3 when the user must answer an existing question, and the plain title when the
     * user is setting one; it is called from initView, onResume and after getQuestion.
     */
    private void setTitle() {
        if (isBindQuestion) {
            setUserCenterTitle(ResUtil.getStringId(mActivity, "center_safe_question_title3"));
        } else {
            setUserCenterTitle(ResUtil.getStringId(mActivity, "center_safe_question_title"));
        }
    }

    /**
     * 初始化问题列表
     */
    private void initPopList() {
        // The popup and its adapter are built once. Later list loads refill mLists, which the
        // adapter was given, and notify it.
        if (null == popupWindow) {
            View view = View.inflate(mActivity, R.layout.ilong_center_popwindow_list, null);
            mListView = (ListView) view.findViewById(R.id.elv_pop_more);

            // Portrait gets a list 260dp tall and landscape gets 160dp, converted to pixels; the
            // width fills the parent. Like mXpos, this is fixed when the popup is first built.
            if(DeviceUtil.isScreenOriatationPortrait(mActivity)){
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mActivity,260));
            }else{
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mActivity,160));
            }

            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.update();
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            // Every dismissal turns the arrow back, whether it comes from picking an item, tapping
            // the field again or anything else that closes the popup.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    iv_list.startAnimation(mAnimation2);
                }
            });


            // This later call replaces the Animation_Dialog style set above, so popmenu_animation
            // is the style in effect.
            popupWindow.setAnimationStyle(R.style.popmenu_animation);

            mManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            mXpos = mManager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;


            mElvAdapter = new CenterSafeQuesListAdapter(mActivity,mLists);
            mListView.setAdapter(mElvAdapter);
        }


    }

    @Override
    public void sendData(Object data) {
        super.sendData(data);
        isBindQuestion = (boolean) data;
    }

    /**
     * 下拉列表点击事件
     */
    private void initClick() {
        // Toggles the question list; the opening rotation starts here, while the closing rotation
        // comes from the popup's dismiss listener.
        tv_list.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null != popupWindow) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(tv_list, mXpos, 0);
                        iv_list.startAnimation(mAnimation1);
                    }
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // position indexes mLists directly, matching the adapter built over it; the id is
                // turned into a string for the request, and the question text is shown trimmed.
                mQuestionID=""+mLists.get(position).getId();
                tv_list.setText(mLists.get(position).getQuestion().trim());
            }
        });
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String input = et_answer.getText().toString().trim();
                String question = tv_list.getText().toString();

                // Checks run in order and the first failure shows a toast: no question shown (the
                // hint wording depends on the bound state), then an empty answer. Example: the
                // user is bound, the question is shown, the answer is "abc" and mQuestionID is
                // "3", so verifyQuestion("3", "abc") runs.
                if (TextUtils.isEmpty(question)&&isBindQuestion) {
                    ToastTool.showShortToast(mActivity,ResUtil.getStringId(mActivity,"center_safe_question_title1_hint2"));
                } else if (TextUtils.isEmpty(question)&&!isBindQuestion) {
                    ToastTool.showShortToast(mActivity,ResUtil.getStringId(mActivity,"center_safe_question_title1_hint"));
                }else if (TextUtils.isEmpty(input)) {
                    ToastTool.showShortToast(mActivity,ResUtil.getStringId(mActivity,"center_safe_question_title2_hint"));
                }else if (isBindQuestion) {
                    // When getQuestion found no id, the click does nothing.
                    if (!TextUtils.isEmpty(mQuestionID)) {
                        verifyQuestion(mQuestionID, input);
                    }
                } else {
                    setSafeQuestion(mQuestionID, input);
                }
            }
        });
    }


    /**
     * 验证原来的安全问题
     */
    private void verifyQuestion(final String qid, final String answer) {
        // The progress dialog is stopped on both the response path and the failure path.
        LoadingDialogHelper.startProgressDialog(mActivity);
                LySdkUserApi.verifyQuestion(qid, answer, new IHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        LoadingDialogHelper.stopProgressDialog();
                        // Only a successful response moves on to CenterSafeQuestionFragment2,
                        // passing true and the same listener; any other result just closes the
                        // dialog.
                        if (NetworkUtils.isReturnSuc(mActivity, result)) {

                            //跳转到下一页面
                            jumpNextFragmentWithData(new CenterSafeQuestionFragment2(mOnSafeSettingBackListener,true), CenterSafeQuestionFragment2.class.getName(), true);
                        }
                    }

                    @Override
                    public void onFail(IOException e) {
                        ToastTool.showShortToast(mActivity,ResUtil.getStringId(mActivity,"center_tip_net_error"));
                        LoadingDialogHelper.stopProgressDialog();
                    }
                });
    }

    private void verifySuccess() {

        isBindQuestion = false;
        tv_list.setClickable(true);
        et_answer.setText("");
        tv_list.setText("");
        iv_list.setVisibility(View.VISIBLE);
        tv_title1.setText("新问题");
    }


    /**
     * 发送选择的安全问题
     */

    private void setSafeQuestion(String qid, String answer) {
        LoadingDialogHelper.startProgressDialog(mActivity);
                LySdkUserApi.insertQuestion(qid, answer, new IHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        LoadingDialogHelper.stopProgressDialog();
                        if (NetworkUtils.isReturnSuc(mActivity, result)) {

                            ToastTool.showShortToast(mActivity,ResUtil.getStringId(mActivity,"center_tip_set_suc"));
                            // Goes back, restores the safe-settings title, then calls the listener
                            // if one was given.
                            backPage();
                            setUserCenterTitle(ResUtil.getStringId(mActivity,"center_item_safe"));
                            if (null != mOnSafeSettingBackListener) {
                                mOnSafeSettingBackListener.OnSafeSettingBack();
                            }
                        }
                    }

                    @Override
                    public void onFail(IOException e) {
                        ToastTool.showShortToast(mActivity,ResUtil.getStringId(mActivity,"center_tip_net_error"));
                        LoadingDialogHelper.stopProgressDialog();
                    }
                });
    }


    /**
     * The popup and its adapter must exist before getAllQuestions, whose callback notifies
     * mElvAdapter.
     */
    private void initData() {
        initPopList();
        getAllQuestions();
    }

    /**
     * Called only from getAllQuestions' callback, because it resolves the bound id against the
     * loaded mLists.
     */
    private void getQuestion() {
        LoadingDialogHelper.startProgressDialog(mActivity);
                LySdkUserApi.getQuestion(new IHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        LoadingDialogHelper.stopProgressDialog();
                        try {

                            SafeQuestionModel safeQuestionModel = JSON.parseObject(result, SafeQuestionModel.class);

                            // The user counts as bound only when code is 200 and data has a
                            // non-null first entry; any other reply leaves the list open for
                            // choosing.
                            if (safeQuestionModel != null && safeQuestionModel.getCode() == 200 && safeQuestionModel.getData() != null&&!safeQuestionModel.getData().isEmpty()&&safeQuestionModel.getData().get(0) != null) {

                                // The id is 1-based into mLists, so "3" gives mLists.get(2). A
                                // non-numeric id throws before mQuestionID is set; an id outside
                                // the list throws after it is set. In both cases the catch below
                                // skips the label updates.
                                int id = Integer.parseInt(safeQuestionModel.getData().get(0).trim());
                                mQuestionID=safeQuestionModel.getData().get(0).trim();

                                String question = mLists.get(id - 1).getQuestion();
                                // The literal text "null" is treated like an empty question.
                                if (!TextUtils.isEmpty(question) && !"null".equals(question)) {
                                    tv_list.setText(question);
                                    // A bound question can't be changed here: the list no longer
                                    // responds to clicks and its arrow is hidden.
                                    tv_list.setClickable(false);
                                    isBindQuestion = true;
                                    iv_list.setVisibility(View.GONE);

                                } else {
                                    isBindQuestion = false;
                                    tv_list.setClickable(true);
                                    iv_list.setVisibility(View.VISIBLE);
                                }
                            } else {
                                isBindQuestion = false;
                                tv_list.setClickable(true);
                            }
                            // Skipped after onDestroyView, so a late reply doesn't retitle the
                            // page underneath.
                            if (!isDestroy) {
                                setTitle();
                            }

                            if (isBindQuestion) {
                                tv_title1.setText("旧问题");
                            } else {
                                tv_title1.setText("问题");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(IOException e) {
                        ToastTool.showShortToast(mActivity,ResUtil.getStringId(mActivity, "center_tip_net_error"));
                        LoadingDialogHelper.stopProgressDialog();
                    }
                });
    }


    /**
     * 获取用户所有可选的定制问题
     */
    private void getAllQuestions(){
        LoadingDialogHelper.startProgressDialog(mActivity);
                LySdkUserApi.getAllQuestions(new IHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            // If parsing fails or data is null, the exception is caught and
                            // getQuestion is never called.
                            SafeQuestionListModel safeQuestionListModel = JSON.parseObject(result, SafeQuestionListModel.class);
                            mLists.clear();
                            mLists.addAll(safeQuestionListModel.getData());
                            mElvAdapter.notifyDataSetChanged();
                            // Chained here rather than started alongside, so mLists is filled
                            // before getQuestion indexes it.
                            getQuestion();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        LoadingDialogHelper.stopProgressDialog();
                    }
                    @Override
                    public void onFail(IOException e) {
                        ToastTool.showShortToast(mActivity,ResUtil.getStringId(mActivity,"center_tip_net_error"));
                        LoadingDialogHelper.stopProgressDialog();
                    }
                });
    }
}
