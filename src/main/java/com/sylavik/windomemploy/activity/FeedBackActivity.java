/*
 * Collects feedback text with an optional phone and email and posts it to the FEEDBACK endpoint
 * from the title bar's right-hand button, which initUI turns into a visible submit label. A String
 * result arrives in onEventMainThread, and only "1" counts as success.
 */
package com.sylavik.windomemploy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.StringUtil;
import com.sylavik.windomemploy.utils.ToastUtil;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView title_right_tv;
	
	private EditText feedback_content_edt;
	
	private EditText feedback_phone_edt;
	
	private EditText feedback_email_edt;
	
	@Override
	protected int getLayout() {
		return R.layout.feedback_layout;
	}

	@Override
	protected void initUI() {
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setVisibility(View.VISIBLE);
		title_right_tv.setText("提交");
		
		feedback_content_edt = (EditText) findViewById(R.id.feedback_content_edt);
		feedback_phone_edt = (EditText) findViewById(R.id.feedback_phone_edt);
		feedback_email_edt = (EditText) findViewById(R.id.feedback_email_edt);
	}

	@Override
	protected void initAction() {
		title_right_tv.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		setTitle(R.string.feedback);
	}

	@Override
	protected void getRequest() {
		
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_right_tv:
			String content = feedback_content_edt.getText().toString();
			// Empty content stops here with a toast and no request.
			if(StringUtil.isEmpty(content)){
				ToastUtil.showShort(this,"内容不能为空！");
				return;
			}
			RequestParams params = new RequestParams();
			params.put("content", content);
			// The phone and email fields are sent as typed, even when empty.
			params.put("tel", feedback_phone_edt.getText().toString());
			params.put("phone", feedback_email_edt.getText().toString());
			HttpUtil.getInstence().postRequest(this, UrlConfig.getTranspath("FEEDBACK"),params, true,String.class);
			break;
		default:
			break;
		}
	}
	
	public void onEventMainThread(String response){
		// Any other reply leaves the screen open without a message; "1" shows a toast and closes
		// it.
		if("1".equals(response)){
			ToastUtil.showShort(this, "反馈提交成功！");
			finish();
		}
	}

}
