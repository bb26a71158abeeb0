/*
 * Adapter for Division rows that shows only each entry's name in the shared range_item_layout.
 */
package com.sylavik.windomemploy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.umshare.adapter.BaseAdapter;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.Division;

import java.util.List;

/**
 * 地区列表
 */
public class DivisionAdapter extends BaseAdapter<Division> {

	public DivisionAdapter(Context context, List<Division> list) {
		super(context);
		mData = list;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			// The same row layout is used by RangeAdapter, so both lists look alike.
			view = View.inflate(mContext, R.layout.range_item_layout, null);
		}
		((TextView) view.findViewById(R.id.range_item_tv)).setText(mData.get(position).getName());
		return view;
	}
}
