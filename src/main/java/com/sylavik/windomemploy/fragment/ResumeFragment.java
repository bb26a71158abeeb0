/*
 * Shows a user's resume in read mode, lets the user edit it and replace the avatar, and posts the
 * changes to the server. The host must call setData2Init first; initData then either shows a
 * resume passed in the intent (viewing someone else's) or requests the signed-in user's, and
 * onEventMainThread fills every label, returns to read mode and fetches the avatar. A click on
 * title_right_tv switches to edit mode, and a second click posts the form. Picker rows send their
 * text back through onActivityResult and the area through onNewIntent. The avatar runs from a
 * picker dialog to the camera or album, then to the system crop, then to an upload. The fields
 * response, ids and isEditStatus carry state between these steps.
 */
package com.sylavik.windomemploy.fragment;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.activity.ChooseDivisionActivity;
import com.sylavik.windomemploy.activity.RangeActivity;
import com.sylavik.windomemploy.app.UserInfo;
import com.sylavik.windomemploy.bean.ResumeBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.StringUtil;
import com.sylavik.windomemploy.utils.ToastUtil;
import com.sylavik.windomemploy.view.ImageTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Each field is shown as both an edit box and a label of the same role. Read mode hides the edit
 * box and shows the label, and edit mode does the reverse. Picker rows only ever write to labels.
 */
public class ResumeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * These constants serve twice. 0 and 1 are also the positions of the camera and album items in
	 * the picker dialog, so the dialog's which index is switched on them. All of them are reused
	 * as request codes that onActivityResult matches.
	 */
	private static final int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;
	private static final int CROP = 2;
	private static final int CROP_PICTURE = 3;
	/**
	 * Divisor for both sides of a camera or album bitmap before it is shown; a 2000 by 1500 photo
	 * becomes 400 by 300.
	 */
	private static final int SCALE = 5;

	private EditText resume_name_edt;
	private EditText resume_age_edt;
	private EditText resume_height_edt;
	private EditText resume_jiguan_edt;
	private EditText resume_email_edt;
	private EditText resume_qq_edt;
	private EditText resume_phone_edt;
	private EditText resume_graduate_edt;
	private EditText resume_english_edt;
	private EditText resume_pro_edt;
	private EditText resume_computer_edt;
	private EditText resume_work_exp_edt;
	private EditText resume_special_edt;
	private EditText resume_educate_edt;

	private TextView resume_name_tv;
	private TextView resume_age_tv;
	private TextView resume_gender_tv;
	private TextView resume_height_tv;
	private TextView resume_native_place_tv;
	private TextView resume_marriage_tv;
	private TextView resume_locate_tv;
	private TextView resume_email_tv;
	private TextView resume_wage_deman_tv;
	private TextView resume_qq_tv;
	private TextView resume_phone_tv;
	private TextView resume_createtime_tv;
	private TextView resume_xueli_tv;
	private TextView resume_graduate_tv;
	private TextView resume_pro_tv;
	private TextView resume_computer_tv;
	private TextView resume_english_tv;
	private TextView resume_special_tv;

	private LinearLayout resume_gender_ll;
	private LinearLayout resume_marriage_ll;
	private LinearLayout resume_locate_ll;
	private LinearLayout resume_wage_deman_ll;
	private LinearLayout resume_xueli_ll;

	private RelativeLayout title_rl;

	private Button resume_exitLogin_btn;
	/**
	 * True from the first title click until the next resume is shown. Only onEventMainThread sets
	 * it back to false, so it stays true after a failed or refused submit.
	 */
	private boolean isEditStatus = false;

	private ImageView resume_avator_iv;

	/**
	 * Area ids sent as us.aid1, us.aid2 and so on when the form is submitted. They come from the
	 * loaded resume or from onNewIntent, and submitting is refused while this is null.
	 */
	private String[] ids;
	/**
	 * The last resume shown. It stays null until one arrives, and while it is null the edit toggle
	 * does nothing.
	 */
	private ResumeBean response;

	/**
	 * True when a resume passed in the intent is shown instead of the signed-in user's. Its avatar
	 * is then looked up by that resume's uid.
	 */
	private boolean isForLookOver = false;

	@Override
	public int getLayout() {
		return R.layout.resume_layout;
	}

	/**
	 * Reads the intent stored by setData2Init, so that call has to come first. In viewing mode the
	 * serializable "resume" extra is shown at once with no resume request; otherwise the signed-in
	 * user's resume is requested.
	 */
	@Override
	public void initData() {
		if (intent.hasExtra("isForLookOver"))
			isForLookOver = intent.getBooleanExtra("isForLookOver", false);

		if (isForLookOver) {
			onEventMainThread((ResumeBean) intent.getExtras().getSerializable("resume"));
		} else
			getRequest();
	}

	private Intent intent;

	/**
	 * Stores the intent whose extras initData reads: isForLookOver and, in viewing mode, the
	 * resume under "resume".
	 */
	public void setData2Init(Intent intent) {
		this.intent = intent;
	}

	@Override
	public void initUI() {
		resume_name_edt = (EditText) mainView.findViewById(R.id.resume_name_edt);
		resume_age_edt = (EditText) mainView.findViewById(R.id.resume_age_edt);
		resume_height_edt = (EditText) mainView.findViewById(R.id.resume_height_edt);
		resume_jiguan_edt = (EditText) mainView.findViewById(R.id.resume_jiguan_edt);
		resume_email_edt = (EditText) mainView.findViewById(R.id.resume_email_edt);
		resume_qq_edt = (EditText) mainView.findViewById(R.id.resume_qq_edt);
		resume_phone_edt = (EditText) mainView.findViewById(R.id.resume_phone_edt);
		resume_graduate_edt = (EditText) mainView.findViewById(R.id.resume_graduate_edt);
		resume_english_edt = (EditText) mainView.findViewById(R.id.resume_english_edt);
		resume_pro_edt = (EditText) mainView.findViewById(R.id.resume_pro_edt);
		resume_computer_edt = (EditText) mainView.findViewById(R.id.resume_computer_edt);
		resume_work_exp_edt = (EditText) mainView.findViewById(R.id.resume_work_exp_edt);
		resume_special_edt = (EditText) mainView.findViewById(R.id.resume_special_edt);
		resume_educate_edt = (EditText) mainView.findViewById(R.id.resume_educate_edt);
		resume_work_exp_edt = (EditText) mainView.findViewById(R.id.resume_work_exp_edt);

		resume_name_tv = (TextView) mainView.findViewById(R.id.resume_name_tv);
		resume_age_tv = (TextView) mainView.findViewById(R.id.resume_age_tv);
		resume_gender_tv = (TextView) mainView.findViewById(R.id.resume_gender_tv);
		resume_height_tv = (TextView) mainView.findViewById(R.id.resume_height_tv);
		resume_native_place_tv = (TextView) mainView.findViewById(R.id.resume_native_place_tv);
		resume_marriage_tv = (TextView) mainView.findViewById(R.id.resume_marriage_tv);
		resume_locate_tv = (TextView) mainView.findViewById(R.id.resume_locate_tv);
		resume_email_tv = (TextView) mainView.findViewById(R.id.resume_email_tv);
		resume_wage_deman_tv = (TextView) mainView.findViewById(R.id.resume_wage_deman_tv);
		resume_qq_tv = (TextView) mainView.findViewById(R.id.resume_qq_tv);
		resume_phone_tv = (TextView) mainView.findViewById(R.id.resume_phone_tv);
		resume_createtime_tv = (TextView) mainView.findViewById(R.id.resume_createtime_tv);
		resume_xueli_tv = (TextView) mainView.findViewById(R.id.resume_xueli_tv);
		resume_graduate_tv = (TextView) mainView.findViewById(R.id.resume_graduate_tv);
		resume_pro_tv = (TextView) mainView.findViewById(R.id.resume_pro_tv);
		resume_computer_tv = (TextView) mainView.findViewById(R.id.resume_computer_tv);
		resume_english_tv = (TextView) mainView.findViewById(R.id.resume_english_tv);
		resume_special_tv = (TextView) mainView.findViewById(R.id.resume_special_tv);

		resume_gender_ll = (LinearLayout) mainView.findViewById(R.id.resume_gender_ll);
		resume_marriage_ll = (LinearLayout) mainView.findViewById(R.id.resume_marriage_ll);
		resume_locate_ll = (LinearLayout) mainView.findViewById(R.id.resume_locate_ll);
		resume_wage_deman_ll = (LinearLayout) mainView.findViewById(R.id.resume_wage_deman_ll);
		resume_xueli_ll = (LinearLayout) mainView.findViewById(R.id.resume_xueli_ll);

		resume_exitLogin_btn = (Button) mainView.findViewById(R.id.resume_exitLogin_btn);
		title_rl = (RelativeLayout) mainView.findViewById(R.id.title_rl);

		resume_avator_iv = (ImageView) mainView.findViewById(R.id.resume_avator_iv);

		// The fragment's own title bar is hidden.
		title_rl.setVisibility(View.GONE);
	}

	/**
	 * Only the picker rows, the avatar and the logout button are registered here. The view with id
	 * title_right_tv is not registered here, yet onClick still handles it whenever this fragment
	 * is that view's listener.
	 */
	@Override
	public void initAction() {
		resume_gender_ll.setOnClickListener(this);
		resume_wage_deman_ll.setOnClickListener(this);
		resume_xueli_ll.setOnClickListener(this);
		resume_marriage_ll.setOnClickListener(this);
		resume_locate_ll.setOnClickListener(this);
		resume_exitLogin_btn.setOnClickListener(this);
		resume_avator_iv.setOnClickListener(this);
	}

	@Override
	public void getRequest() {
		HttpUtil.getInstence().getRequest(
				getActivity(),
				UrlConfig.getTranspath("USER_INFO").replaceAll("@uid",
						UserInfo.getInstence().getUserBean().getUid()).replaceAll("@rand",
						UserInfo.getInstence().getUserBean().getRand()), true, ResumeBean.class);
	}

	/**
	 * The ids come split on "_", so "11_22_33" gives three ids. The names have every "_" removed
	 * with no separator, so "A_B_C" shows as "ABC".
	 */
	public void onNewIntent(Intent intent) {
		ids = intent.getStringExtra("ids").split("_");
		String locate = intent.getStringExtra("names").replaceAll("_", "");
		resume_locate_tv.setText(locate);
	}

	/**
	 * Puts the screen into read mode and fills it from the given resume. It stores that resume for
	 * edit mode, resets the edit flag, and starts the avatar request.
	 */
	public void onEventMainThread(final ResumeBean response) {

		resume_name_edt.setVisibility(View.GONE);
		resume_age_edt.setVisibility(View.GONE);
		resume_height_edt.setVisibility(View.GONE);
		resume_jiguan_edt.setVisibility(View.GONE);
		resume_email_edt.setVisibility(View.GONE);
		resume_qq_edt.setVisibility(View.GONE);
		resume_phone_edt.setVisibility(View.GONE);
		resume_graduate_edt.setVisibility(View.GONE);
		resume_pro_edt.setVisibility(View.GONE);
		resume_computer_edt.setVisibility(View.GONE);
		resume_english_edt.setVisibility(View.GONE);
		resume_special_edt.setVisibility(View.GONE);

		// The work and education text boxes stay visible in both modes and only change their
		// enabled state. The picker rows and the avatar are disabled so that their clicks do
		// nothing in read mode.
		resume_work_exp_edt.setEnabled(false);
		resume_educate_edt.setEnabled(false);
		resume_gender_ll.setEnabled(false);
		resume_wage_deman_ll.setEnabled(false);
		resume_xueli_ll.setEnabled(false);
		resume_marriage_ll.setEnabled(false);
		resume_locate_ll.setEnabled(false);
		resume_avator_iv.setEnabled(false);

		resume_name_tv.setVisibility(View.VISIBLE);
		resume_age_tv.setVisibility(View.VISIBLE);
		resume_height_tv.setVisibility(View.VISIBLE);
		resume_native_place_tv.setVisibility(View.VISIBLE);
		resume_email_tv.setVisibility(View.VISIBLE);
		resume_qq_tv.setVisibility(View.VISIBLE);
		resume_phone_tv.setVisibility(View.VISIBLE);
		resume_graduate_tv.setVisibility(View.VISIBLE);
		resume_pro_tv.setVisibility(View.VISIBLE);
		resume_computer_tv.setVisibility(View.VISIBLE);
		resume_english_tv.setVisibility(View.VISIBLE);
		resume_special_tv.setVisibility(View.VISIBLE);

		// Missing or empty values show as this empty text on every label.
		String none_input = "";
		resume_name_tv.setText(StringUtil.isEmpty(response.getName()) ? none_input : response.getName());
		resume_age_tv.setText(StringUtil.isEmpty(response.getAge()) ? none_input : response.getAge());
		resume_height_tv.setText(StringUtil.isEmpty(response.getHeight()) ? none_input : response.getHeight());
		resume_native_place_tv.setText(StringUtil.isEmpty(response.getJiguan()) ? none_input : response.getJiguan());
		// A sex of "1" shows 男, any other non-empty value shows 女, and an empty one shows nothing.
		resume_gender_tv.setText(StringUtil.isEmpty(response.getSex()) ? none_input : response.getSex().equals("1") ? "男" : "女");
		resume_height_tv.setText(StringUtil.isEmpty(response.getHeight()) ? none_input : response.getHeight());
		resume_marriage_tv.setText(StringUtil.isEmpty(response.getHunyin()) ? none_input : response.getHunyin());

		// The area label joins the non-empty levels with "-". For example A, B and C give "A-B-C",
		// while only A gives "A".
		String area = "";
		if (StringUtil.isNotEmpty(response.getArea1())) {
			area += response.getArea1() + "-";
			// A new three-slot ids array is made only when the first area level exists. The later
			// levels fill slots 1 and 2 in order.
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
		if (area.endsWith("-")) {
			area = area.substring(0, area.length() - 1);
		}

		resume_locate_tv.setText(StringUtil.isEmpty(area) ? none_input : area);
		resume_email_tv.setText(StringUtil.isEmpty(response.getEmail()) ? none_input : response.getEmail());
		resume_qq_tv.setText(StringUtil.isEmpty(response.getQq()) ? none_input : response
				.getQq());
		resume_phone_tv.setText(StringUtil.isEmpty(response.getPhone()) ? none_input : response.getPhone());
		resume_createtime_tv.setText(StringUtil.isEmpty(response.getCreateDate()) ? none_input : response
				.getCreateDate());
		resume_xueli_tv.setText(StringUtil.isEmpty(response.getXueli()) ? none_input : response.getXueli());
		resume_graduate_tv.setText(StringUtil.isEmpty(response.getXuexiao()) ? none_input : response
				.getXuexiao());
		resume_pro_tv.setText(StringUtil.isEmpty(response.getZhuanye()) ? none_input : response.getZhuanye());
		resume_computer_tv.setText(StringUtil.isEmpty(response.getComputer()) ? none_input : response
				.getComputer());
		resume_english_tv.setText(StringUtil.isEmpty(response.getEnglish()) ? none_input : response.getEnglish());
		resume_special_tv.setText(StringUtil.isEmpty(response.getTechang()) ? none_input : response.getTechang());
		resume_wage_deman_tv.setText(StringUtil.isEmpty(response.getGongzi()) ? none_input : response.getGongzi());
		resume_educate_edt.setText(StringUtil.isEmpty(response.getXuexi_jingli()) ? none_input : response
				.getXuexi_jingli());
		resume_work_exp_edt.setText(StringUtil.isEmpty(response.getGongzuo_jingli()) ? none_input : response
				.getGongzuo_jingli());

		// The stored resume is what edit mode copies into the edit boxes.
		this.response = response;

		// Every load ends in read mode, and the host is told through fragmentListener.
		isEditStatus = false;
		fragmentListener.setEditMode(isEditStatus);

		// The avatar is fetched separately as a Base64 string, for the person whose resume is shown.
		HttpUtil.getInstence().getForStr(
				getActivity(),
				UrlConfig.getTranspath("US_GET_LOGO").replaceAll("@uid",
						isForLookOver ? response.getUid() : UserInfo.getInstence().getUserBean().getUid()), false, new HttpUtil.RequestForStr() {

					@Override
					public void onComplet(String response) {
						// An empty reply or "0.gif" leaves the current image in place. Any other
						// reply is decoded as Base64 bytes into a bitmap.
						if (StringUtil.isNotEmpty(response) && !response.equals("0.gif")) {
							byte[] bytes = Base64.decode(response, Base64.DEFAULT);
							resume_avator_iv.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Picker rows open a chooser screen. The title click toggles edit mode or submits,
		// depending on isEditStatus.
		switch (v.getId()) {
		case R.id.resume_avator_iv:
			showPicturePicker(getActivity(), true);
			break;

		// Each RangeActivity launch differs only in its title resource and request code. The
		// chosen text comes back under that code in onActivityResult.
		case R.id.resume_gender_ll:
			Bundle bundle = new Bundle();
			bundle.putInt("titleRes", R.string.gender);
			Intent intent = new Intent(getActivity(), RangeActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, ContentConfig.REQUEST_GENDER);
			break;

		case R.id.resume_marriage_ll:
			bundle = new Bundle();
			bundle.putInt("titleRes", R.string.marriage);
			intent = new Intent(getActivity(), RangeActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, ContentConfig.REQUEST_MARRIAGE);
			break;

		case R.id.resume_locate_ll:
			// This launch uses startActivity, so nothing returns to onActivityResult. onNewIntent
			// is the method here that reads the chosen ids and names. The choice starts at step 1
			// and is tagged CHOOSE_DIVISION_FOR_RESUME.
			intent = new Intent(getActivity(), ChooseDivisionActivity.class);
			intent.putExtra("titleRes", R.string.switch_city);
			intent.putExtra("step", 1);
			intent.putExtra("finishChooseFor", ContentConfig.CHOOSE_DIVISION_FOR_RESUME);
			startActivity(intent);
			break;

		case R.id.resume_wage_deman_ll:
			bundle = new Bundle();
			bundle.putInt("titleRes", R.string.wage_deman);
			intent = new Intent(getActivity(), RangeActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, ContentConfig.REQUEST_WAGE_DEMAN);
			break;

		case R.id.resume_xueli_ll:
			bundle = new Bundle();
			bundle.putInt("titleRes", R.string.xueli);
			intent = new Intent(getActivity(), RangeActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, ContentConfig.REQUEST_XUELI);
			break;

		case R.id.resume_exitLogin_btn:
			// Logout is handed to the host with argument 0.
			fragmentListener.exitLogin(0);
			break;

		case R.id.title_right_tv:
			// Nothing to edit until the resume has loaded.
			if (response == null) {
				break;
			}
			// First click: copy the stored resume into the edit boxes, swap them in for the
			// labels, and enable the picker rows and the avatar.
			if (!isEditStatus) {
				isEditStatus = true;
				fragmentListener.setEditMode(isEditStatus);

				resume_name_edt.setVisibility(View.VISIBLE);
				resume_name_edt.setText(StringUtil.isEmpty(response.getName()) ? "" : response.getName());
				resume_age_edt.setVisibility(View.VISIBLE);
				resume_age_edt.setText(StringUtil.isEmpty(response.getAge()) ? "" : response.getAge());
				resume_height_edt.setVisibility(View.VISIBLE);
				resume_height_edt.setText(StringUtil.isEmpty(response.getHeight()) ? "" : response.getHeight());
				resume_jiguan_edt.setVisibility(View.VISIBLE);
				resume_jiguan_edt.setText(StringUtil.isEmpty(response.getJiguan()) ? "" : response.getJiguan());
				resume_email_edt.setVisibility(View.VISIBLE);
				resume_email_edt.setText(StringUtil.isEmpty(response.getEmail()) ? "" : response.getEmail());
				resume_qq_edt.setVisibility(View.VISIBLE);
				resume_qq_edt.setText(StringUtil.isEmpty(response.getQq()) ? "" : response.getQq());
				resume_phone_edt.setVisibility(View.VISIBLE);
				resume_phone_edt.setText(StringUtil.isEmpty(response.getPhone()) ? "" : response.getPhone());
				resume_graduate_edt.setVisibility(View.VISIBLE);
				resume_graduate_edt.setText(StringUtil.isEmpty(response.getXuexiao())
						? ""
						: response.getXuexiao());
				resume_pro_edt.setVisibility(View.VISIBLE);
				resume_pro_edt.setText(StringUtil.isEmpty(response.getZhuanye()) ? "" : response.getZhuanye());
				resume_computer_edt.setVisibility(View.VISIBLE);
				resume_computer_edt.setText(StringUtil.isEmpty(response.getComputer())
						? ""
						: response.getComputer());
				resume_english_edt.setVisibility(View.VISIBLE);
				resume_english_edt.setText(StringUtil.isEmpty(response.getEnglish())
						? ""
						: response.getEnglish());
				resume_special_edt.setVisibility(View.VISIBLE);
				resume_special_edt.setText(StringUtil.isEmpty(response.getTechang())
						? ""
						: response.getTechang());

				resume_name_tv.setVisibility(View.GONE);
				resume_age_tv.setVisibility(View.GONE);
				resume_height_tv.setVisibility(View.GONE);
				resume_native_place_tv.setVisibility(View.GONE);
				resume_email_tv.setVisibility(View.GONE);
				resume_qq_tv.setVisibility(View.GONE);
				resume_phone_tv.setVisibility(View.GONE);
				resume_graduate_tv.setVisibility(View.GONE);
				resume_pro_tv.setVisibility(View.GONE);
				resume_computer_tv.setVisibility(View.GONE);
				resume_english_tv.setVisibility(View.GONE);
				resume_special_tv.setVisibility(View.GONE);

				resume_work_exp_edt.setEnabled(true);
				resume_educate_edt.setEnabled(true);
				resume_gender_ll.setEnabled(true);
				resume_avator_iv.setEnabled(true);
				resume_wage_deman_ll.setEnabled(true);
				resume_xueli_ll.setEnabled(true);
				resume_marriage_ll.setEnabled(true);
				resume_locate_ll.setEnabled(true);
			} else {
				// Second click: typed fields are read from the edit boxes, and picked fields
				// (gender, marriage, education level, wage) from their labels.
				getResources().getString(R.string.none_input);
				RequestParams params = new RequestParams();
				params.put("us.name", StringUtil.isEmpty(resume_name_edt.getText().toString()) ? "" : resume_name_edt.getText().toString());

				// The sex is sent as 1 only when the gender label, filled from the loaded resume, is
				// exactly "男". Any other text, including an empty label, is sent as 0.
				params.put("us.sex", resume_gender_tv.getText().toString().equals("男") ? 1 : 0);
				params.put("us.jiguan", StringUtil.isEmpty(resume_jiguan_edt.getText().toString()) ? "" : resume_jiguan_edt.getText().toString());
				params.put("us.age", StringUtil.isEmpty(resume_age_edt.getText().toString()) ? "" : resume_age_edt.getText().toString());
				params.put("us.height", StringUtil.isEmpty(resume_height_edt.getText().toString()) ? "" : resume_height_edt
						.getText()
						.toString());
				// The profile form always sends an empty logo. The avatar travels separately,
				// through US_UP_LOGO after a crop.
				params.put("us.logo", "");
				// No area chosen: tell the user and do not submit
				if (ids == null) {
					ToastUtil.showShort(getActivity(), "请选择地址！");
					break;
				}
				// One parameter per id slot. Three slots from a loaded resume give us.aid1 to
				// us.aid3, while an onNewIntent value "11_22" gives only us.aid1 and us.aid2.
				for (int i = 0; i < ids.length; i++)
					params.put("us.aid" + (i + 1), ids[i]);

				params.put("us.type1", "0");
				params.put("us.hunyin", StringUtil.isEmpty(resume_marriage_tv.getText().toString()) ? "" : resume_marriage_tv.getText().toString());
				params.put("us.xueli", StringUtil.isEmpty(resume_xueli_tv.getText().toString()) ? "" : resume_xueli_tv.getText().toString());
				params.put("us.xuexiao", StringUtil.isEmpty(resume_graduate_edt.getText().toString()) ? "" : resume_graduate_edt
						.getText()
						.toString());
				params.put("us.zhuanye", StringUtil.isEmpty(resume_pro_edt.getText().toString()) ? "" : resume_pro_edt.getText()
						.toString());
				params.put("us.xuexi_jingli", StringUtil.isEmpty(resume_educate_edt.getText().toString()) ? "" : resume_educate_edt
						.getText()
						.toString());
				params.put("us.gongzuo_jingli", StringUtil.isEmpty(resume_work_exp_edt.getText().toString()) ? "" : resume_work_exp_edt.getText()
						.toString());
				params.put("us.computer", StringUtil.isEmpty(resume_computer_edt.getText().toString()) ? "" : resume_computer_edt
						.getText()
						.toString());
				params.put("us.english", StringUtil.isEmpty(resume_english_edt.getText().toString()) ? "" : resume_english_edt.getText()
						.toString());
				params.put("us.techang", StringUtil.isEmpty(resume_special_edt.getText().toString()) ? "" : resume_special_edt.getText()
						.toString());
				params.put("us.phone", StringUtil.isEmpty(resume_phone_edt.getText().toString()) ? "" : resume_phone_edt.getText()
						.toString());
				params.put("us.email", StringUtil.isEmpty(resume_email_edt.getText().toString()) ? "" : resume_email_edt.getText()
						.toString());
				params.put("us.qq", StringUtil.isEmpty(resume_qq_edt.getText().toString()) ? "" : resume_qq_edt.getText().toString());
				params.put("us.gongzi", StringUtil.isEmpty(resume_wage_deman_tv.getText().toString()) ? "" : resume_wage_deman_tv.getText()
						.toString());
				// USER_EDIT takes @us.uid and @rand placeholders. Only the reply "1" reloads the
				// resume. "0" and "-1" only show a toast, any other reply does nothing, and edit
				// mode stays on in all of those cases.
				HttpUtil.getInstence().postForStr(
						getActivity(),
						UrlConfig.getTranspath("USER_EDIT").replaceAll("@us.uid",
								UserInfo.getInstence().getUserBean().getUid()).replaceAll("@rand",
								UserInfo.getInstence().getUserBean().getRand()), params, false, new HttpUtil.RequestForStr() {

							@Override
							public void onComplet(String response) {
								if (response.equals("0")) {
									ToastUtil.showShort(getActivity(), "修改失败！");
								} else if (response.equals("-1")) {
									ToastUtil.showShort(getActivity(), "验证失败！");
								} else if (response.equals("1")) {
									ToastUtil.showShort(getActivity(), "简历修改成功！");
									getRequest();
								}
							}
						});
			}
			break;
		default:
			break;
		}
	}

	/***
	 * 弹出选择Dialog
	 * 
	 * @param context
	 * @param isCrop
	 */
	public void showPicturePicker(Context context, final boolean isCrop) {
		// The avatar click passes isCrop as true, so both choices then return under CROP and go on
		// to the crop step.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// 设置对话框标题
		builder.setTitle("图片来源");
		// 设置显示的内容
		builder.setNegativeButton("取消", null);
		builder.setItems(new String[] { "拍照", "相册" }, new DialogInterface.OnClickListener() {
			// Holds the request code chosen by the latest click, which depends on isCrop.
			int REQUEST_CODE;

			@Override
			public void onClick(DialogInterface dialog, int which) {

				switch (which) {
				case TAKE_PICTURE:
					// 调用系统的拍照功能
					Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Without cropping, the camera writes to the fixed image.jpg that the
					// TAKE_PICTURE result reads back.
					String fileName = "image.jpg";
					if (isCrop) {
						REQUEST_CODE = CROP;
						// With cropping, each shot gets a name from the current millis, such as
						// 12345.jpg. The previous temporary shot named under "tempName" is deleted
						// first, and the new name is committed so that the CROP result can find
						// the file.
						SharedPreferences share = getActivity().getSharedPreferences("temp",
								Context.MODE_PRIVATE);
						fileName = String.valueOf(System.currentTimeMillis());
						ImageTools.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(),
								share.getString("tempName", ""));

						fileName = fileName + ".jpg";
						SharedPreferences.Editor e = share.edit();
						e.putString("tempName", fileName);
						e.commit();
					} else {
						REQUEST_CODE = TAKE_PICTURE;
					}

					// The output file lives in the root of external storage in both cases.
					Uri imageUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), fileName));

					intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent1, REQUEST_CODE);
					break;
				case CHOOSE_PICTURE:

					Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);// "android.intent.action.GET_CONTENT"
					// "android.intent.action.GET_CONTENT"的意思是用户选择图片，而ACTION_PICK是直接定位到图片存储的路径
					if (isCrop) {
						// With cropping, the album result also arrives under CROP, where its data
						// URI is used.
						REQUEST_CODE = CROP;
					} else {
						REQUEST_CODE = CHOOSE_PICTURE;
					}

					intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent2, REQUEST_CODE);

					break;
				default:
					break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * 调用系统的裁剪功能
	 */
	public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		// Asks the system crop screen for a 1:1 crop scaled to outputX by outputY. With
		// return-data set, the bitmap can come back in the result extras under "data", and the
		// result arrives under requestCode.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCode);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picker screens return their text under "resultStr". Gender is checked on its own, and
		// the other three picker rows are checked in one chain.
		if (resultCode == ContentConfig.RESULT_OK) {
			String resultStr = data.getExtras().getString("resultStr");
			if (requestCode == ContentConfig.REQUEST_GENDER) {
				resume_gender_tv.setText(resultStr);
			}

			if (requestCode == ContentConfig.REQUEST_WAGE_DEMAN) {
				resume_wage_deman_tv.setText(resultStr);
			} else if (requestCode == ContentConfig.REQUEST_XUELI) {
				resume_xueli_tv.setText(resultStr);
			} else if (requestCode == ContentConfig.REQUEST_MARRIAGE) {
				resume_marriage_tv.setText(resultStr);
			}
		}
		// Photo results are matched against the Activity's RESULT_OK and the local request codes.
		if (resultCode == getActivity().RESULT_OK) {
			switch (requestCode) {
			case TAKE_PICTURE:
				// Reads the fixed file written by the non-crop camera path, shrinks it by SCALE
				// and recycles the full-size bitmap.
				Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
				Bitmap newBitmap = ImageTools.zoomBitmap(bm, bm.getWidth() / SCALE, bm.getHeight() / SCALE);
				bm.recycle();

				resume_avator_iv.setImageBitmap(newBitmap);
				break;

			case CHOOSE_PICTURE:
				ContentResolver resolver = getActivity().getContentResolver();
				// 照片的原始资源地址
				Uri originalUri = data.getData();
				try {
					// 使用ContentProvider通过URI获取原始图片
					Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					if (photo != null) {
						// 为防止原始图片过大导致内存溢出，这里先缩小原图显示，然后释放原始Bitmap占用的内存
						Bitmap smallBitmap = ImageTools.zoomBitmap(photo, photo.getWidth() / SCALE,
								photo.getHeight() / SCALE);
						// 释放原始图片占用的内存，防止out of memory异常发生
						photo.recycle();
						resume_avator_iv.setImageBitmap(smallBitmap);

					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				break;
			case CROP:

				// 如果是直接从相册获取
				Uri uri;
				// An album pick delivers a URI in data. When the result has no data, the camera
				// path is assumed and the file named under "tempName" is used.
				if (data != null) {
					uri = data.getData();
					Log.i("TAG", "MainActivity_Data");
				} else {
					Log.i("TAG", "MainActivity_File");
					String fileName;
					SharedPreferences share = getActivity().getSharedPreferences("temp", Context.MODE_PRIVATE);
					fileName = share.getString("tempName", "");

					uri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), fileName));
				}
				// Both sources are cropped to 300 by 300 and come back under CROP_PICTURE.
				cropImage(uri, 300, 300, CROP_PICTURE);
				break;
			case CROP_PICTURE:
				// A crop result may point to a file by URI or carry the bitmap in the "data"
				// extra, and the file is tried first.
				Bitmap photo = null;
				Uri photoUri = data.getData();
				if (photoUri != null) {
					photo = BitmapFactory.decodeFile(photoUri.getPath());
				}
				if (photo == null) {
					Bundle extra = data.getExtras();
					if (extra != null && extra.get("data") != null) {
						photo = (Bitmap) extra.get("data");
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					}

				}
				// A crop that brought no photo changes nothing.
				if (photo == null) {
					break;
				}

				// The copy with rounded corners of radius 8 is only displayed. The square photo is
				// what gets saved and uploaded.
				resume_avator_iv.setImageBitmap(ImageTools.getRoundedCornerBitmap(photo, 8.0f));
				// A copy is written to external storage under the current millis as its name.
				ImageTools.savePhotoToSDCard(photo, Environment
						.getExternalStorageDirectory().getAbsolutePath(),
						String.valueOf(System.currentTimeMillis()));

				// The photo is uploaded as Base64 under us.logo to US_UP_LOGO. Replies "-1", "0"
				// and "1" each show a toast, and any other reply shows nothing.
				RequestParams params = new RequestParams();
				params.put("us.logo", ImageTools.bitmapToBase64(photo));
				HttpUtil.getInstence().postForStr(
						getActivity(),
						UrlConfig.getTranspath("US_UP_LOGO").replaceAll("@uid",
								UserInfo.getInstence().getUserBean().getUid()).replaceAll("@rand",
								UserInfo.getInstence().getUserBean().getRand()), params, false, new HttpUtil.RequestForStr() {

							@Override
							public void onComplet(String response) {
								if (response.equals("-1")) {
									ToastUtil.showShort(getActivity(), "验证失败！");
								} else if (response.equals("0")) {
									ToastUtil.showShort(getActivity(), "修改头像失败！");
								} else if (response.equals("1")) {
									ToastUtil.showShort(getActivity(), "修改头像成功！");
								}

							}
						});
				break;
			default:
				break;
			}
		}
	}
}
