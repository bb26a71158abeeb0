/*
 * Lists info items for one category and opens a detail page for the tapped item. initData reads
 * the title resource and pid from the launching extras, then getRequest asks HttpUtil for the
 * INFO_LIST path with pid filled in. onEventMainThread binds the list it receives to the ListView
 * and keeps it in response, so item clicks can map a position to an id.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.adapter.CareerFairAdapter;
import com.sylavik.windomemploy.bean.CareerFairBean;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;

import java.lang.reflect.Type;
import java.util.List;

// 招聘会 宣讲会 内训课程
public class CareerFairActivity extends BaseActivity
{
	private ListView post_list_lv;
	private String pid = "";
	/**
	 * The same list handed to the adapter, so a ListView position indexes it directly.
	 */
	private List<CareerFairBean> response;

	@Override
	protected int getLayout()
	{
		return R.layout.postlist_layout;
	}

	@Override
	protected void initUI()
	{
		post_list_lv = (ListView) findViewById(R.id.post_list_lv);
	}

	@Override
	protected void initAction()
	{
		post_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Bundle bundle = new Bundle();
				// The detail page receives only the item id, under the key "id".
				bundle.putString("id", response.get(position).getId());
				Intent intent = new Intent(CareerFairActivity.this, InfoDetailActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData()
	{
		Bundle bundle = getIntent().getExtras();
		setTitle(bundle.getInt("titleRes"));
		pid = bundle.getString("pid");
		getRequest();
	}

	@Override
	protected void getRequest()
	{
		Type type = new TypeToken<List<CareerFairBean>>()
		{}.getType();
		// Every "@pid" in the INFO_LIST path is replaced by pid, and the Gson list type built
		// above is handed to HttpUtil with the URL.
		HttpUtil.getInstence().getRequest(this, UrlConfig.getTranspath("INFO_LIST").replaceAll("@pid", pid), true, type);
	}

	public void onEventMainThread(List<CareerFairBean> response)
	{
		CareerFairAdapter adapter = new CareerFairAdapter(this, response);
		post_list_lv.setAdapter(adapter);
		this.response = response;
	}

}
