/*
 * Walks a region hierarchy one level per screen, building an underscore-joined path of ids and
 * names. Each instance loads AREA_LIST, narrowed to the children of areaid when one was passed in,
 * and shows the result. Tapping an entry that has children starts another instance of this
 * activity with the extended path and finishChooseFor. Tapping a leaf (son "0") sends the path to
 * the page chosen by finishChooseFor, with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.adapter.DivisionAdapter;
import com.sylavik.windomemploy.bean.Division;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 选择地区
 */
public class ChooseDivisionActivity extends BaseActivity
{
	private ListView post_list_lv;
	private DivisionAdapter adapter;
	private List<Division> response;

	private int step = 1; // 二级联动的标志位
	/**
	 * Example: tapping id 3 on the top list gives "3", and tapping id 7 on the next screen gives
	 * "3_7". names grows the same way, e.g. "A_B".
	 */
	private String ids = ""; // 地区ID 1_2_3这样使用
	private String names = ""; // 地区名称
	/**
	 * Compared against the ContentConfig CHOOSE_DIVISION_* constants when a leaf is picked. It is
	 * forwarded unchanged to every deeper level.
	 */
	private int finishChooseFor = 0; // 选择完成后 返回的页面
	/**
	 * Id of the parent whose children this screen lists. It is empty on the top-level screen.
	 */
	private String areaid = ""; // 地区id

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
				Intent intent = new Intent();
				intent.putExtra("titleStr", response.get(position).getName());
				intent.putExtra("step", response.get(position).getStep());
				intent.putExtra("areaid", response.get(position).getId());
				
				if (StringUtil.isEmpty(ids))
				{
					intent.putExtra("ids", response.get(position).getId());
					intent.putExtra("names", response.get(position).getName());
				}
				else
				{
					// An entry whose id equals areaid is the parent itself, so picking it keeps
					// the path as it was instead of appending the same id twice.
					if (!areaid.equals(response.get(position).getId()))
					{
						intent.putExtra("ids", ids + "_" + response.get(position).getId());
						intent.putExtra("names", names + "_" + response.get(position).getName());
					}
					else
					{
						intent.putExtra("ids", ids);
						intent.putExtra("names", names);
					}

				}
				
				// son "0" marks an entry with no child regions, which ends the walk.
				if (response.get(position).getSon().equals("0"))
				{
					if (finishChooseFor == ContentConfig.CHOOSE_DIVISION_FOR_SEARCH_TALENT)
					{
						intent.setClass(ChooseDivisionActivity.this, EnterpriseCenterActivity.class);
					}
					else if (finishChooseFor == ContentConfig.CHOOSE_DIVISION_FOR_RESUME)
					{
						intent.setClass(ChooseDivisionActivity.this, PersonCenterActivity.class);
					}
					else if (finishChooseFor == ContentConfig.CHOOSE_DIVISION_ENTERPRISE_PROFILE)
					{
						intent.setClass(ChooseDivisionActivity.this, EnterpriseCenterActivity.class);
					}
					// CLEAR_TOP closes the activities above an existing instance of the
					// destination in the task, which removes the chain of chooser screens.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				else
				{
					// A non-leaf opens the next level. The new screen reads areaid, ids, names and
					// titleStr from these extras.
					intent.setClass(ChooseDivisionActivity.this, ChooseDivisionActivity.class);
					intent.putExtra("finishChooseFor", finishChooseFor);
				}
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData()
	{
		if (getIntent().hasExtra("titleRes"))
		{
			setTitle(getIntent().getIntExtra("titleRes", 0));
		}
		else if (getIntent().hasExtra("titleStr"))
		{
			setTitle(getIntent().getStringExtra("titleStr"));
		}

		if (getIntent().hasExtra("finishChooseFor"))
		{
			finishChooseFor = getIntent().getIntExtra("finishChooseFor", 0);
		}
		if (getIntent().hasExtra("ids"))
		{
			ids = getIntent().getStringExtra("ids");
		}
		if (getIntent().hasExtra("names"))
		{
			names = getIntent().getStringExtra("names");
		}
		if(getIntent().hasExtra("areaid")){
			areaid = getIntent().getStringExtra("areaid");
		}
		getRequest();
	}

	@Override
	protected void getRequest()
	{
		// Without an areaid, the unfiltered AREA_LIST serves as the top level. With one, only that
		// region's children are requested.
		String url = UrlConfig.getTranspath("AREA_LIST");
		if (StringUtil.isNotEmpty(areaid))
		{
			url += "?id=" + areaid;
		}
		Type type = new TypeToken<List<Division>>()
		{}.getType();
		HttpUtil.getInstence().getRequest(this, url, true, type);
	}

	public void onEventMainThread(List<Division> response)
	{
		adapter = new DivisionAdapter(this, response);
		post_list_lv.setAdapter(adapter);
		this.response = response;
	}
}
