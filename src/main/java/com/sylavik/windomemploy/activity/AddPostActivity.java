/*
 * Screen where a company enters a new job post and submits it. The gongzi, xueli, posttype1 and
 * posttype2 rows open RangeActivity for a result. onActivityResult writes each choice into its
 * label and, for the two type pickers, into the id and type2 fields that are sent with the post.
 * The end date comes from a date picker that blocks past days. The title bar's right text acts as
 * the save button: it checks the fields in order, posts them through HttpUtil, and
 * onEventMainThread reacts to the String reply.
 */
package com.sylavik.windomemploy.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.SPUtils;
import com.sylavik.windomemploy.utils.StringUtil;
import com.sylavik.windomemploy.utils.ToastUtil;

import java.util.Calendar;

public class AddPostActivity extends BaseActivity implements View.OnClickListener{

	private EditText add_post_name_edt,add_post_desc_edt,add_post_renshu_edt,add_post_buchong_edt;

	private LinearLayout add_post_gongzi_ll,add_post_xueli_ll,add_post_posttype1_ll,add_post_posttype2_ll,add_post_enddate_ll;

	private TextView add_post_gongzi_tv,add_post_yaoqiu_tv,add_post_posttype1_tv,add_post_posttype2_tv,add_post_enddate_tv;
	
	/**
	 * Type ids sent as post.type1 and post.type2; they stay "0" until the matching picker returns
	 * a choice.
	 */
	private String id="0",type2="0";

	@Override
	protected int getLayout() {
		return R.layout.add_post_layout;
	}

	@Override
	protected void initUI() {
		// The right-hand title text becomes the save button that onClick handles.
		title_right_tv.setVisibility(View.VISIBLE);
		title_right_tv.setText("保存");
		add_post_name_edt = (EditText) findViewById(R.id.add_post_name_edt);
		add_post_renshu_edt = (EditText) findViewById(R.id.add_post_renshu_edt);
		add_post_desc_edt = (EditText) findViewById(R.id.add_post_desc_edt);
		add_post_buchong_edt = (EditText) findViewById(R.id.add_post_buchong_edt);
		add_post_gongzi_tv = (TextView) findViewById(R.id.add_post_gongzi_tv);
		add_post_yaoqiu_tv = (TextView) findViewById(R.id.add_post_yaoqiu_tv);
		add_post_posttype1_tv = (TextView) findViewById(R.id.add_post_posttype1_tv);
		add_post_posttype2_tv = (TextView) findViewById(R.id.add_post_posttype2_tv);
		add_post_enddate_tv = (TextView) findViewById(R.id.add_post_enddate_tv);
		add_post_gongzi_ll = (LinearLayout) findViewById(R.id.add_post_gongzi_ll);
		add_post_xueli_ll = (LinearLayout) findViewById(R.id.add_post_xueli_ll);
		add_post_posttype1_ll = (LinearLayout) findViewById(R.id.add_post_posttype1_ll);
		add_post_posttype2_ll = (LinearLayout) findViewById(R.id.add_post_posttype2_ll);
		add_post_enddate_ll = (LinearLayout) findViewById(R.id.add_post_enddate_ll);
	}

	@Override
	protected void initAction() {
		add_post_gongzi_ll.setOnClickListener(this);
		add_post_xueli_ll.setOnClickListener(this);
		add_post_posttype1_ll.setOnClickListener(this);
		add_post_posttype2_ll.setOnClickListener(this);
		add_post_enddate_ll.setOnClickListener(this);
		title_right_tv.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		setTitle(R.string.add_post);
	}

	@Override
	protected void getRequest() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_post_gongzi_ll:
			Bundle gongzibundle = new Bundle();
			// RangeActivity receives the title resource, and the request code decides which label
			// its answer fills in onActivityResult.
			gongzibundle.putInt("titleRes", R.string.wage_deman);
			Intent gongzi_intent = new Intent(AddPostActivity.this,RangeActivity.class);
			gongzi_intent.putExtras(gongzibundle);
			startActivityForResult(gongzi_intent,ContentConfig.REQUEST_WAGE_DEMAN);
			break;
		case R.id.add_post_xueli_ll:
			Bundle xueli_bundle = new Bundle();
			xueli_bundle.putInt("titleRes", R.string.xueli);
			Intent xueli_intent = new Intent(AddPostActivity.this,RangeActivity.class);
			xueli_intent.putExtras(xueli_bundle);
			startActivityForResult(xueli_intent,ContentConfig.REQUEST_XUELI);
			break;
		case R.id.add_post_posttype1_ll:
			Bundle leixing1_bundle = new Bundle();
			leixing1_bundle.putInt("titleRes", R.string.industry_type);
			Intent leixing1_intent = new Intent(AddPostActivity.this,RangeActivity.class);
			leixing1_intent.putExtras(leixing1_bundle);
			startActivityForResult(leixing1_intent,ContentConfig.REQUEST_INDUSTRY);
			break;
		case R.id.add_post_posttype2_ll:
			Bundle leixing2_bundle = new Bundle();
			leixing2_bundle.putInt("titleRes", R.string.posttype2);
			Intent leixing2_intent = new Intent(AddPostActivity.this,RangeActivity.class);
			leixing2_intent.putExtras(leixing2_bundle);
			startActivityForResult(leixing2_intent,ContentConfig.REQUEST_POSTTYPE2);
			break;
		case R.id.add_post_enddate_ll:
			Calendar calendar = Calendar.getInstance();
		    DatePickerDialog datePickerDialog = new MyDatePickDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					// DatePicker months count from 0, so monthOfYear 0 is written as 1; there is
					// no zero padding, so month 3 and day 7 give year-3-7.
					add_post_enddate_tv.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
		            calendar.get(Calendar.DAY_OF_MONTH));
		    // getDatePicker exists only from API 11. Setting the minimum to the current time keeps
		    // past days unselectable, while older devices allow any date.
		    if(Build.VERSION.SDK_INT>=11){
		    	DatePicker dp = datePickerDialog.getDatePicker();
		    	dp.setMinDate(calendar.getTimeInMillis());
		    }
		    datePickerDialog.show();
			break;
		case R.id.title_right_tv:
			// The checks run in this order and stop at the first failure, which shows a toast and
			// sends nothing. Wage, xueli and the two type fields are not required; they are sent
			// as their label text or their default ids.
			if(StringUtil.isEmpty(add_post_name_edt.getText().toString())){
				ToastUtil.showShort(this,"请输入职位名！");
			}else if(StringUtil.isEmpty(add_post_renshu_edt.getText().toString())){
				ToastUtil.showShort(this,"请输入招聘人数！");
			}else if("未填写".equals(add_post_enddate_tv.getText().toString())){
				ToastUtil.showShort(this,"请输入截止日期！");
			}else if(StringUtil.isEmpty(add_post_desc_edt.getText().toString())){
				ToastUtil.showShort(this,"请输入职位介绍！");
			}else if(StringUtil.isEmpty(add_post_buchong_edt.getText().toString())){
				ToastUtil.showShort(this,"请输入岗位描述！");
			}else{
				RequestParams params = new RequestParams();
				params.put("post.name", add_post_name_edt.getText().toString());
				params.put("post.desc", add_post_desc_edt.getText().toString());
				params.put("post.buchong", add_post_buchong_edt.getText().toString());
				params.put("post.renshu", add_post_renshu_edt.getText().toString());
				params.put("post.gongzi", add_post_gongzi_tv.getText().toString());
				params.put("post.enddate", add_post_enddate_tv.getText().toString());
				params.put("post.yaoqiu", add_post_yaoqiu_tv.getText().toString());
				params.put("post.type1", id);
				params.put("post.type2", type2);
				// Fixed area ids sent with every post.
				params.put("post.area_id1", "330000");
				params.put("post.area_id2", "330100");
				params.put("post.area_id3", "330110");
				// The company id is read through SPUtils under COMPANY_CID, with an empty string
				// as the default.
				params.put("post.cid", (String)SPUtils.get(this, ContentConfig.COMPANY_CID, ""));
				// Posts to the ADD_POST path from UrlConfig and asks for a String reply, which
				// matches the onEventMainThread(String) handler below.
				HttpUtil.getInstence().postRequest(this, UrlConfig.getTranspath("ADD_POST"),params,true,String.class);
			}
			break;
		}
	}
	
	/**
	 * A reply of "1" shows success, returns RESULT_OK with the launching intent and closes the
	 * screen. A reply of "0" shows a failure toast and keeps the form open. Any other value is
	 * ignored.
	 */
	public void onEventMainThread(String response) {
		if(response.equals("1")){
			ToastUtil.showShort(this,"添加职位成功！");
			setResult(ContentConfig.RESULT_OK,getIntent());
			finish();
		}else if(response.equals("0")){
			ToastUtil.showShort(this,"添加职位失败！");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Extras are read only on RESULT_OK, so a cancelled pick leaves the labels and ids
		// unchanged.
		if(resultCode==ContentConfig.RESULT_OK){
			String resultStr = data.getExtras().getString("resultStr");//取回选择结果
	        if(requestCode == ContentConfig.REQUEST_WAGE_DEMAN){  
	        	add_post_gongzi_tv.setText(resultStr);
	        }else if(requestCode == ContentConfig.REQUEST_XUELI){  
	        	add_post_yaoqiu_tv.setText(resultStr);
	        }else if(requestCode == ContentConfig.REQUEST_INDUSTRY){  
	        	add_post_posttype1_tv.setText(resultStr);
	        	// The industry picker returns its id under "id" and the second type picker returns
	        	// its id under "type2"; these replace the "0" defaults.
	        	id = data.getExtras().getString("id");
	        }else if(requestCode == ContentConfig.REQUEST_POSTTYPE2){
	        	add_post_posttype2_tv.setText(resultStr);
	        	type2 = data.getExtras().getString("type2");
	        }  
		}
	}
	
	/**
	 * Date dialog subclass used for the end date; both constructors pass straight through to
	 * DatePickerDialog.
	 */
	class MyDatePickDialog extends DatePickerDialog{

		public MyDatePickDialog(Context context, OnDateSetListener callBack,int year, int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
		}
		
		public MyDatePickDialog(Context context, int theme,OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
			super(context, theme, callBack, year, monthOfYear, dayOfMonth);
		}
		
		// 不调用父类的onStop
		@Override
		protected void onStop() {
		}
	}
}
