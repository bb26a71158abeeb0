/*
 * Lists the ResumeBean objects passed in the "talents" extra. Tapping a row opens ResumeActivity
 * in view mode for that resume's uid. The same list object feeds both the adapter and the click
 * handler, which keeps row positions and list indices in step.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.adapter.TalentSearchAdapter;
import com.sylavik.windomemploy.bean.ResumeBean;

import java.util.List;

/**
 * 人才搜索结果："talents"中的简历列表，点击查看简历
 */
public class TalentSearchResultActivity extends BaseActivity {

	private ListView post_list_lv;

	private List<ResumeBean> talents;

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
				Intent it = new Intent(TalentSearchResultActivity.this, ResumeActivity.class);
				it.putExtra("isForLookOver", true);
				// position indexes talents directly, which is valid only because the adapter shows
				// this exact list in the same order.
				it.putExtra("uid", talents.get(position).getUid());
				startActivity(it);
			}
		});
	}

	@Override
	protected void initData() {
		setTitle(R.string.tanlet_search);
		// An intent without extras throws here, and a missing "talents" key leaves the list null,
		// so the adapter's getCount fails later.
		talents = (List<ResumeBean>) getIntent().getExtras().getSerializable("talents");
		post_list_lv.setAdapter(new TalentSearchAdapter(this, talents));
	}

	@Override
	protected void getRequest() {
	}
}
