/*
 * Registers a new account as either a person or a company, chosen by two checkboxes that switch
 * each other. The code button asks for an SMS code for an 11-character phone number, and a
 * successful reply starts a 60-second countdown on that button. The register button validates the
 * form, then posts to US_REG for a person or COMPANY_REG for a company. A person reply with a
 * usable uid is stored in SPUtils and UserInfo, then the profile is fetched and MainActivity
 * opens. A company reply of "1" triggers a login with the same credentials, whose result is stored
 * and followed by a profile fetch the same way.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.app.EnterpriseUserInfo;
import com.sylavik.windomemploy.app.UserInfo;
import com.sylavik.windomemploy.bean.EnterpriseLoginBean;
import com.sylavik.windomemploy.bean.GetVCodeBean;
import com.sylavik.windomemploy.bean.ResumeBean;
import com.sylavik.windomemploy.bean.UserLoginBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.SPUtils;
import com.sylavik.windomemploy.utils.StringUtil;
import com.sylavik.windomemploy.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private CheckBox person_register_cb, company_register_cb,
			register_terms_cb;

	private EditText register_phone_edt, register_email_edt,
			register_psw_edt, register_psw_again_edt, register_vcode_edt;

	private Button register_vcode_btn, register_register_btn;

	private TextView register_terms_tv;

	/**
	 * Seconds left in the resend countdown; run decrements it and sets it back to 60 once it
	 * reaches 0.
	 */
	private int time = 60;

	@Override
	protected int getLayout() {
		return R.layout.register_layout;
	}

	@Override
	protected void initUI() {
		person_register_cb = (CheckBox) findViewById(R.id.person_register_cb);
		company_register_cb = (CheckBox) findViewById(R.id.company_register_cb);
		register_terms_cb = (CheckBox) findViewById(R.id.register_terms_cb);
		register_phone_edt = (EditText) findViewById(R.id.register_phone_edt);
		register_email_edt = (EditText) findViewById(R.id.register_email_edt);
		register_psw_edt = (EditText) findViewById(R.id.register_psw_edt);
		register_psw_again_edt = (EditText) findViewById(R.id.register_psw_again_edt);
		register_vcode_edt = (EditText) findViewById(R.id.register_vcode_edt);
		register_vcode_btn = (Button) findViewById(R.id.register_vcode_btn);
		register_register_btn = (Button) findViewById(R.id.register_register_btn);
		register_terms_tv = (TextView) findViewById(R.id.register_terms_tv);

	}

	@Override
	protected void initAction() {
		register_vcode_btn.setOnClickListener(this);
		register_register_btn.setOnClickListener(this);
		register_terms_tv.setOnClickListener(this);
		person_register_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking one box unchecks the other and unchecking it checks the other.
						// After any user change exactly one is checked. The nested listener call
						// stops because setChecked with an unchanged state fires no listener.
						company_register_cb.setChecked(!isChecked);
					}
				});

		company_register_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						person_register_cb.setChecked(!isChecked);
					}
				});
	}

	@Override
	protected void initData() {
		setTitle(R.string.register);
	}

	@Override
	protected void getRequest() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_vcode_btn:
			// Only the length is checked, so any 11 characters pass.
			if (register_phone_edt.getText().toString().length() != 11) {
				ToastUtil.showShort(this, "请输入正确手机号！");
			} else {
				// The typed phone number replaces the @tel placeholder in the SEND_SMS path.
				HttpUtil.getInstence()
						.getRequest(
								this,
								UrlConfig.getTranspath("SEND_SMS")
										.replaceAll(
												"@tel",
												register_phone_edt.getText()
														.toString()), true,
								GetVCodeBean.class);
			}
			break;
		case R.id.register_terms_tv:
			Bundle bundle = new Bundle();
			bundle.putInt("titleRes", R.string.register_terms);
			bundle.putString("url",
					UrlConfig.getTranspath("REGISTER_TERMS"));
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.register_register_btn:
			// Checks run in order and the first failure shows a toast and returns: terms accepted,
			// password length 4 to 20, confirmation length 4 to 20, both equal, then a non-empty
			// code.
			if (!register_terms_cb.isChecked()) {
				ToastUtil.showShort(this, "请确认阅读注册协议！");
				return;
			}
			RequestParams params = new RequestParams();
			String uspass = register_psw_edt.getText().toString();
			if (uspass.length() > 20 || uspass.length() < 4) {
				ToastUtil.showShort(this, "请输入4-20位密码！");
				return;
			}
			String uspass_Again = register_psw_again_edt.getText().toString();
			if (uspass_Again.length() > 20 || uspass_Again.length() < 4) {
				ToastUtil.showShort(this, "请输入4-20位确认密码！");
				return;
			}
			if (!uspass.equals(uspass_Again)) {
				ToastUtil.showShort(this, "两次输入密码不一致！");
				return;
			}
			if (StringUtil.isEmpty(register_vcode_edt.getText().toString())) {
				ToastUtil.showShort(this, "请输入验证码！");
				return;
			}
			// The person and company endpoints use different field names, and the phone number
			// serves as both user name and phone. The company reply is requested as String.class,
			// matching the String handler below.
			if (person_register_cb.isChecked()) {
				params.put("usname", register_phone_edt.getText().toString());
				params.put("uspass", uspass);
				params.put("tel", register_phone_edt.getText().toString());
				params.put("verifyCode", register_vcode_edt.getText().toString());

				HttpUtil.getInstence().postRequest(this,
						UrlConfig.getTranspath("US_REG"), params, true,
						UserLoginBean.class);
			} else {
				params.put("cus.username", register_phone_edt.getText()
						.toString());
				params.put("cus.password", uspass);
				params.put("cus.telphone", register_phone_edt.getText()
						.toString());
				params.put("verifyCode", register_vcode_edt.getText().toString());
				HttpUtil.getInstence().postRequest(this,
						UrlConfig.getTranspath("COMPANY_REG"), params, true,
						String.class);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Posts run for the countdown; onDestroy removes any pending post.
	 */
	Handler handler = new Handler();

	// Counts down the resend button once per second until it can be used again
	Runnable run = new Runnable() {
		@Override
		public void run() {
			// After a successful send the first tick makes time 59 and reposts itself one second
			// later. When time reaches 0, the next tick re-enables the button and restores 60 for
			// the next send.
			if (time > 0) {
				time--;
				register_vcode_btn.setText(time + "秒重新获取");
				handler.postDelayed(this, 1000);
			} else {
				register_vcode_btn.setText("重新获取");
				register_vcode_btn.setEnabled(true);
				time = 60;
			}
		}
	};

	/**
	 * uid 0, -1, -2 and -3 mean failure, user exists, code expired and code wrong. Any other uid
	 * is treated as the new account.
	 */
	public void onEventMainThread(UserLoginBean response) {
		if (response.getUid().equals("0")) {
			ToastUtil.showShort(this, "注册失败！");
		} else if (response.getUid().equals("-1")) {
			ToastUtil.showShort(this, "用户已存在！");
		} else if (response.getUid().equals("-2")) {
			ToastUtil.showShort(this, "验证码已过期！");
		} else if (response.getUid().equals("-3")) {
			ToastUtil.showShort(this, "验证码不正确！");
		} else {
			SPUtils.put(RegisterActivity.this, ContentConfig.LOGIN_RAND,
					response.getRand());
			SPUtils.put(RegisterActivity.this, ContentConfig.LOGIN_UID,
					response.getUid());
			// LOGIN_TYPE 0 marks a person login; the enterprise handler stores 1.
			SPUtils.put(RegisterActivity.this, ContentConfig.LOGIN_TYPE, 0);
			SPUtils.put(RegisterActivity.this, ContentConfig.USER_LOGIN, true);
			UserInfo.getInstence().setUserBean(response);
			// uid and rand fill the USER_INFO placeholders. The raw JSON is parsed as ResumeBean,
			// posted on EventBus and saved under USER_PROFILE. MainActivity then opens with
			// FLAG_ACTIVITY_CLEAR_TOP and this screen finishes.
			HttpUtil.getInstence().getForStr(
					this,
					UrlConfig.getTranspath("USER_INFO")
							.replaceAll("@uid", response.getUid())
							.replaceAll("@rand", response.getRand()), false,
					new HttpUtil.RequestForStr() {
						@Override
						public void onComplet(String response) {
							ResumeBean data = new Gson().fromJson(response,
									ResumeBean.class);
							UserInfo.getInstence().setUserProfile(data);
							EventBus.getDefault().post(data);
							SPUtils.put(RegisterActivity.this,
									ContentConfig.USER_PROFILE, response);
							Intent intent = new Intent(RegisterActivity.this,
									MainActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}
					});
		}
	}

	/**
	 * Handles the company login requested by the String handler. It stores the login as type 1
	 * with the cid, then loads the company profile from COMPANY_INFO.
	 */
	public void onEventMainThread(EnterpriseLoginBean response) {
		SPUtils.put(RegisterActivity.this, ContentConfig.USER_LOGIN, true);
		SPUtils.put(RegisterActivity.this, ContentConfig.LOGIN_TYPE, 1);
		SPUtils.put(RegisterActivity.this, ContentConfig.COMPANY_CID,
				response.getCid());
		EnterpriseUserInfo.getInstence().setUserBean(response);

		HttpUtil.getInstence().getForStr(
				this,
				UrlConfig.getTranspath("COMPANY_INFO").replaceAll("@cid",
						response.getCid()), false,
				new HttpUtil.RequestForStr() {
					@Override
					public void onComplet(String response) {
						// Here response is the callback's JSON string, shadowing the outer login
						// bean.
						EnterpriseLoginBean data = new Gson().fromJson(
								response, EnterpriseLoginBean.class);
						EnterpriseUserInfo.getInstence().setUserProfile(data);
						EventBus.getDefault().post(data);
						SPUtils.put(RegisterActivity.this,
								ContentConfig.USER_PROFILE, response);
						Intent intent = new Intent(RegisterActivity.this,
								MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				});

	}

	/**
	 * Reply to COMPANY_REG. "1" means created, and the same phone and password are then posted to
	 * COMPANY_LOG under usname and uspass, asking for an EnterpriseLoginBean. "0", "-1", "-2" and
	 * "-3" only show a toast, and any other value does nothing.
	 */
	public void onEventMainThread(String response) {
		if (response.equals("0")) {
			ToastUtil.showShort(this, "注册失败！");
		} else if (response.equals("1")) {
			RequestParams params = new RequestParams();
			params.put("usname", register_phone_edt.getText().toString());
			params.put("uspass", register_psw_edt.getText().toString());
			HttpUtil.getInstence().postRequest(this,
					UrlConfig.getTranspath("COMPANY_LOG"), params, true,
					EnterpriseLoginBean.class);
		} else if (response.equals("-1")) {
			ToastUtil.showShort(this, "用户名已存在！");
		} else if (response.equals("-2")) {
			ToastUtil.showShort(this, "验证码已过期！");
		} else if (response.equals("-3")) {
			ToastUtil.showShort(this, "验证码错误！");
		}
	}

	/**
	 * ret "1" means sent: the button is disabled showing 60 seconds and run starts at once, so the
	 * first visible tick is 59. "0", "-1" and "-2" report a send failure, the limit of five
	 * messages a day, and a repeat within one minute.
	 */
	public void onEventMainThread(GetVCodeBean response) {
		if (response.getRet().equals("1")) {
			ToastUtil.showShort(this, "请查收验证码!");
			register_vcode_btn.setText("60秒重新获取");
			register_vcode_btn.setEnabled(false);
			handler.post(run);
		} else if (response.getRet().equals("0")) {
			ToastUtil.showShort(this, "发送验证码失败!");
		} else if (response.getRet().equals("-1")) {
			ToastUtil.showShort(this, "日发送短信不能超过5条!");
		} else if (response.getRet().equals("-2")) {
			ToastUtil.showShort(this, "一分钟内不能重复发送验证码!");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending countdown ticks so run stops touching the button after the activity is
		// destroyed.
		handler.removeCallbacks(run);
	}
}
