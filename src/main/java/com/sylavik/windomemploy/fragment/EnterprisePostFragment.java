/*
 * Lists the posts of the signed-in company and reloads them when a post detail screen reports a
 * change. The company id is read through SPUtils under COMPANY_CID, and results arrive in
 * onEventMainThread, where they are kept for click lookups.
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
import com.sylavik.windomemploy.adapter.EnterPrisePostAdapter;
import com.sylavik.windomemploy.bean.EnterprisePostBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.SPUtils;

import java.util.List;

public class EnterprisePostFragment extends BaseFragment{
	
	private ListView post_list_lv;
	
	private List<EnterprisePostBean> response;
	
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
				intent.putExtra("FormApplyRecord", true);
				// If a PostInfoActivity is already in the task, the activities above it are closed
				// instead of a second copy being stacked on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				intent.putExtras(bundle);
				startActivityForResult(intent, ContentConfig.REQUEST_DEL_POST);
			}
		});
	}

	@Override
	public void initData() {
		getRequest();
	}

	@Override
	public void getRequest() {
		// If no company id is stored, the default empty string replaces @cid, giving
		// companypost?cid= with no value.
		HttpUtil.getInstence().getRequest(
				getActivity(),
				UrlConfig.getTranspath("COMPANY_POST").replaceAll("@cid",
						(String)SPUtils.get(getActivity(), ContentConfig.COMPANY_CID, "")), true,
				new TypeToken<List<EnterprisePostBean>>() {
				}.getType());
	}

	public void onEventMainThread(final List<EnterprisePostBean> response) {
		EnterPrisePostAdapter adapter = new EnterPrisePostAdapter(getActivity(), response);
		post_list_lv.setAdapter(adapter);
		this.response = response;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when the result code is ContentConfig.RESULT_OK (1000) and the request was
		// an add or a delete. For example, a detail screen that finishes with 1000 under code 1010
		// triggers getRequest again; any other result leaves the list as it is.
		if(resultCode == ContentConfig.RESULT_OK &&
				(requestCode == ContentConfig.REQUEST_ADD_POST ||
				requestCode == ContentConfig.REQUEST_DEL_POST)){
			getRequest();
		}
	}
}
