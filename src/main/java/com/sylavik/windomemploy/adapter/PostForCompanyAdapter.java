/*
 * Adapter that shows each PostBean's name and area for the list of posts under one company.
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
 * 公司全部职位
 */
public class PostForCompanyAdapter extends BaseAdapter<PostBean> {

	public PostForCompanyAdapter(Context context, List<PostBean> list) {
		super(context);
		mData = list;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.post_for_c_item_layout, null);
		}
		// Recycled rows keep their views, but both texts are rewritten here for the current post.
		PostBean bean = mData.get(position);
		((TextView) view.findViewById(R.id.post_for_c_item_name_tv)).setText(bean.getName());
		((TextView) view.findViewById(R.id.post_for_c_item_area_tv)).setText(bean.getArea());
		return view;
	}
}
