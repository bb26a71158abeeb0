/*
 * Base for the app's list adapters; subclasses supply getView and usually assign mData directly in
 * their constructors.
 */
package com.lib.umshare.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：mData为显示的数据，refresh替换后刷新
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

	protected Context mContext;

	protected List<T> mData = new ArrayList<T>();

	public BaseAdapter(Context context) {
		mContext = context;
	}

	public void refresh(List<T> data) {
		mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids are not stable across refreshes.
		return position;
	}
}
