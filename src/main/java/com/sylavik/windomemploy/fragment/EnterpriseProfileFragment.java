/*
 * Shows and edits the logged-in company's profile. getRequest fetches the company by the cid
 * stored in SPUtils, and the CompanyDetailBean handler fills read-only text views, records the
 * industry and area ids, and locks the area and industry rows. A tap on title_right_tv first swaps
 * each text view for a prefilled EditText; a second tap posts the edited fields together with iid
 * and ids, and a "1" reply restores the text views and reloads. Area picks come back through
 * onNewIntent and industry picks through onActivityResult, and each only replaces the label and
 * ids that the next save sends.
 */
package com.sylavik.windomemploy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.activity.ChooseDivisionActivity;
import com.sylavik.windomemploy.activity.RangeActivity;
import com.sylavik.windomemploy.bean.CompanyDetailBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.SPUtils;
import com.sylavik.windomemploy.utils.StringUtil;
import com.sylavik.windomemploy.utils.ToastUtil;

public class EnterpriseProfileFragment extends BaseFragment implements View.OnClickListener {

	private EditText enterprise_profile_cname_edt;
	private TextView enterprise_profile_cname_tv;
	private LinearLayout enterprise_profile_industry_ll;
	private TextView enterprise_profile_industry_tv;
	private EditText enterprise_profile_nature_edt;
	private TextView enterprise_profile_nature_tv;
	private EditText enterprise_profile_guimo_edt;
	private TextView enterprise_profile_guimo_tv;
	private EditText enterprise_profile_telphone_edt;
	private TextView enterprise_profile_telphone_tv;
	private EditText enterprise_profile_man_edt;
	private TextView enterprise_profile_man_tv;
	private EditText enterprise_profile_address_edt;
	private TextView enterprise_profile_address_tv;
	private EditText enterprise_profile_desc_edt;
	private TextView enterprise_profile_desc_tv;
	private Button profile_exitLogin_btn;
	private TextView enterprise_profile_area_tv;
	private LinearLayout enterprise_profile_area_ll;
	/**
	 * Area ids for up to three levels, posted as cus.aid1, cus.aid2 and so on. It is null until a
	 * loaded profile has a first-level area or a pick arrives in onNewIntent, and saving is
	 * refused while it is null.
	 */
	private String[] ids;
	/**
	 * Industry id sent on save: the loaded company's, or the one picked since.
	 */
	private String iid = "0";
	/**
	 * False shows the read-only text views; true shows the EditTexts, so the next title_right_tv
	 * tap submits instead of switching.
	 */
	private boolean isEditMode = false;

	public int getLayout() {
		return R.layout.enterprise_profile_layout;
	}

	/**
	 * All EditTexts start hidden, so the screen opens read-only and only the title_right_tv
	 * handler reveals them.
	 */
	public void initUI() {
		enterprise_profile_cname_edt = (EditText) mainView.findViewById(R.id.enterprise_profile_cname_edt);
		enterprise_profile_industry_ll = (LinearLayout) mainView.findViewById(R.id.enterprise_profile_industry_ll);
		enterprise_profile_nature_edt = (EditText) mainView.findViewById(R.id.enterprise_profile_nature_edt);
		enterprise_profile_guimo_edt = (EditText) mainView.findViewById(R.id.enterprise_profile_guimo_edt);
		enterprise_profile_telphone_edt = (EditText) mainView.findViewById(R.id.enterprise_profile_telphone_edt);
		enterprise_profile_man_edt = (EditText) mainView.findViewById(R.id.enterprise_profile_man_edt);
		enterprise_profile_address_edt = (EditText) mainView.findViewById(R.id.enterprise_profile_address_edt);
		enterprise_profile_desc_edt = (EditText) mainView.findViewById(R.id.enterprise_profile_desc_edt);
		enterprise_profile_cname_edt.setVisibility(View.GONE);
		enterprise_profile_nature_edt.setVisibility(View.GONE);
		enterprise_profile_guimo_edt.setVisibility(View.GONE);
		enterprise_profile_telphone_edt.setVisibility(View.GONE);
		enterprise_profile_man_edt.setVisibility(View.GONE);
		enterprise_profile_address_edt.setVisibility(View.GONE);
		enterprise_profile_desc_edt.setVisibility(View.GONE);
		enterprise_profile_cname_tv = (TextView) mainView.findViewById(R.id.enterprise_profile_cname_tv);
		enterprise_profile_industry_tv = (TextView) mainView.findViewById(R.id.enterprise_profile_industry_tv);
		enterprise_profile_nature_tv = (TextView) mainView.findViewById(R.id.enterprise_profile_nature_tv);
		enterprise_profile_guimo_tv = (TextView) mainView.findViewById(R.id.enterprise_profile_guimo_tv);
		enterprise_profile_telphone_tv = (TextView) mainView.findViewById(R.id.enterprise_profile_telphone_tv);
		enterprise_profile_man_tv = (TextView) mainView.findViewById(R.id.enterprise_profile_man_tv);
		enterprise_profile_address_tv = (TextView) mainView.findViewById(R.id.enterprise_profile_address_tv);
		enterprise_profile_desc_tv = (TextView) mainView.findViewById(R.id.enterprise_profile_desc_tv);
		enterprise_profile_area_tv = (TextView) mainView.findViewById(R.id.enterprise_profile_area_tv);
		enterprise_profile_area_ll = (LinearLayout) mainView.findViewById(R.id.enterprise_profile_area_ll);
		profile_exitLogin_btn = (Button) mainView.findViewById(R.id.profile_exitLogin_btn);
	}

	public void initAction() {
		enterprise_profile_area_ll.setOnClickListener(this);
		enterprise_profile_industry_ll.setOnClickListener(this);
		profile_exitLogin_btn.setOnClickListener(this);
	}

	public void initData() {
		getRequest();
	}

	public void getRequest() {
		// The COMPANY_INFO path holds an "@cid" placeholder that is replaced with the stored
		// company cid, or with "" when none is stored; the reply is parsed as a CompanyDetailBean.
		HttpUtil.getInstence().getRequest(getActivity(), UrlConfig.getTranspath("COMPANY_INFO").replaceAll("@cid", (String) SPUtils.get(getActivity(), ContentConfig.COMPANY_CID, "")),
				false, CompanyDetailBean.class);
	}

	/**
	 * Fills the read-only views from the loaded company and always ends in view mode, whether it
	 * runs on first load or after a save.
	 */
	public void onEventMainThread(CompanyDetailBean response) {
		enterprise_profile_cname_tv.setText(response.getCname());
		enterprise_profile_industry_tv.setText(response.getIname());
		iid = response.getIid();
		enterprise_profile_nature_tv.setText(response.getNature());
		enterprise_profile_guimo_tv.setText(response.getGuimo());
		enterprise_profile_telphone_tv.setText(response.getTelphone());
		enterprise_profile_man_tv.setText(response.getMan());
		enterprise_profile_address_tv.setText(response.getAddress());
		enterprise_profile_desc_tv.setText(response.getDesc());
		// The pickers stay locked in view mode and are unlocked only when edit mode starts.
		enterprise_profile_area_ll.setEnabled(false);
		enterprise_profile_industry_ll.setEnabled(false);
		// Builds a display string like "A-B-C" from up to three levels, or "A-B" without the third.
		String area = "";
		if (StringUtil.isNotEmpty(response.getArea1())) {
			area += response.getArea1() + "-";
			// The array is created only when the first level is present, so area 2 and area 3
			// write into the array made here and keep slots for all three levels.
			ids = new String[3];
			ids[0] = response.getAid1();
		}
		if (StringUtil.isNotEmpty(response.getArea2())) {
			area += response.getArea2() + "-";
			ids[1] = response.getAid2();
		}
		if (StringUtil.isNotEmpty(response.getArea3())) {
			area += response.getArea3();
			ids[2] = response.getAid3();
		}
		// With areas "X" and "Y" and no third, area becomes "X-Y-" and is trimmed to "X-Y"; with
		// all three it is already "X-Y-Z".
		if (area.endsWith("-")) {
			area = area.substring(0, area.length() - 1);
		}
		enterprise_profile_area_tv.setText(area);
		// Resets the flag after a reload that follows a save, so the next tap enters edit mode
		// again.
		isEditMode = false;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enterprise_profile_area_ll:
			// The chosen area comes back through onNewIntent, not onActivityResult, because this
			// is started without a request code.
			Intent intent = new Intent(getActivity(), ChooseDivisionActivity.class);
			intent.putExtra("titleRes", R.string.switch_city);
			intent.putExtra("step", 1);
			intent.putExtra("finishChooseFor", ContentConfig.CHOOSE_DIVISION_ENTERPRISE_PROFILE);
			startActivity(intent);

			break;

		case R.id.enterprise_profile_industry_ll:
			Bundle bundle2 = new Bundle();
			bundle2.putInt("titleRes", R.string.industry_type);
			Intent intent2 = new Intent(getActivity(), RangeActivity.class);
			intent2.putExtras(bundle2);
			// The picked industry label and id arrive in onActivityResult under REQUEST_INDUSTRY.
			startActivityForResult(intent2, ContentConfig.REQUEST_INDUSTRY);
			break;

		case R.id.profile_exitLogin_btn:
			fragmentListener.exitLogin(1);
			break;

		case R.id.title_right_tv:
			// First tap switches to edit mode, the next one submits the changes
			if (!isEditMode) {
				isEditMode = true;
				fragmentListener.setEditMode(isEditMode);
				enterprise_profile_cname_edt.setVisibility(View.VISIBLE);
				// Each EditText is seeded with the shown value, so a field left untouched is
				// resent unchanged on save.
				enterprise_profile_cname_edt.setText(enterprise_profile_cname_tv.getText().toString());
				enterprise_profile_nature_edt.setVisibility(View.VISIBLE);
				enterprise_profile_nature_edt.setText(enterprise_profile_nature_tv.getText().toString());
				enterprise_profile_guimo_edt.setVisibility(View.VISIBLE);
				enterprise_profile_guimo_edt.setText(enterprise_profile_guimo_tv.getText().toString());
				enterprise_profile_telphone_edt.setVisibility(View.VISIBLE);
				enterprise_profile_telphone_edt.setText(enterprise_profile_telphone_tv.getText().toString());
				enterprise_profile_man_edt.setVisibility(View.VISIBLE);
				enterprise_profile_man_edt.setText(enterprise_profile_man_tv.getText().toString());
				enterprise_profile_address_edt.setVisibility(View.VISIBLE);
				enterprise_profile_address_edt.setText(enterprise_profile_address_tv.getText().toString());
				enterprise_profile_desc_edt.setVisibility(View.VISIBLE);
				enterprise_profile_desc_edt.setText(enterprise_profile_desc_tv.getText().toString());

				enterprise_profile_cname_tv.setVisibility(View.GONE);
				enterprise_profile_nature_tv.setVisibility(View.GONE);
				enterprise_profile_guimo_tv.setVisibility(View.GONE);
				enterprise_profile_telphone_tv.setVisibility(View.GONE);
				enterprise_profile_man_tv.setVisibility(View.GONE);
				enterprise_profile_address_tv.setVisibility(View.GONE);
				enterprise_profile_desc_tv.setVisibility(View.GONE);
				enterprise_profile_area_ll.setEnabled(true);
				enterprise_profile_industry_ll.setEnabled(true);
			} else {
				// Builds the save request from the EditTexts plus iid and ids, which are the only
				// values kept outside the text fields.
				RequestParams params = new RequestParams();
				params.put("cus.cid", SPUtils.get(getActivity(), ContentConfig.COMPANY_CID, ""));
				params.put("cus.cname", enterprise_profile_cname_edt.getText().toString());
				params.put("cus.telphone", enterprise_profile_telphone_edt.getText().toString());
				params.put("cus.address", enterprise_profile_address_edt.getText().toString());
				// This check comes after the first fields are added; returning here leaves edit
				// mode on so the user can pick an area and tap again.
				if(ids == null){
					ToastUtil.showShort(getActivity(), "请选择地址！");
					return ;
				}
				// One parameter per entry: ids {"1","2","3"} give cus.aid1=1, cus.aid2=2,
				// cus.aid3=3. A loaded two-level area still sends cus.aid3 with an empty slot.
				for (int i = 0; i < ids.length; i++) {
					params.put("cus.aid" + (i + 1), ids[i]);
				}
				params.put("cus.desc", enterprise_profile_desc_edt.getText().toString());
				params.put("cus.guimo", enterprise_profile_guimo_edt.getText().toString());
				params.put("cus.iid", iid);
				params.put("cus.man", enterprise_profile_man_edt.getText().toString());
				params.put("cus.nature", enterprise_profile_nature_edt.getText().toString());
				HttpUtil.getInstence().postRequest(getActivity(), UrlConfig.getTranspath("COMPANY_EDIT"), params, true, String.class);
			}
			break;
		}
	}

	public void onNewIntent(Intent intent) {
		// The picker returns its ids and names joined by "_"; "1_2_3" splits into three ids, and a
		// shorter chain gives fewer cus.aid parameters.
		ids = intent.getStringExtra("ids").split("_");
		String locate = intent.getStringExtra("names");
		// Underscores are removed with no separator, so this label differs from the "-" joined
		// form built on load.
		locate = locate.replaceAll("_", "");
		enterprise_profile_area_tv.setText(locate);
	}

	public void onEventMainThread(String response) {
		// Only the exact reply "1" counts as success; any other text is treated as failure.
		if (response.equals("1")) {
			isEditMode = false;
			fragmentListener.setEditMode(isEditMode);
			ToastUtil.showShort(getActivity(), "信息修改成功！");
			enterprise_profile_cname_tv.setVisibility(View.VISIBLE);
			enterprise_profile_nature_tv.setVisibility(View.VISIBLE);
			enterprise_profile_guimo_tv.setVisibility(View.VISIBLE);
			enterprise_profile_telphone_tv.setVisibility(View.VISIBLE);
			enterprise_profile_man_tv.setVisibility(View.VISIBLE);
			enterprise_profile_address_tv.setVisibility(View.VISIBLE);
			enterprise_profile_desc_tv.setVisibility(View.VISIBLE);
			enterprise_profile_cname_edt.setVisibility(View.GONE);
			enterprise_profile_nature_edt.setVisibility(View.GONE);
			enterprise_profile_guimo_edt.setVisibility(View.GONE);
			enterprise_profile_telphone_edt.setVisibility(View.GONE);
			enterprise_profile_man_edt.setVisibility(View.GONE);
			enterprise_profile_address_edt.setVisibility(View.GONE);
			enterprise_profile_desc_edt.setVisibility(View.GONE);
			// The reload runs the CompanyDetailBean handler again, which shows server values,
			// relocks the pickers and keeps isEditMode false.
			getRequest();
		} else {
			// On failure the EditTexts stay visible with their contents, so the user can correct
			// them and submit again.
			ToastUtil.showShort(getActivity(), "信息修改失败！");
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the industry picker result is handled; a cancelled pick keeps the previous label
		// and iid.
		if (resultCode == ContentConfig.RESULT_OK) {
			if (requestCode == ContentConfig.REQUEST_INDUSTRY) {
				enterprise_profile_industry_tv.setText(data.getExtras().getString("resultStr"));
				iid = data.getExtras().getString("id");
			}
		}
	}
}
