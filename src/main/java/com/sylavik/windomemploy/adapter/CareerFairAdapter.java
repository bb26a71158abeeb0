/*
 * Adapter that shows each CareerFairBean's title and createDate in one row, with the given list
 * stored as mData.
 */
package com.sylavik.windomemploy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.umshare.adapter.BaseAdapter;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.CareerFairBean;

import java.util.List;

/**
 * 资讯列表
 */
public class CareerFairAdapter extends BaseAdapter<CareerFairBean> {

	public CareerFairAdapter(Context context, List<CareerFairBean> list) {
		super(context);
		mData = list;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// A row is inflated only when no recycled view is offered; both text views are then reset
		// for the current position.
		if (view == null) {
			view = View.inflate(mContext, R.layout.career_fair_item_layout, null);
		}
		CareerFairBean bean = mData.get(position);
		((TextView) view.findViewById(R.id.career_fair_item_title_tv)).setText(bean.getTitle());
		((TextView) view.findViewById(R.id.career_fair_item_createDate_tv)).setText(bean.getCreateDate());
		return view;
	}
}
