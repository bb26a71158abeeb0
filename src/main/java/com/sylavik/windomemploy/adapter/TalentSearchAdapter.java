/*
 * Adapter for talent search results. Each row shows the resume's name and a summary line built
 * from education, major and expected salary.
 */
package com.sylavik.windomemploy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.umshare.adapter.BaseAdapter;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.ResumeBean;

import java.util.List;

/**
 * 人才搜索结果
 */
public class TalentSearchAdapter extends BaseAdapter<ResumeBean> {

	public TalentSearchAdapter(Context context, List<ResumeBean> list) {
		super(context);
		mData = list;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.talent_search_item_layout, null);
		}
		ResumeBean bean = mData.get(position);
		((TextView) view.findViewById(R.id.talent_search_item_type1name_tv)).setText(bean.getName());
		((TextView) view.findViewById(R.id.talent_search_item_detail_tv)).setText("学历：" + bean.getXueli()
				+ "  专业：" + bean.getZhuanye() + "  期望工资：" + bean.getGongzi());
		return view;
	}
}
