/*
 * Shows an endless list of posts for the category given by the "t2id" extra and the shared aid and
 * step settings. Pages are requested from 1 upward: when scrolling stops on the last row and more
 * data is expected, the page number is increased and fetched. Each reply arrives in
 * onEventMainThread and is appended to one list that the single adapter shows. An empty reply ends
 * loading for good. Tapping a row opens the post's detail screen.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.adapter.PostListAdapter;
import com.sylavik.windomemploy.bean.PostBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class PostListActivity extends BaseActivity {
	private ListView
	post_list_lv;
	private PostListAdapter
	adapter;
	/**
	 * Next page to load; raised before each scroll-triggered request.
	 */
	private int
	page=1;
	private String
	t2id="";
	private List<PostBean>
	list=new ArrayList<PostBean>();
	/**
	 * Set to false by the first empty reply, which stops all further paging.
	 */
	private boolean
	hasMoreData=true;
	@Override
	protected int getLayout() {
		return R.layout.postlist_layout;
	}
	@Override
	protected void initUI() {
		post_list_lv=(ListView) findViewById(R.id.post_list_lv);
	}
	@Override
	protected void initAction() {
		//滑动监听
		post_list_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires only when the list comes to rest with its last row visible, so one scroll
				// sends at most one request.
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&&view.getLastVisiblePosition()
						==view.getCount()-1&&hasMoreData){
					page+=1;
					getRequest();
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
		post_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle
				bundle=new Bundle();
				bundle.putString("pid",list.get(position).getPid());
				Intent
				intent=new Intent(PostListActivity.this,PostInfoActivity.class);
				intent.
						setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		Bundle
		bundle=getIntent().getExtras();
		setTitle(bundle.getInt("titleRes"));
		t2id=bundle.getString("t2id");
		getRequest();
	}
	@Override
	protected void getRequest() {
		HttpUtil.getInstence().getRequest
				(this, UrlConfig.getTranspath("POST_LIST").
						replaceAll("@aid",
								ContentConfig.aid).replaceAll("@step",
								ContentConfig.step).
						replaceAll("@t2id",
								t2id).
						replaceAll("@page",page+""),
								true, new TypeToken<List<PostBean>>(){}.getType());
	}
	public void onEventMainThread(List<PostBean>
	response){
		// An empty page is never appended, so the list holds only the rows loaded before it.
		if(response.size()==0){
			hasMoreData=false;
		}else{
			list.addAll(response);
			// The adapter is built once over the shared list, and later pages only notify it.
			if(adapter==null){
				adapter=new PostListAdapter(this,list);
				post_list_lv.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		}
	}
}
