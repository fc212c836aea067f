/*
 * Feeds a caller-owned list of security questions to a dropdown, one row per question, with the
 * row layout and its text view looked up by name.
 */
package com.beltevik.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.sdk.usercenter.model.SafeQuestionListModel;

import java.util.List;

/**
 * 密保问题下拉列表。直接读调用方传进来的 list，调用方重新填充后下次显示即为新内容。
 */
public class CenterSafeQuesListAdapter extends BaseAdapter {
	private Context context;
	private List<SafeQuestionListModel.DataBean> mLists;

	public CenterSafeQuesListAdapter(Context context, List<SafeQuestionListModel.DataBean> lists) {
		this.context = context;
		this.mLists = lists;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return mLists == null ? 0 : mLists.size();
	}

	@Override
	public Object getItem(int position) {
		// Needs a non-null list and a position below getCount.
		return mLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated, but the text is set on every call, so a recycled row never
		// keeps its old question.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, "popwindow_center_safe_item"), parent, false);
		}
		TextView tvQuestion = (TextView) convertView.findViewById(ResUtil.getId(context, "tv_center_safe_question"));
		tvQuestion.setText(mLists.get(position).getQuestion());
		return convertView;
	}
}
