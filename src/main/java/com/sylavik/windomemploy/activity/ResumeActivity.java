/*
 * Shows one user's resume, either the signed-in user's own or another user's chosen by uid, and
 * lets the owner switch it into an editable form and post changes back. initData picks the mode
 * and getRequest then fetches a ResumeBean. onEventMainThread(ResumeBean) fills the read-only
 * labels, stores the bean in response, returns to view mode and fetches the avatar. The title's
 * right label toggles edit mode, which copies response into edit boxes; pressing it again builds
 * RequestParams from the boxes and labels and posts them. Picker screens hand back gender, wage,
 * education and marriage through onActivityResult, and the region through onNewIntent, writing
 * into the labels and ids that the save step reads. The String callback reports the save outcome
 * and reloads on success.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.app.UserInfo;
import com.sylavik.windomemploy.bean.ResumeBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.StringUtil;
import com.sylavik.windomemploy.utils.ToastUtil;

/**
 * Also serves as the click listener for the title's right label and the five picker rows, all
 * routed through onClick by view id.
 */
public class ResumeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 基本信息
	 */
	// 姓名
	private EditText resume_name_edt;
	// 性别
	private LinearLayout resume_gender_ll;
	// 年龄
	private EditText resume_age_edt;
	// 身高
	private EditText resume_height_edt;
	// 籍贯
	private EditText resume_jiguan_edt;
	// 婚姻
	private LinearLayout resume_marriage_ll;
	// 地区
	private LinearLayout resume_locate_ll;
	// 邮箱
	private EditText resume_email_edt;
	// QQ
	private EditText resume_qq_edt;
	// 电话
	private EditText resume_phone_edt;
	// 工资待遇
	private LinearLayout resume_wage_deman_ll;
	
	
	/**
	 * 教育经历
	 */
	// 学历
	private LinearLayout resume_xueli_ll;
	// 毕业学校
	private EditText resume_graduate_edt;
	// 专业
	private EditText resume_pro_edt;
	// 计算机水平
	private EditText resume_computer_edt;
	// 英语水平
	private EditText resume_english_edt;
	// 特长
	private EditText resume_special_edt;
	
		
	/**
	 * 信息修改完成
	 */
	// 学习经历
	private EditText resume_educate_edt;
	// 工作经历
	private EditText resume_work_exp_edt;
	// 注销登录Btn
	private Button resume_exitLogin_btn;
	// 头像
	private ImageView resume_avator_iv;
	
	/**
	 * 信息修改前
	 */
	// 姓名
	private TextView resume_name_tv;
	// 年龄
	private TextView resume_age_tv;
	// 性别
	private TextView resume_gender_tv;
	// 身高
	private TextView resume_height_tv;
	// 籍贯
	private TextView resume_native_place_tv;
	// 婚姻
	private TextView resume_marriage_tv;
	// 地区
	private TextView resume_locate_tv;
	// 邮箱
	private TextView resume_email_tv;
	// 电话
	private TextView resume_phone_tv;
	// QQ
	private TextView resume_qq_tv;
	// 简历创建时间
	private TextView resume_createtime_tv;
	// 期望工资
	private TextView resume_wage_deman_tv;
	// 学历
	private TextView resume_xueli_tv;
	// 毕业学校
	private TextView resume_graduate_tv;
	// 专业
	private TextView resume_pro_tv;
	// 计算机水平
	private TextView resume_computer_tv;
	// 英语水平
	private TextView resume_english_tv;
	// 特长
	private TextView resume_special_tv;
	
	/**
	 * Becomes true when the edit label is pressed with a loaded resume, and goes back to false
	 * only when a resume is loaded again. onClick reads it to choose between entering edit mode
	 * and saving.
	 */
	private boolean isEditStatus = false; // 是否进入编辑模式 默认为false
	
	/**
	 * Last loaded resume, null until the first load arrives. The edit toggle copies its fields
	 * into the edit boxes.
	 */
	private ResumeBean response; // 初始化数据源
	
	// 请求参数
	private String[] ids;
	
	// 是否是查看其他人简历
	private boolean isForLookOver = false;
	
	// uid
	private String uid = "";
	
	/**
	 * Layout whose ids every findViewById call in initUI looks up.
	 */
	@Override
	protected int getLayout() {
		return R.layout.resume_layout;
	}

	/**
	 * Uses resume_exitLogin_btn and title_right_tv, so initUI must already have bound the views.
	 * isForLookOver must be set before getRequest runs because it selects the URL.
	 */
	@Override
	protected void initData() {
		// Without the extra, isForLookOver keeps its false default and the signed-in user's own
		// resume is shown.
		if (getIntent().hasExtra("isForLookOver"))
			isForLookOver = getIntent().getBooleanExtra("isForLookOver",false);
		
		if (isForLookOver) {
			// Look-over mode hides the logout button and does not reveal the edit label.
			setTitle(R.string.lookover_resume);
			// 隐藏注销登录按钮
			resume_exitLogin_btn.setVisibility(View.GONE);
		} else {
			setTitle(R.string.my_resume);
			// Only own mode reveals the edit label, guarded here against a null title label.
			if (title_right_tv != null) {
				title_right_tv.setVisibility(View.VISIBLE);
				title_right_tv.setText("编辑");
			}
		}
		
		if (isForLookOver) {
			// Look-over mode takes uid from the caller's extra and own mode takes it from the
			// signed-in user. Either way, uid is later substituted into the avatar URL.
			uid = getIntent().getStringExtra("uid");
		} else {
			uid = UserInfo.getInstence().getUserBean().getUid();
		}
		
		getRequest();
		
	}
	
	/**
	 * 
	 * Describe 网络请求.<br>
	 */
	@Override
	protected void getRequest() {
		// Own mode fills @uid and @rand in USER_INFO from UserInfo; look-over mode fills @id in
		// MANA_USER with the uid field. Both ask HttpUtil for a ResumeBean, the type
		// onEventMainThread(ResumeBean) receives. A successful save calls this again to reload.
		if (!isForLookOver) {
			HttpUtil.getInstence().getRequest(
					this,
					UrlConfig.getTranspath("USER_INFO")
							.replaceAll(
									"@uid",
									UserInfo.getInstence().getUserBean()
											.getUid())
							.replaceAll(
									"@rand",
									UserInfo.getInstence().getUserBean()
											.getRand()), true, ResumeBean.class);
		} else {
			HttpUtil.getInstence().getRequest(this,
					UrlConfig.getTranspath("MANA_USER").replaceAll("@id", uid), true,
					ResumeBean.class);
		}
	}
///////////////////////////////////////////////////////// 网络请求部分 /////////////////////////////////////////////////////////
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Receives the region chosen in ChooseDivisionActivity, which the locate row starts with
		// startActivity rather than for a result. Both extras are joined by "_". For example, ids
		// "12_34" becomes ["12","34"], later sent as us.aid1 and us.aid2, and names "A_B" is shown
		// as "AB" with the separators removed.
		String idsStr = intent.getStringExtra("ids");
		ids = idsStr.split("_"); //  aid1_aid2
		String locate = intent.getStringExtra("names");
		locate = locate.replaceAll("_", ""); //  area1_area2
		resume_locate_tv.setText(locate);
	}
	
///////////////////////////////////////////////////////// 事件处理 /////////////////////////////////////////////////////////
	
	public void onEventMainThread(ResumeBean resume) {
		
		// 编辑框不可见
		resume_name_edt.setVisibility(View.GONE);
		// Read mode hides the edit boxes and disables the pickers and long text boxes, undoing
		// what entering edit mode turned on, so the reload after a save returns the screen to
		// display.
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
		
		//不可编辑
		resume_work_exp_edt.setEnabled(false);
		resume_educate_edt.setEnabled(false);
		
		resume_gender_ll.setEnabled(false);
		resume_wage_deman_ll.setEnabled(false);
		resume_xueli_ll.setEnabled(false);
		resume_marriage_ll.setEnabled(false);
		resume_locate_ll.setEnabled(false);
		
		// 显示出来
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
		
		// Every missing value shows as empty text; the edit toggle later prefills its boxes the
		// same way.
		String none_input = "";
		// 赋值
		resume_name_tv.setText(StringUtil.isEmpty(resume.getName())?none_input:resume.getName());
		resume_age_tv.setText(StringUtil.isEmpty(resume.getAge())?none_input:resume.getAge());
		resume_height_tv.setText(StringUtil.isEmpty(resume.getHeight())?none_input:resume.getHeight());
		resume_native_place_tv.setText(StringUtil.isEmpty(resume.getJiguan())?none_input:resume.getJiguan());
		// Sex "1" shows 男 and any other non-empty value, e.g. "2", shows 女; the save step maps
		// this label back to 1 or 0.
		resume_gender_tv.setText(StringUtil.isEmpty(resume.getSex())?none_input:resume.getSex().equals("1")?"男":"女");
		resume_height_tv.setText(StringUtil.isEmpty(resume.getHeight())?none_input:resume.getHeight());
		resume_marriage_tv.setText(StringUtil.isEmpty(resume.getHunyin())?none_input:resume.getHunyin());
		
		String location = ""; // 地区
		// The location label joins the non-empty levels with "-", e.g. "A-B-C", or "A-B" when only
		// the first two levels are present.
		if (StringUtil.isNotEmpty(resume.getArea1())) {
			location += resume.getArea1() + "-";
			// ids is recreated with three slots only when the first area level is present. The
			// second and third levels fill their slots by position, and a missing level leaves its
			// slot null.
			ids = new String[3];
			ids[0] = resume.getAid1();
		}
		if (StringUtil.isNotEmpty(resume.getArea2())) {
			location += resume.getArea2() + "-";
			ids[1] = resume.getAid2();
		}
		if (StringUtil.isNotEmpty(resume.getArea3())) {
			location += resume.getArea3();
			ids[2] = resume.getAid3();
		}
		if (location.endsWith("-")) {
			location = location.substring(0, location.length() - 1);
		}
			
		resume_locate_tv.setText(StringUtil.isEmpty(location) ? none_input
				: location);
		
		resume_email_tv.setText(StringUtil.isEmpty(resume.getEmail())?none_input:resume.getEmail());
		resume_qq_tv.setText(StringUtil.isEmpty(resume.getQq())?none_input:resume.getQq());
		resume_phone_tv.setText(StringUtil.isEmpty(resume.getPhone())?none_input:resume.getPhone());
		resume_createtime_tv.setText(StringUtil.isEmpty(resume.getCreateDate())?none_input:resume.getCreateDate());
		resume_xueli_tv.setText(StringUtil.isEmpty(resume.getXueli())?none_input:resume.getXueli());
		resume_graduate_tv.setText(StringUtil.isEmpty(resume.getXuexiao())?none_input:resume.getXuexiao());
		resume_pro_tv.setText(StringUtil.isEmpty(resume.getZhuanye())?none_input:resume.getZhuanye());
		resume_computer_tv.setText(StringUtil.isEmpty(resume.getComputer())?none_input:resume.getComputer());
		resume_english_tv.setText(StringUtil.isEmpty(resume.getEnglish())?none_input:resume.getEnglish());
		resume_special_tv.setText(StringUtil.isEmpty(resume.getTechang())?none_input:resume.getTechang());
		resume_wage_deman_tv.setText(StringUtil.isEmpty(resume.getGongzi())?none_input:resume.getGongzi());
		// The two long text boxes stay visible in both modes and are only enabled or disabled, so
		// their text is set directly rather than on a label.
		resume_educate_edt.setText(StringUtil.isEmpty(resume.getXuexi_jingli())?none_input:resume.getXuexi_jingli());
		resume_work_exp_edt.setText(StringUtil.isEmpty(resume.getGongzuo_jingli())?none_input:resume.getGongzuo_jingli());
		
		
		// 保存获取的实体
		response = resume;

		// 退出编辑模式的标识
		isEditStatus = false;

		// 修改按钮的text
		title_right_tv.setText("编辑");

		// 加载头像
		HttpUtil.getInstence().getForStr(
				this,
				UrlConfig.getTranspath("US_GET_LOGO").replaceAll(
						"@uid", uid), false,
				new HttpUtil.RequestForStr() {

					@Override
					public void onComplet(String response) {
						// The logo request runs after every load and is keyed by uid. A non-empty
						// reply other than the literal "0.gif" is decoded as Base64 image bytes
						// into the avatar. An empty reply or "0.gif" leaves the current image in
						// place.
						if (StringUtil.isNotEmpty(response)) {
							if (response.equals("0.gif")) {
							} else {
								byte[] bitmapArray = Base64.decode(response, Base64.DEFAULT);
								Bitmap bmp = BitmapFactory.decodeByteArray(
										bitmapArray, 0, bitmapArray.length);
								resume_avator_iv.setImageBitmap(bmp);
							}
						}
					}
				});
	}

	/**
	 * Routes clicks by view id. The four list pickers all open RangeActivity with a titleRes
	 * string and a distinct request code, so onActivityResult can tell which label to update.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		// 切换性别
		case R.id.resume_gender_ll:
			Bundle bundle = new Bundle();
			bundle.putInt("titleRes", R.string.gender);
			Intent intent = new Intent(ResumeActivity.this, RangeActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent,ContentConfig.REQUEST_GENDER);
			break;
			
			// 切换期望工资
			case R.id.resume_wage_deman_ll:
				Bundle bundle2 = new Bundle();
				bundle2.putInt("titleRes", R.string.wage_deman);
				Intent intent2 = new Intent(ResumeActivity.this, RangeActivity.class);
				intent2.putExtras(bundle2);
				startActivityForResult(intent2,ContentConfig.REQUEST_WAGE_DEMAN);
				break;
				
			// 切换婚姻
			case R.id.resume_marriage_ll:
				Bundle bundle3 = new Bundle();
				bundle3.putInt("titleRes", R.string.marriage);
				Intent intent3 = new Intent(ResumeActivity.this, RangeActivity.class);
				intent3.putExtras(bundle3);
				startActivityForResult(intent3,ContentConfig.REQUEST_MARRIAGE);
				break;
				
			// 切换学历
			case R.id.resume_xueli_ll:
				Bundle bundle4 = new Bundle();
				bundle4.putInt("titleRes", R.string.xueli);
				Intent intent4 = new Intent(ResumeActivity.this, RangeActivity.class);
				intent4.putExtras(bundle4);
				startActivityForResult(intent4,ContentConfig.REQUEST_XUELI);
				break;
				
			// The region picker is started without a request code, at step 1 and with the
			// finishChooseFor flag; its choice is read in onNewIntent.
			case R.id.resume_locate_ll:
				Intent intent5 = new Intent(this, ChooseDivisionActivity.class);
				intent5.putExtra("titleRes", R.string.switch_city);
				intent5.putExtra("step", 1);
				intent5.putExtra("finishChooseFor", ContentConfig.CHOOSE_DIVISION_FOR_RESUME);
				startActivity(intent5);
				break;
				
				
			// One label both enters edit mode and saves, with isEditStatus choosing which.
			case R.id.title_right_tv:
				
				// Nothing to edit until the resume has loaded.
				if (response == null) {
					break;
				}
				// 没在编辑模式
				if (!isEditStatus) {
					// 进入编辑模式
					title_right_tv.setText("保存");

					// 编辑框可见
					resume_name_edt.setVisibility(View.VISIBLE);
					// Boxes are prefilled from the stored response rather than from the labels,
					// with empty values as empty text.
					resume_name_edt.setText(StringUtil.isEmpty(response.getName())?"":response.getName());
					
					resume_age_edt.setVisibility(View.VISIBLE);
					resume_age_edt.setText(StringUtil.isEmpty(response.getAge())?"":response.getAge());
					
					
					resume_height_edt.setVisibility(View.VISIBLE);
					resume_height_edt.setText(StringUtil.isEmpty(response.getHeight())?"":response.getHeight());
					
					resume_jiguan_edt.setVisibility(View.VISIBLE);
					resume_jiguan_edt.setText(StringUtil.isEmpty(response.getJiguan())?"":response.getJiguan());
					
					resume_email_edt.setVisibility(View.VISIBLE);
					resume_email_edt.setText(StringUtil.isEmpty(response.getEmail())?"":response.getEmail());
					
					resume_qq_edt.setVisibility(View.VISIBLE);
					resume_qq_edt.setText(StringUtil.isEmpty(response.getQq())?"":response.getQq());
					
					resume_phone_edt.setVisibility(View.VISIBLE);
					resume_phone_edt.setText(StringUtil.isEmpty(response.getPhone())?"":response.getPhone());
					
					resume_graduate_edt.setVisibility(View.VISIBLE);
					resume_graduate_edt.setText(StringUtil.isEmpty(response.getXuexiao())?"":response.getXuexiao());
					
					resume_pro_edt.setVisibility(View.VISIBLE);
					resume_pro_edt.setText(StringUtil.isEmpty(response.getZhuanye())?"":response.getZhuanye());
					
					resume_computer_edt.setVisibility(View.VISIBLE);
					resume_computer_edt.setText(StringUtil.isEmpty(response.getComputer())?"":response.getComputer());
					
					resume_english_edt.setVisibility(View.VISIBLE);
					resume_english_edt.setText(StringUtil.isEmpty(response.getEnglish())?"":response.getEnglish());
					
					resume_special_edt.setVisibility(View.VISIBLE);
					resume_special_edt.setText(StringUtil.isEmpty(response.getTechang())?"":response.getTechang());
					
					// TV隐藏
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
					
					// 可编辑
					resume_work_exp_edt.setEnabled(true);
					resume_educate_edt.setEnabled(true);
					
					// 允许LL可点击
					resume_gender_ll.setEnabled(true);
					resume_wage_deman_ll.setEnabled(true);
					resume_xueli_ll.setEnabled(true);
					resume_marriage_ll.setEnabled(true);
					resume_locate_ll.setEnabled(true);
					
					// The next press of the label takes the save branch. This entering branch then
					// falls through to default, which only breaks.
					isEditStatus = true;

				}
				// 保存模式
				else {
					
					String none_input = getResources().getString(R.string.none_input);
					
					// 开始请求
					RequestParams params = new RequestParams();
					
					// Free-text fields are read from the edit boxes, while marriage, education and
					// wage come from the labels the pickers write to. An empty entry is sent as an
					// empty parameter.
					params.put("us.name", StringUtil.isEmpty(resume_name_edt.getText().toString())?"":resume_name_edt.getText().toString());
					// The gender is read from the label text, which the loaded resume fills: exactly
					// "男" sends 1, and anything else, including an empty label, sends 0.
					params.put("us.sex", resume_gender_tv.getText().toString().equals("男")?1:0);
					params.put("us.jiguan", StringUtil.isEmpty(resume_jiguan_edt.getText().toString())?"":resume_jiguan_edt.getText().toString());
					params.put("us.age", StringUtil.isEmpty(resume_age_edt.getText().toString())?"":resume_age_edt.getText().toString());
					params.put("us.height", StringUtil.isEmpty(resume_height_edt.getText().toString())?"":resume_height_edt.getText().toString());
					// us.logo is always sent empty; the avatar is not changed from this screen.
					params.put("us.logo", "");
					
					// Region ids come from the loaded resume or from onNewIntent. If neither has
					// set them, return leaves onClick with a toast and the screen stays in edit
					// mode.
					if (ids == null) {
						ToastUtil.showShort(this, "请选择地址！");
						return;
					}
					
					// Sends one parameter per id, in order. Three ids send us.aid1 to us.aid3,
					// while a two-part choice from onNewIntent sends only us.aid1 and us.aid2.
					for (int i = 0 ; i < ids.length ; ++ i)
						params.put("us.aid" + (i + 1), ids[i]);
					params.put("us.type1", "0");
					
					params.put("us.hunyin", StringUtil.isEmpty(resume_marriage_tv.getText().toString())?"":resume_marriage_tv.getText().toString());
					params.put("us.xueli", StringUtil.isEmpty(resume_xueli_tv.getText().toString())?"":resume_xueli_tv.getText().toString());
					params.put("us.xuexiao", StringUtil.isEmpty(resume_graduate_edt.getText().toString())?"":resume_graduate_edt.getText().toString());
					params.put("us.zhuanye", StringUtil.isEmpty(resume_pro_edt.getText().toString())?"":resume_pro_edt.getText().toString());
					params.put("us.xuexi_jingli", StringUtil.isEmpty(resume_educate_edt.getText().toString())?"":resume_educate_edt.getText().toString());
					params.put("us.gongzuo_jingli", StringUtil.isEmpty(resume_work_exp_edt.getText().toString())?"":resume_work_exp_edt.getText().toString());
					params.put("us.computer", StringUtil.isEmpty(resume_computer_edt.getText().toString())?"":resume_computer_edt.getText().toString());
					params.put("us.english", StringUtil.isEmpty(resume_english_edt.getText().toString())?"":resume_english_edt.getText().toString());
					params.put("us.techang", StringUtil.isEmpty(resume_special_edt.getText().toString())?"":resume_special_edt.getText().toString());
					params.put("us.phone", StringUtil.isEmpty(resume_phone_edt.getText().toString())?"":resume_phone_edt.getText().toString());
					params.put("us.email", StringUtil.isEmpty(resume_email_edt.getText().toString())?"":resume_email_edt.getText().toString());
					params.put("us.qq", StringUtil.isEmpty(resume_qq_edt.getText().toString())?"":resume_qq_edt.getText().toString());
					params.put("us.gongzi", StringUtil.isEmpty(resume_wage_deman_tv.getText().toString())?"":resume_wage_deman_tv.getText().toString());
					

					// Posts to USER_EDIT with the signed-in user's uid and rand substituted,
					// asking for a String reply that onEventMainThread(String) handles. Edit mode
					// is not left here; it ends only when the success reply triggers a reload.
					HttpUtil.getInstence().postRequest(
							this,
							UrlConfig
									.getTranspath("USER_EDIT")
									.replaceAll(
											"@us.uid",
											UserInfo.getInstence()
													.getUserBean().getUid())
									.replaceAll(
											"@rand",
											UserInfo.getInstence()
													.getUserBean().getRand()),
							params, false, String.class);
					break;
				}
				
			default:
				break;
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		// Only results with ContentConfig.RESULT_OK are used, so any other result code leaves the
		// labels unchanged. Each picker returns its choice as the resultStr extra, written
		// straight into the matching label for the save step to read.
		if (resultCode == ContentConfig.RESULT_OK) {
			
			String resultStr = data.getExtras().getString("resultStr");
			
			// 返回性别
			if (requestCode == ContentConfig.REQUEST_GENDER) {
				// On save, the gender label's text decides us.sex, which is 1 only if the picker
				// returned exactly 男.
				resume_gender_tv.setText(resultStr);
			}
			
			// 返回期望工资
			if (requestCode == ContentConfig.REQUEST_WAGE_DEMAN) {
				resume_wage_deman_tv.setText(resultStr);
			}
			
			// 返回学历
			else if (requestCode == ContentConfig.REQUEST_XUELI)
				resume_xueli_tv.setText(resultStr);
			
			// 返回婚姻
			else if (requestCode == ContentConfig.REQUEST_MARRIAGE)
				resume_marriage_tv.setText(resultStr);
		}
	}


	/**
	 * Binds every view field. It must run before initData and initAction, which use these fields.
	 */
	@Override
	protected void initUI() {
		
		// 初始化所有EDT
		resume_name_edt = (EditText) findViewById(R.id.resume_name_edt);
		resume_age_edt = (EditText) findViewById(R.id.resume_age_edt);
		resume_height_edt = (EditText) findViewById(R.id.resume_height_edt);
		resume_jiguan_edt = (EditText) findViewById(R.id.resume_jiguan_edt);
		resume_email_edt = (EditText) findViewById(R.id.resume_email_edt);
		resume_qq_edt = (EditText) findViewById(R.id.resume_qq_edt);
		resume_phone_edt = (EditText) findViewById(R.id.resume_phone_edt);
		resume_graduate_edt = (EditText) findViewById(R.id.resume_graduate_edt);
		resume_english_edt = (EditText) findViewById(R.id.resume_english_edt);
		resume_pro_edt = (EditText) findViewById(R.id.resume_pro_edt);
		resume_computer_edt = (EditText) findViewById(R.id.resume_computer_edt);
		resume_work_exp_edt = (EditText) findViewById(R.id.resume_work_exp_edt);
		resume_special_edt = (EditText) findViewById(R.id.resume_special_edt);
		resume_educate_edt = (EditText) findViewById(R.id.resume_educate_edt);
		resume_work_exp_edt = (EditText) findViewById(R.id.resume_work_exp_edt);
		
		
		resume_name_tv = (TextView) findViewById(R.id.resume_name_tv);
		resume_age_tv = (TextView) findViewById(R.id.resume_age_tv);
		resume_gender_tv = (TextView) findViewById(R.id.resume_gender_tv);
		resume_height_tv = (TextView) findViewById(R.id.resume_height_tv);
		resume_native_place_tv = (TextView) findViewById(R.id.resume_native_place_tv);
		resume_marriage_tv = (TextView) findViewById(R.id.resume_marriage_tv);
		resume_locate_tv = (TextView) findViewById(R.id.resume_locate_tv);
		resume_email_tv = (TextView) findViewById(R.id.resume_email_tv);
		resume_wage_deman_tv = (TextView) findViewById(R.id.resume_wage_deman_tv);
		resume_qq_tv = (TextView) findViewById(R.id.resume_qq_tv);
		resume_phone_tv = (TextView) findViewById(R.id.resume_phone_tv);
		resume_createtime_tv = (TextView) findViewById(R.id.resume_createtime_tv);
		resume_xueli_tv = (TextView) findViewById(R.id.resume_xueli_tv);
		resume_graduate_tv = (TextView) findViewById(R.id.resume_graduate_tv);
		resume_pro_tv = (TextView) findViewById(R.id.resume_pro_tv);
		resume_computer_tv = (TextView) findViewById(R.id.resume_computer_tv);
		resume_english_tv = (TextView) findViewById(R.id.resume_english_tv);
		resume_special_tv = (TextView) findViewById(R.id.resume_special_tv);
		
		// 初始化所有LL
		resume_gender_ll = (LinearLayout) findViewById(R.id.resume_gender_ll);
		resume_marriage_ll = (LinearLayout) findViewById(R.id.resume_marriage_ll);
		resume_locate_ll = (LinearLayout) findViewById(R.id.resume_locate_ll);
		resume_wage_deman_ll = (LinearLayout) findViewById(R.id.resume_wage_deman_ll);
		resume_xueli_ll = (LinearLayout) findViewById(R.id.resume_xueli_ll);
		
		resume_exitLogin_btn = (Button) findViewById(R.id.resume_exitLogin_btn);
		
		resume_avator_iv = (ImageView) findViewById(R.id.resume_avator_iv);
	}
	
	// 编辑简历回调
		public void onEventMainThread(String response) {
			// Save outcome: "0" and "-1" show failure toasts and keep edit mode. "1" reloads
			// through getRequest, whose ResumeBean reply resets the screen to read mode. Any other
			// reply is ignored.
			if (response.equals("0"))
				ToastUtil.showShort(this, "修改失败！");
			else if (response.equals("-1")) {
				ToastUtil.showShort(this, "验证失败！");
			} else if (response.equals("1")) {
				ToastUtil.showShort(this, "简历修改成功！");
				getRequest();
			}
		}

	/**
	 * Registers this activity for the title label and the five picker rows. Disabled views get no
	 * clicks, so the rows respond only while edit mode has enabled them.
	 */
	@Override
	protected void initAction() {
		// 修改按钮设置点击事件
		title_right_tv.setOnClickListener(this);
		// 切换性别
		resume_gender_ll.setOnClickListener(this);
		// 期望工资
		resume_wage_deman_ll.setOnClickListener(this);
		// 学历
		resume_xueli_ll.setOnClickListener(this);
		// 婚姻
		resume_marriage_ll.setOnClickListener(this);
		// 所在地区
		resume_locate_ll.setOnClickListener(this);
	}
}
