/*
 * Adapter for a company's posts, showing each EnterprisePostBean's name, headcount and createDate
 * in one row; the given list is stored as mData.
 */
package com.sylavik.windomemploy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.umshare.adapter.BaseAdapter;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.EnterprisePostBean;

import java.util.List;

/**
 * 企业职位管理
 */
public class EnterPrisePostAdapter extends BaseAdapter<EnterprisePostBean> {

	public EnterPrisePostAdapter(Context context, List<EnterprisePostBean> list) {
		super(context);
		mData = list;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.company_post_item_layout, null);
		}
		EnterprisePostBean bean = mData.get(position);
		((TextView) view.findViewById(R.id.company_post_item_name_tv)).setText(bean.getName());
		((TextView) view.findViewById(R.id.company_post_item_num_tv)).setText("招聘人数：" + bean.getRenshu());
		((TextView) view.findViewById(R.id.company_post_item_createDate_tv)).setText(bean.getCreateDate());
		return view;
	}
}
