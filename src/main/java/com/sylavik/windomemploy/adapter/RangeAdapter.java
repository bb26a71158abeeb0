/*
 * Adapter for a single-choice list of plain strings, each shown in range_item_layout.
 */
package com.sylavik.windomemploy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.umshare.adapter.BaseAdapter;
import com.sylavik.windomemploy.R;

import java.util.Arrays;

/**
 * 单选列表
 */
public class RangeAdapter extends BaseAdapter<String> {

	public RangeAdapter(Context context, String[] data) {
		super(context);
		// Arrays.asList gives a fixed-size list backed by the array, so adding to or removing from
		// mData throws UnsupportedOperationException; use refresh with a new list instead.
		mData = Arrays.asList(data);
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.range_item_layout, null);
		}
		((TextView) view.findViewById(R.id.range_item_tv)).setText(mData.get(position));
		return view;
	}
}
