/*
 * Adapter for the applications a post received. Each row shows name and regdate and has two
 * buttons: one places a phone call to the applicant, and the other reports the row position to
 * OnItemDelete. Unlike the other adapters, this constructor takes the list before the context.
 */
package com.sylavik.windomemploy.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.umshare.adapter.BaseAdapter;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.Manapreg;
import com.sylavik.windomemploy.impl.OnItemDelete;

import java.util.List;

/**
 * 职位收到的简历：电话邀请求职者，删除回调onDelete
 */
public class PostInfoApplyAdapter extends BaseAdapter<Manapreg> {

	private OnItemDelete onItemDelete;

	public PostInfoApplyAdapter(List<Manapreg> list, Context context, OnItemDelete onItemDelete) {
		super(context);
		mData = list;
		this.onItemDelete = onItemDelete;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.postinfo_apply_item_layout, null);
		}
		// bean is final so the call listener can read the phone of this row's item.
		final Manapreg bean = mData.get(position);
		((TextView) view.findViewById(R.id.postinfo_apply_name_tv)).setText(bean.getName());
		((TextView) view.findViewById(R.id.postinfo_apply_regdate_tv)).setText(bean.getRegdate());
		view.findViewById(R.id.postinfo_apply_invite_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call without a dialer step and needs the CALL_PHONE
				// permission; a phone of 12345 becomes the URI tel:12345.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getPhone()));
				// Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so mContext
				// is expected to be an Activity.
				mContext.startActivity(intent);
			}
		});
		view.findViewById(R.id.postinfo_apply_del_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured per bind, so a recycled row reports the index it currently
				// shows.
				onItemDelete.onDelete(position);
			}
		});
		return view;
	}
}
