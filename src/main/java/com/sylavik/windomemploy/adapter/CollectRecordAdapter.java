/*
 * Adapter for saved posts. Each row shows name, cname and regtime and carries a delete button, and
 * a tap on that button reports the row position to the OnItemDelete given in the constructor.
 */
package com.sylavik.windomemploy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.umshare.adapter.BaseAdapter;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.CollectRecordBean;
import com.sylavik.windomemploy.impl.OnItemDelete;

import java.util.List;

/**
 * 职位收藏，删除按钮回调onDelete
 */
public class CollectRecordAdapter extends BaseAdapter<CollectRecordBean> {

	private OnItemDelete onItemDelete;

	public CollectRecordAdapter(Context context, List<CollectRecordBean> list, OnItemDelete onItemDelete) {
		super(context);
		mData = list;
		this.onItemDelete = onItemDelete;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.collect_item_layout, null);
		}
		CollectRecordBean bean = mData.get(position);
		((TextView) view.findViewById(R.id.collect_title_tv)).setText(bean.getName());
		((TextView) view.findViewById(R.id.collect_cname_tv)).setText(bean.getCname());
		((TextView) view.findViewById(R.id.collect_regtime_tv)).setText(bean.getRegtime());
		// The listener is replaced on every bind so that a recycled row reports its current
		// position rather than the one it was first built for.
		view.findViewById(R.id.collect_delete_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the index is passed; removing the item from the list and refreshing is left
				// to the callback, and a null onItemDelete throws here.
				onItemDelete.onDelete(position);
			}
		});
		return view;
	}
}
