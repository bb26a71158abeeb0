/*
 * Lists the user's saved posts, opens post details on tap, and deletes a saved post when the
 * adapter reports it through OnItemDelete. The list is loaded from the FAV_LIST URL with the
 * stored uid and delivered to onEventMainThread. That method builds the adapter with this fragment
 * as its delete callback and keeps both the list and the adapter so a deletion can update them
 * later.
 */
package com.sylavik.windomemploy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.activity.PostInfoActivity;
import com.sylavik.windomemploy.adapter.CollectRecordAdapter;
import com.sylavik.windomemploy.app.UserInfo;
import com.sylavik.windomemploy.bean.CollectRecordBean;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.impl.OnItemDelete;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.ToastUtil;

import java.util.List;

public class CollectRecordFragment extends BaseFragment implements OnItemDelete{
	
	private ListView post_list_lv;
	
	private List<CollectRecordBean> response;
	
	private CollectRecordAdapter adapter;
	
	@Override
	public int getLayout() {
		return R.layout.lv_no_title;
	}

	@Override
	public void initUI() {
		post_list_lv = (ListView) mainView.findViewById(R.id.post_list_lv);
	}

	@Override
	public void initAction() {
		post_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("pid", response.get(position).getPid());
				Intent intent = new Intent(getActivity(), PostInfoActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	public void initData() {
		getRequest();
	}

	@Override
	public void getRequest() {
		// Only the uid placeholder is filled; like the other record requests, this throws if no
		// user bean is stored.
		HttpUtil.getInstence().getRequest(
				getActivity(),
				UrlConfig.getTranspath("FAV_LIST").replaceAll("@uid",
						UserInfo.getInstence().getUserBean().getUid()), true,
				new TypeToken<List<CollectRecordBean>>() {
				}.getType());
	}

	public void onEventMainThread(final List<CollectRecordBean> response) {
		adapter = new CollectRecordAdapter(getActivity(), response, this);
		post_list_lv.setAdapter(adapter);
		this.response = response;
	}

	@Override
	public void onDelete(int position) {
		// The record is captured before the request, so the success callback removes that exact
		// object rather than whatever sits at this position by then.
		final CollectRecordBean record = response.get(position);
		HttpUtil.getInstence().getForStr(
				getActivity(),
				UrlConfig.getTranspath("FAV_DEL").replaceAll("@id",
						record.getId()), true, new HttpUtil.RequestForStr() {

							@Override
							public void onComplet(String status) {
								// The server answers with a status string; only "1" counts as
								// deleted, and anything else leaves the list unchanged and shows a
								// failure toast.
								if (status.equals("1")) {
									ToastUtil.showShort(getActivity(), "删除收藏成功！");
									// The record leaves the list used for click lookups before the
									// adapter is told to redraw.
									response.remove(record);
									adapter.notifyDataSetChanged();
								} else {
									ToastUtil.showShort(getActivity(), "删除收藏失败！");
								}
							}

				});
	}

}
