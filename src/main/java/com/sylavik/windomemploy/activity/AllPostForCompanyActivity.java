/*
 * Lists all posts of one company. initData reads the cid extra and calls getRequest, which fills
 * "@cid" in the COMPANY_POST path and asks for a List<PostBean>. onEventMainThread shows that list
 * and keeps it, and tapping a row opens PostInfoActivity with that post's pid.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.adapter.PostForCompanyAdapter;
import com.sylavik.windomemploy.bean.PostBean;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;

import java.util.List;

public class AllPostForCompanyActivity extends BaseActivity{

	private ListView post_list_lv;
	
	private String cid="";

	/**
	 * Kept so that item clicks can map a row position to its PostBean; null until the first list
	 * arrives.
	 */
	private List<PostBean> response;
	
	@Override
	protected int getLayout() {
		return R.layout.postlist_layout;
	}

	@Override
	protected void initUI() {
		post_list_lv = (ListView) findViewById(R.id.post_list_lv);
	}

	@Override
	protected void initAction() {
		post_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("pid", response.get(position).getPid());
				Intent intent = new Intent(AllPostForCompanyActivity.this,PostInfoActivity.class);
				// CLEAR_TOP reuses a PostInfoActivity already in the task by closing the
				// activities above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		setTitle(R.string.all_post_for_c);
		// The launching intent must carry a "cid" string extra.
		cid = getIntent().getExtras().getString("cid");
		getRequest();
	}

	@Override
	protected void getRequest() {
		HttpUtil.getInstence().getRequest(this, UrlConfig.getTranspath("COMPANY_POST").replaceAll("@cid", cid),true,new TypeToken<List<PostBean>>(){}.getType());
	}
	
	
	public void onEventMainThread(List<PostBean> response) {
		PostForCompanyAdapter adapter = new PostForCompanyAdapter(this,response);
		post_list_lv.setAdapter(adapter);
		this.response = response;
    }
}
