/*
 * A numeric keypad drawn as a grid of twelve keys that keeps the entered digits in a list and
 * passes that list to a listener after each tap. The two-argument constructor inflates the layout,
 * fills the key labels and wires the adapter and click handler; the one-argument constructor does
 * none of this. A digit tap appends its label, the key at position 11 removes the last entry, and
 * the blank key at 9 adds nothing. Callers can also clear, append to or read the same list
 * directly.
 */
package com.beltevik.sdk.usercenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrelin.sdk.common.R;
import com.beltevik.sdk.tools.ResUtil;
import com.beltevik.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class PassKeyBoardView extends RelativeLayout{
	
	private Context mContext;
	private GridView gridView;
	/**
	 * Key labels by grid position: "1" to "9" at 0 to 8, an empty label at 9, "0" at 10 and an
	 * empty label at 11.
	 */
	private List keyboardLists;
	/**
	 * The same list object is passed to the listener and returned by getList, so changes made on
	 * either side are shared.
	 */
	private List numLists = new ArrayList();
	private OnClickPasskeyBoardListener mListener;
	
	public PassKeyBoardView(Context context) {
		super(context);

	}
	public PassKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		
		View mView = View.inflate(context, R.layout.ilong_center_pass_keyboard, null);
		
		numLists = new ArrayList();
		keyboardLists = new ArrayList();
		gridView = (GridView) mView.findViewById(R.id.gv_keybord);
		
		// Must run after gridView is found and keyboardLists is created, since initView fills one
		// and configures the other.
		initView();
		this.addView(mView);
	}
	
	private void initView(){
		// 1-9, an empty key, 0 and the delete key
		for (int i = 1; i < 13; i++) {
			if(i<10){
				keyboardLists.add(""+i);
			}else if(i==10){
				keyboardLists.add("");
			}else if(i==11){
				keyboardLists.add("0");
			}else if(i==12){
				keyboardLists.add("");
			}
		}
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				// Without a listener a tap changes nothing, not even numLists.
				if(mListener != null){
					// For example, tapping positions 0, 10 and 11 gives ["1"], then ["1","0"],
					// then ["1"].
					if(position != 9 && position != 11){
						numLists.add(keyboardLists.get(position));
					}else{
						// Delete on an empty list removes nothing but still notifies the listener
						// with the empty list.
						if(position == 11 && numLists.size() > 0){
							numLists.remove(numLists.size() - 1);
						}
					}
					mListener.onClick(numLists);
				}
			}
		});
		
		
		// In landscape the grid spans the width at a fixed 120 dp; in portrait the inflated
		// layout's sizes stay.
		LayoutParams layoutParams = (LayoutParams) gridView.getLayoutParams();
		if (!DeviceUtil.isScreenOriatationPortrait(mContext)) {
			layoutParams.width = LayoutParams.MATCH_PARENT;
			layoutParams.height = DeviceUtil.dip2px(mContext, 120);
			gridView.setLayoutParams(layoutParams);
		}
		
	}
	
	
	/**
	 * A field initializer, so it is already set when the constructor body calls initView.
	 */
	BaseAdapter gridAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return keyboardLists.size();
		}

		@Override
		public Object getItem(int position) {
			return keyboardLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHolder;
			// A reused view keeps its holder in the tag, so the three lookups run only when a key
			// view is first inflated.
			if (view == null) {
				view = View.inflate(mContext,R.layout.item_pass_keyboard, null);
				viewHolder = new ViewHolder();
				viewHolder.tvKey = (TextView)view.findViewById(R.id.item_pass_keyboard_tv);
				viewHolder.ivKey =(ImageView)view.findViewById(R.id.item_pass_keyboard_iv);
				viewHolder.rlItem =(RelativeLayout)view.findViewById(R.id.item_pass_keyboard_rl);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.tvKey.setText((String) keyboardLists.get(position));
			LayoutParams layoutParams = (LayoutParams) viewHolder.rlItem.getLayoutParams();
			LayoutParams tvParams = (LayoutParams) viewHolder.tvKey.getLayoutParams();
			// In landscape each key is 30 dp tall with its label filling it at text size 20, which
			// setTextSize reads as scaled pixels.
			if (!DeviceUtil.isScreenOriatationPortrait(mContext)) {
				layoutParams.width = LayoutParams.MATCH_PARENT;  
				layoutParams.height =  DeviceUtil.dip2px(mContext, 30);
				viewHolder.rlItem.setLayoutParams(layoutParams);
				tvParams.width = LayoutParams.MATCH_PARENT;
				tvParams.height = LayoutParams.MATCH_PARENT;
				viewHolder.tvKey.setLayoutParams(tvParams);
				viewHolder.tvKey.setTextSize(20);
			}
			
			// The delete key shows an icon over an empty label. Only the blank key at 9 is disabled;
			// a view reused from it is enabled again.
			viewHolder.tvKey.setEnabled(true);
			if (position==11) {
				viewHolder.tvKey.setBackgroundColor(mContext.getResources().getColor(ResUtil.getColorId(mContext, "ilong_center_money_keyboard")));
				viewHolder.ivKey.setVisibility(View.VISIBLE);
				viewHolder.ivKey.setImageResource(R.drawable.keyboard_close);
			}else if(position==9){
				viewHolder.tvKey.setBackgroundColor(mContext.getResources().getColor(ResUtil.getColorId(mContext, "ilong_center_money_keyboard")));
				viewHolder.tvKey.setEnabled(false);
				viewHolder.ivKey.setVisibility(View.GONE);
				}
			else {
				// Hiding the icon and resetting the background here stops a view reused from
				// position 9 or 11 from keeping their look.
				viewHolder.ivKey.setVisibility(View.GONE);
				viewHolder.tvKey.setBackgroundDrawable(mContext.getResources().getDrawable(ResUtil.getDrawableId(mContext,"ilong_pass_keyboard_num_bg")));
			}
			return view;
		}
	};
	
	public final class ViewHolder {
		public TextView tvKey;
		public ImageView ivKey;
		public RelativeLayout rlItem;
	}

	/**
	 * Empties the shared list without notifying the listener.
	 */
	public void clearInputLists(){
		numLists.clear();
	}
	
	/**
	 * Appends without checks or notification, so the string need not be a single digit.
	 */
	public void AddInput(String str){
		numLists.add(str);
	}
	
	public List getList(){
		return numLists;
	}
	
	/**
	 * Until a listener is set, key taps are ignored.
	 */
	public void setOnClickPasskeyBoardListener(OnClickPasskeyBoardListener mListener){
		this.mListener = mListener;
	}
	public interface OnClickPasskeyBoardListener{
		void onClick(List input);
	}
}
