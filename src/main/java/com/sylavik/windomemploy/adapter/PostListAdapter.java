/*
 * Adapter for the main post list, showing each PostBean's name, cname, area2 and createDate in one
 * row; the list passed in is stored by reference as mData.
 */
package com.sylavik.windomemploy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.umshare.adapter.BaseAdapter;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.PostBean;

import java.util.List;

/**
 * 职位列表
 */
public class PostListAdapter extends BaseAdapter<PostBean> {

	public PostListAdapter(Context context, List<PostBean> list) {
		super(context);
		mData = list;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Inflate only when no view is recycled; all four texts are then refreshed for this
		// position.
		if (view == null) {
			view = View.inflate(mContext, R.layout.post_list_item_layout, null);
		}
		PostBean bean = mData.get(position);
		((TextView) view.findViewById(R.id.post_item_name_tv)).setText(bean.getName());
		((TextView) view.findViewById(R.id.post_item_cname_tv)).setText(bean.getCname());
		((TextView) view.findViewById(R.id.post_item_area2_tv)).setText(bean.getArea2());
		((TextView) view.findViewById(R.id.post_item_createDate_tv)).setText(bean.getCreateDate());
		return view;
	}
}
