/*
 * Shows the logged-in user's application records in a list and opens post details for a tapped
 * row. initData sends one request built from the RPL template with the stored uid and rand. The
 * parsed list arrives in onEventMainThread, whose parameter type matches the TypeToken passed to
 * getRequest, and is kept so clicks can look up each row's pid.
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
import com.sylavik.windomemploy.adapter.ApplyRecordAdapter;
import com.sylavik.windomemploy.app.UserInfo;
import com.sylavik.windomemploy.bean.ApplyRecordBean;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;

import java.util.List;

public class ApplyRecordFragment extends BaseFragment{
	
	private ListView post_list_lv;
	
	private List<ApplyRecordBean> response;
	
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
				// response is set only in onEventMainThread, on the main thread and together with
				// the adapter, so any row that can be clicked has a matching entry.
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
		// Needs a logged-in user: if getUserBean() returns null, building this URL throws before
		// any request is sent.
		HttpUtil.getInstence().getRequest(
				getActivity(),
				UrlConfig.getTranspath("RPL").replaceAll("@uid",
						UserInfo.getInstence().getUserBean().getUid()).replaceAll("@rand",
								UserInfo.getInstence().getUserBean().getRand()), true,
				new TypeToken<List<ApplyRecordBean>>() {
				}.getType());
	}

	public void onEventMainThread(final List<ApplyRecordBean> response) {
		ApplyRecordAdapter adapter = new ApplyRecordAdapter(getActivity(), response);
		post_list_lv.setAdapter(adapter);
		this.response = response;
	}

}
