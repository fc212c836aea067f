/*
 * Runs a security-question screen. onCreateView inflates the layout, looks up the views, builds
 * the question popup and requests the full question list, and only then attaches the click
 * handlers. The fetched questions live in mLists, which is the same list the popup adapter shows.
 * Picking an item stores its id in mQuestionID and shows its text in tv_list. On confirm,
 * isBindQuestion decides the path: verify an old answer, which on success switches the screen to
 * new-question mode, or save a new question and answer, which on success goes back a page and
 * notifies the listener.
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
import android.view.animation.Animation;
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
 * The lint check wants a public no-argument constructor, and this class has only the two
 * argument-taking constructors below.
 */
@SuppressLint("ValidFragment")
public class CenterSafeQuestionFragment2 extends BaseFragment {
    /**
     * Step indicator images; only topStep1 is ever marked selected here.
     */
    private ImageView topStep1, topStep2, topStep3;
    /**
     * btn_list and iv_list are looked up with the same id, so both name the same arrow view.
     */
    private ImageView btn_list;
    private EditText et_answer;//答案输入框
    private TextView tv_confirm;//确认

    private TextView tv_list;//问题
    private TextView tv_title1;//问题标题
    private ImageView iv_list;//下拉列表

    /**
     * Built once in initPopList and reused for every open and close.
     */
    private PopupWindow popupWindow;
    private ListView mListView;
    private CenterSafeQuesListAdapter mElvAdapter;
    private WindowManager mManager;

    /**
     * mAnimation1 turns the arrow 0 to 180 degrees when the popup opens, and mAnimation2 turns it
     * 180 to 360 on dismiss. fillAfter keeps each final angle, so the two alternate cleanly.
     */
    private RotateAnimation mAnimation1, mAnimation2;
    /**
     * isBindQuestion true means an existing question must be answered first; it is written by
     * sendData and getQuestion and cleared by verifySuccess. isDestroy is true between
     * onDestroyView and the next onResume.
     */
    private boolean isBindQuestion, isDestroy;

    private CenterSafeSettingFragment.OnSafeSettingBackListener mOnSafeSettingBackListener;

    /**
     * Only changes which title setTitle picks; the one-argument constructor leaves it false.
     */
    private boolean mIsFromBeforeSetting;

    /**
     * The same instance is handed to the adapter, so clear, addAll and notifyDataSetChanged in
     * getAllQuestions are enough to refresh the popup.
     */
    List<SafeQuestionListModel.DataBean> mLists = new ArrayList<>();
    /**
     * Horizontal offset passed to showAsDropDown, computed once in initPopList.
     */
    private int mXpos;
    /**
     * Empty until a list item is picked; confirm in old-question mode does nothing while it is
     * empty.
     */
    private String mQuestionID = "";
    private Context context;

    @SuppressLint("ValidFragment")
    public CenterSafeQuestionFragment2(CenterSafeSettingFragment.OnSafeSettingBackListener listener) {
        mOnSafeSettingBackListener = listener;
    }

    public CenterSafeQuestionFragment2(CenterSafeSettingFragment.OnSafeSettingBackListener listener,
                                       boolean isFromBeforeSetting) {
        mOnSafeSettingBackListener = listener;
        mIsFromBeforeSetting = isFromBeforeSetting;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResUtil.getLayoutId(mActivity, "ilong_center_safe_question"), container, false);
        context = mActivity;
        initView(view);
        // initData must run before initClick, because initPopList creates mListView and initClick
        // sets a listener on it.
        initData();
        initClick();
        return view;
    }

    @Override
    public void onDestroyView() {
        isDestroy = true;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        setBackIconVisiable(true);
        // The view exists again, so async callbacks may update the title.
        isDestroy = false;
        setTitle();
        super.onResume();
    }

    private void initView(View view) {
        topStep1 = view.findViewById(ResUtil.getId(mActivity, "center_safe_question_top1"));
        topStep2 = view.findViewById(ResUtil.getId(mActivity, "center_safe_question_top2"));
        topStep3 = view.findViewById(ResUtil.getId(mActivity, "center_safe_question_top3"));

        btn_list = view.findViewById(ResUtil.getId(mActivity, "center_safe_question_list_btn"));
        tv_list = view.findViewById(ResUtil.getId(mActivity, "center_safe_question_question"));
        tv_title1 = view.findViewById(ResUtil.getId(mActivity, "center_safe_question_question_title"));

        et_answer = view.findViewById(ResUtil.getId(mActivity, "center_safe_question_answer"));
        tv_confirm = view.findViewById(ResUtil.getId(mActivity, "center_safe_question_confirm"));
        iv_list = view.findViewById(ResUtil.getId(mActivity, "center_safe_question_list_btn"));

        // These settings are short-lived: verifySuccess at the end of initView clears
        // isBindQuestion, shows the arrow and sets the title to the new-question text.
        if (isBindQuestion) {
            iv_list.setVisibility(View.GONE);
            tv_title1.setText("旧问题");
        } else {
            iv_list.setVisibility(View.VISIBLE);
            tv_title1.setText("问题");
        }

        topStep1.setSelected(true);
        BaseUtil.setInputLenWithNoBlank(et_answer, 50);
        setTitle();

        mAnimation1 = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//箭头动画
        mAnimation1.setDuration(210);
        mAnimation1.setFillAfter(true);

        mAnimation2 = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//箭头动画
        mAnimation2.setDuration(210);
        mAnimation2.setFillAfter(true);

        verifySuccess();//将窗口变成默认为输入问题的状态
    }

    private void setTitle() {
        // The non-short-circuit | evaluates both flags but gives the same result as ||.
        if (isBindQuestion | mIsFromBeforeSetting) {
            setUserCenterTitle(ResUtil.getStringId(mActivity, "center_safe_question_title3"));
        } else {
            setUserCenterTitle(ResUtil.getStringId(mActivity, "center_safe_question_title"));
        }
    }

    private void initPopList() {
        // Creates the popup, adapter and offset only on the first call.
        if (popupWindow == null) {
            View contentView = View.inflate(mActivity, R.layout.ilong_center_popwindow_list, null);
            mListView = (ListView) contentView.findViewById(R.id.elv_pop_more);

            // Popup height is 260dp in portrait and 160dp otherwise; width always fills the
            // parent.
            if (DeviceUtil.isScreenOriatationPortrait(mActivity)) {
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mActivity, 260));
            } else {
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mActivity, 160));
            }

            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.update();
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_list.startAnimation(mAnimation2);
                }
            });

            // Replaces the Animation_Dialog style set a few lines above.
            popupWindow.setAnimationStyle(R.style.popmenu_animation);

            //计算位置，水平居中
            mManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            // With a MATCH_PARENT width, getWidth() returns -1, and -1 / 2 is 0 in Java integer
            // division. On a 1080-pixel-wide display this gives 1080 / 2 - 0 = 540.
            mXpos = mManager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;

            mElvAdapter = new CenterSafeQuesListAdapter(mActivity, mLists);
            mListView.setAdapter(mElvAdapter);
        }
    }

    @Override
    public void sendData(Object data) {
        super.sendData(data);
        // Unboxing throws on null, and a non-Boolean value fails the cast.
        isBindQuestion = (Boolean) data;
    }

    private void initClick() {
        tv_list.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Toggles the popup: a tap while it is showing closes it, and the dismiss listener
                // turns the arrow back.
                if (popupWindow != null) {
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
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // The id is kept as a string for the API calls, and the question text is trimmed
                // before display.
                mQuestionID = "" + mLists.get(position).getId();
                tv_list.setText(mLists.get(position).getQuestion().trim());
            }
        });

        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String answer = et_answer.getText().toString().trim();
                String question = tv_list.getText().toString();

                // Checks run in order: missing question (with a hint that depends on the mode),
                // then missing answer, then the request for the current mode.
                if (TextUtils.isEmpty(question) && isBindQuestion) {
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_safe_question_title1_hint2"));
                } else if (TextUtils.isEmpty(question) && !isBindQuestion) {
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_safe_question_title1_hint"));
                } else if (TextUtils.isEmpty(answer)) {
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_safe_question_title2_hint"));
                } else if (isBindQuestion) {//输入旧问题的答案
                    // With no stored id the tap is ignored without a toast.
                    if (!TextUtils.isEmpty(mQuestionID)) {
                        verifyQuestion(mQuestionID, answer);//校验问题
                    }
                } else {//输入新问题及答案
                    // mQuestionID comes from the list selection, because verifySuccess clears
                    // tv_list and only an item click fills it again.
                    setSafeQuestion(mQuestionID, answer);
                }
            }
        });
    }

    private void verifyQuestion(String question, String answer) {
        LoadingDialogHelper.startProgressDialog(mActivity);
        LySdkUserApi.verifyQuestion(question, answer, new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.stopProgressDialog();
                // Only a successful response moves the screen into new-question mode; other
                // responses leave it as it is.
                if (NetworkUtils.isReturnSuc(mActivity, response)) {
                    verifySuccess();//将窗口变成默认为输入问题的状态
                }
            }

            @Override
            public void onFail(IOException e) {
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_error"));
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }

    private void verifySuccess() {
        // Resets to new-question mode: the question becomes pickable, both fields are cleared and
        // the arrow is shown.
        isBindQuestion = false;
        tv_list.setClickable(true);
        et_answer.setText("");
        tv_list.setText("");
        iv_list.setVisibility(View.VISIBLE);
        tv_title1.setText("新问题");
    }

    private void setSafeQuestion(String question, String answer) {
        LoadingDialogHelper.startProgressDialog(mActivity);
        LySdkUserApi.insertQuestion(question, answer, new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.stopProgressDialog();
                if (NetworkUtils.isReturnSuc(mActivity, response)) {
                    // On success the keyboard is hidden, a toast is shown, the page goes back and
                    // the title is reset before the listener runs.
                    hideInputWindow();
                    ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_set_suc"));
                    backPage();
                    setUserCenterTitle(ResUtil.getStringId(mActivity, "center_item_safe"));
                    if (mOnSafeSettingBackListener != null)
                        mOnSafeSettingBackListener.OnSafeSettingBack();
                }
            }

            @Override
            public void onFail(IOException e) {
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_error"));
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }

    private void initData() {
        initPopList();
        getAllQuestions();
    }

    private void getQuestion() {
        LoadingDialogHelper.startProgressDialog(mActivity);
        LySdkUserApi.getQuestion(new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.stopProgressDialog();
                SafeQuestionModel questionModel;
                try {
                    questionModel = JSON.parseObject(response, SafeQuestionModel.class);
                    // A null model or empty data list throws inside this condition, and the catch
                    // block only prints the stack trace, so none of the UI updates below run.
                    if (questionModel.getCode() == 200 && questionModel != null && questionModel.getData() != null && questionModel.getData().get(0) != null) {
                        // Ids are taken as 1-based positions in mLists: for example, data "3"
                        // reads mLists.get(2). This needs getAllQuestions to have filled the list
                        // first, or the index throws into the catch.
                        int position = Integer.parseInt(questionModel.getData().get(0).trim());//拿到的问题的ID
                        mQuestionID = questionModel.getData().get(0).trim();
                        String question = mLists.get(position - 1).getQuestion();
                        // A blank question or the literal text "null" counts as no bound question.
                        if (!TextUtils.isEmpty(question) && !"null".equals(question)) {
                            tv_list.setText(question);
                            tv_list.setClickable(false);
                            isBindQuestion = true;
                            iv_list.setVisibility(View.GONE);
                        } else {
                            //将所有的问题拉取下来
                            isBindQuestion = false;
                            // Refetches the list so the user can choose a new question from the
                            // popup.
                            getAllQuestions();
                            //都设置为可点击
                            tv_list.setClickable(true);
                            iv_list.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isBindQuestion = false;
                        //将所有的问题拉取下来
                        getAllQuestions();
                        //都设置为可点击
                        tv_list.setClickable(true);
                    }
                    // Skips the title update once the view has been destroyed.
                    if (!isDestroy) {
                        setTitle();
                    }
                    // The label follows whichever mode the branches above chose.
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
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_error"));
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }

    private void getAllQuestions() {
        // The dialog is stopped in both callbacks, on success after the try block so a parse error
        // still closes it.
        LoadingDialogHelper.startProgressDialog(mActivity);
        LySdkUserApi.getAllQuestions(new IHttpCallback() {
            @Override
            public void onResponse(String response) {
                SafeQuestionListModel questionListModel;
                try {
                    questionListModel = JSON.parseObject(response, SafeQuestionListModel.class);
                    // Clearing happens after parsing, so a bad response leaves the old list. A
                    // null data list would throw in addAll after the clear and leave the list
                    // empty.
                    mLists.clear();
                    mLists.addAll(questionListModel.getData());
                    mElvAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoadingDialogHelper.stopProgressDialog();
            }

            @Override
            public void onFail(IOException e) {
                ToastTool.showShortToast(mActivity, ResUtil.getStringId(mActivity, "center_tip_net_error"));
                LoadingDialogHelper.stopProgressDialog();
            }
        });
    }
}
