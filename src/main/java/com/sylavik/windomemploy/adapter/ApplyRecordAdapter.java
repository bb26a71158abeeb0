/*
 * Adapter that shows each ApplyRecordBean's name, cname and createDate in one row; the list passed
 * in becomes mData by reference.
 */
package com.sylavik.windomemploy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.umshare.adapter.BaseAdapter;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.ApplyRecordBean;

import java.util.List;

/**
 * 投递记录
 */
public class ApplyRecordAdapter extends BaseAdapter<ApplyRecordBean> {

	public ApplyRecordAdapter(Context context, List<ApplyRecordBean> list) {
		super(context);
		mData = list;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Recycled rows are reused as they are, and every text view is overwritten below, so no
		// stale values remain.
		if (view == null) {
			view = View.inflate(mContext, R.layout.apply_item_layout, null);
		}
		ApplyRecordBean bean = mData.get(position);
		((TextView) view.findViewById(R.id.apply_item_name_tv)).setText(bean.getName());
		((TextView) view.findViewById(R.id.apply_item_cname_tv)).setText(bean.getCname());
		((TextView) view.findViewById(R.id.apply_item_createDate_tv)).setText(bean.getCreateDate());
		return view;
	}
}
