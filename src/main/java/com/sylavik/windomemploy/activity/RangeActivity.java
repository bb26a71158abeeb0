/*
 * Shows a single-choice list whose items depend on the titleRes extra. Post and industry types
 * come from a server request, and the range, wage, education, second post type, gender and
 * marriage lists come from string-array resources. initData picks the source, and for server lists
 * onEventMainThread fills data and response from the returned PostTypeBean list. A tap sends the
 * chosen label back as resultStr, plus an extra that depends on the list, and closes the screen.
 * data and response are filled position by position, so one ListView position indexes both.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.adapter.RangeAdapter;
import com.sylavik.windomemploy.bean.PostTypeBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;

import java.util.List;

public class RangeActivity extends BaseActivity {

	private ListView post_list_lv;

	/**
	 * Labels shown in the list, indexed by ListView position; null until initData or the response
	 * handler fills it.
	 */
	private String[] data;

	private RangeAdapter adapter;

	/**
	 * Server items kept so a tap can read typeid or id at the same position; stays null for
	 * resource-backed lists.
	 */
	private List<PostTypeBean> response;

	private int titleRes;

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
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The launching Intent is reused as the result, so its original extras, including
				// titleRes, go back with the added ones.
				Intent intent = getIntent();
				intent.putExtra("resultStr", data[position]);
				if (titleRes == R.string.post_type) {
					intent.putExtra("typeid", response.get(position).getTypeid());
				} else if (titleRes == R.string.industry_type) {
					intent.putExtra("id", response.get(position).getId());
				} else if (titleRes == R.string.posttype2) {
					// For the second post type the index itself is returned as text: position 2
					// gives "2".
					intent.putExtra("type2", position + "");
				}
				setResult(ContentConfig.RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		// getExtras() must be non-null here; a missing titleRes key yields 0, which matches none
		// of the branches below.
		titleRes = getIntent().getExtras().getInt("titleRes");
		setTitle(titleRes);

		if (titleRes == R.string.post_type || titleRes == R.string.industry_type) {
			getRequest();
		} else {
			if (titleRes == R.string.range_select) {
				data = getResources().getStringArray(R.array.range_array);
			} else if (titleRes == R.string.wage_deman) {
				data = getResources().getStringArray(R.array.wage_array);
			} else if (titleRes == R.string.xueli) {
				data = getResources().getStringArray(R.array.education_array);
			} else if (titleRes == R.string.posttype2) {
				data = getResources().getStringArray(R.array.posttype2_array);
			} else if (titleRes == R.string.gender) {
				data = getResources().getStringArray(R.array.gender_array);
			} else if (titleRes == R.string.marriage) {
				data = getResources().getStringArray(R.array.yesorno_array);
			}
			adapter = new RangeAdapter(this, data);
			post_list_lv.setAdapter(adapter);
		}
	}

	@Override
	protected void getRequest() {
		if (titleRes == R.string.post_type) {
			HttpUtil.getInstence().getRequest(this,
					UrlConfig.getTranspath("POST_TYPE"), true,
					new TypeToken<List<PostTypeBean>>() {
					}.getType());
		}

		if (titleRes == R.string.industry_type) {
			HttpUtil.getInstence().getRequest(this,
					UrlConfig.getTranspath("INDUSTRY"), true,
					new TypeToken<List<PostTypeBean>>() {
					}.getType());
		}
	}

	/**
	 * Rebuilds the labels from the server list, using typename for post types and name for
	 * industries, so each label sits at the same index as its bean.
	 */
	public void onEventMainThread(List<PostTypeBean> response) {
		this.response = response;
		data = new String[response.size()];
		for (int i = 0; i < response.size(); i++) {
			if (titleRes == R.string.post_type) {
				data[i] = response.get(i).getTypename();
			} else if (titleRes == R.string.industry_type) {
				data[i] = response.get(i).getName();
			}
		}
		adapter = new RangeAdapter(this, data);
		post_list_lv.setAdapter(adapter);
	}

}
