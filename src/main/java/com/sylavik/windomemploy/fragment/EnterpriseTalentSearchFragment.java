/*
 * Collects filters for a talent search and runs it. The city row opens ChooseDivisionActivity, and
 * its choice returns through onNewIntent, which sets the city label and aid; the education and
 * wage rows open RangeActivity, and their picks land in onActivityResult as label text. The search
 * button posts these filters to MANAUS_LIST for the first page of 20 results. The List<ResumeBean>
 * handler either warns that nothing matched or hands the list to TalentSearchResultActivity.
 */
package com.sylavik.windomemploy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.activity.ChooseDivisionActivity;
import com.sylavik.windomemploy.activity.RangeActivity;
import com.sylavik.windomemploy.activity.TalentSearchResultActivity;
import com.sylavik.windomemploy.bean.ResumeBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class EnterpriseTalentSearchFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout talent_search_city_rl;
	private TextView talent_search_city_tv;
	private RelativeLayout talent_search_edu_rl;
	private TextView talent_search_edu_tv;
	private RelativeLayout talent_search_gz_rl;
	private TextView talent_search_gz_tv;
	private EditText talent_search_zy_edt;
	private Button talent_search_search_btn;
	/**
	 * Deepest area code of the chosen city chain; it stays null until a city is picked.
	 */
	private String aid;
	private int step;

	public int getLayout() {
		return R.layout.enterprise_talent_search_layout;
	}

	public void initUI() {
		talent_search_city_rl = (RelativeLayout) mainView.findViewById(R.id.talent_search_city_rl);
		talent_search_edu_rl = (RelativeLayout) mainView.findViewById(R.id.talent_search_edu_rl);
		talent_search_gz_rl = (RelativeLayout) mainView.findViewById(R.id.talent_search_gz_rl);
		talent_search_city_tv = (TextView) mainView.findViewById(R.id.talent_search_city_tv);
		talent_search_edu_tv = (TextView) mainView.findViewById(R.id.talent_search_edu_tv);
		talent_search_gz_tv = (TextView) mainView.findViewById(R.id.talent_search_gz_tv);
		talent_search_zy_edt = (EditText) mainView.findViewById(R.id.talent_search_zy_edt);
		talent_search_search_btn = (Button) mainView.findViewById(R.id.talent_search_search_btn);
	}

	public void initAction() {
		talent_search_city_rl.setOnClickListener(this);
		talent_search_edu_rl.setOnClickListener(this);
		talent_search_gz_rl.setOnClickListener(this);
		talent_search_search_btn.setOnClickListener(this);
	}

	/**
	 * Nothing is fetched when the screen opens; the only request comes from the search button.
	 */
	public void initData() {
	}

	public void getRequest() {
	}

	public void onNewIntent(Intent intent) {
		talent_search_city_tv.setText(intent.getStringExtra("titleStr"));
		step = intent.getIntExtra("step", 0);
		// The picker joins codes with "_", so "1_12_123" gives aid "123", the most specific level
		// picked.
		String[] codes = intent.getStringExtra("ids").split("_");
		aid = codes[codes.length - 1];
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.talent_search_city_rl:
			Intent intent = new Intent(getActivity(), ChooseDivisionActivity.class);
			intent.putExtra("titleRes", R.string.switch_city);
			intent.putExtra("step", 1);
			intent.putExtra("finishChooseFor", ContentConfig.CHOOSE_DIVISION_FOR_SEARCH_TALENT);
			startActivity(intent);
			break;

		case R.id.talent_search_edu_rl:
			Bundle bundle = new Bundle();
			bundle.putInt("titleRes", R.string.xueli);
			Intent intent2 = new Intent(getActivity(), RangeActivity.class);
			intent2.putExtras(bundle);
			startActivityForResult(intent2, ContentConfig.REQUEST_XUELI);
			break;

		case R.id.talent_search_gz_rl:
			Bundle bund = new Bundle();
			bund.putInt("titleRes", R.string.wage_deman);
			Intent inte = new Intent(getActivity(), RangeActivity.class);
			inte.putExtras(bund);
			startActivityForResult(inte, ContentConfig.REQUEST_WAGE_DEMAN);
			break;

		case R.id.talent_search_search_btn:
			RequestParams params = new RequestParams();
			params.put("aid", aid);
			params.put("step", 3);
			// The label for "all education levels" is sent as "0"; any other picked label is sent
			// as its text.
			params.put("edu", talent_search_edu_tv.getText().toString().equals("所有学历") ? "0" : talent_search_edu_tv.getText().toString());
			// The wage filter is sent as the shown label text, including its initial text if
			// nothing was picked.
			params.put("gz", talent_search_gz_tv.getText().toString());
			params.put("page", 1);
			params.put("size", 20);
			// The anonymous TypeToken subclass keeps the generic List<ResumeBean> type, so the
			// reply is parsed as a list rather than a single bean.
			HttpUtil.getInstence().postRequest(getActivity(), UrlConfig.getTranspath("MANAUS_LIST"), params, true, new TypeToken<List<ResumeBean>>() {
			}.getType());
			break;
		}
	}

	public void onEventMainThread(List<ResumeBean> response) {
		// An empty list only shows a toast and stays on this screen.
		if (response.size() == 0) {
			ToastUtil.showShort(getActivity(), "无满足条件的人才！");
		} else {
			Bundle bundle = new Bundle();
			// The list is cast to Serializable so it can travel in the Bundle under "talents".
			bundle.putSerializable("talents", (Serializable) response);
			Intent intent = new Intent(getActivity(), TalentSearchResultActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == ContentConfig.RESULT_OK) {
			// Both pickers return their choice under "resultStr", so it is read once and then
			// routed by request code.
			String resultStr = data.getExtras().getString("resultStr");
			if (requestCode == ContentConfig.REQUEST_WAGE_DEMAN) {
				talent_search_gz_tv.setText(resultStr);
			} else if (requestCode == ContentConfig.REQUEST_XUELI) {
				talent_search_edu_tv.setText(resultStr);
			}
		}
	}
}
