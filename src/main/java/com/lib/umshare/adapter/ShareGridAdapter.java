/*
 * Fills each grid cell with a platform's icon and name from the inherited mData list, reusing
 * cells through a HolderView kept in the view tag.
 */
package com.lib.umshare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.umshare.R;
import com.lib.umshare.bean.UMShareInfo;

/**
 * 分享的Gride适配器
 */
public class ShareGridAdapter extends BaseAdapter<UMShareInfo> {

	public ShareGridAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		HolderView viewHolder;
		// A new cell is inflated and its views are looked up once; recycled cells reuse the holder
		// stored in their tag.
		if(view == null){
			viewHolder = new HolderView();
			view = View.inflate(mContext, R.layout.adapter_sharegird_item, null);
			viewHolder.ivPic = (ImageView) view.findViewById(R.id.sharegird_iv);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.sharegird_tv);
			view.setTag(viewHolder);
		}else{
			viewHolder = (HolderView) view.getTag();
		}
		UMShareInfo umShareInfo = mData.get(position);
		viewHolder.ivPic.setImageResource(umShareInfo.getIconRes());
		viewHolder.tvTitle.setText(umShareInfo.getName());
		return view;
	}
	
	public static class HolderView{
		ImageView ivPic;
		TextView tvTitle; 
	}
}
