/*
 * Logs in either a job seeker or a company by phone number and password, with the account type
 * picked by two checkboxes kept mutually exclusive. initData restores the saved phone and, when
 * remembering is on, the saved password. onClick validates input and posts to US_LOG or
 * COMPANY_LOG, and the reply reaches the onEventMainThread overload for UserLoginBean or
 * EnterpriseLoginBean. On success each overload stores session values through SPUtils, caches the
 * login bean in a singleton, starts a profile fetch whose result is cached, posted to EventBus and
 * saved as JSON, then closes the screen.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.app.EnterpriseUserInfo;
import com.sylavik.windomemploy.app.UserInfo;
import com.sylavik.windomemploy.bean.EnterpriseLoginBean;
import com.sylavik.windomemploy.bean.ResumeBean;
import com.sylavik.windomemploy.bean.UserLoginBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.SPUtils;
import com.sylavik.windomemploy.utils.StringUtil;
import com.sylavik.windomemploy.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText login_phone_edt;

	private EditText login_psw_edt;

	private CheckBox login_remember_psw_cb;

	private CheckBox person_login_cb;

	private CheckBox company_login_cb;

	private Button login_login_btn;

	private Button login_register_btn;

	@Override
	protected int getLayout() {
		return R.layout.login_layout;
	}

	@Override
	protected void initUI() {
		login_phone_edt = (EditText) findViewById(R.id.login_phone_edt);
		login_psw_edt = (EditText) findViewById(R.id.login_psw_edt);
		login_remember_psw_cb = (CheckBox) findViewById(R.id.login_remember_psw_cb);
		person_login_cb = (CheckBox) findViewById(R.id.person_login_cb);
		company_login_cb = (CheckBox) findViewById(R.id.company_login_cb);
		login_login_btn = (Button) findViewById(R.id.login_login_btn);
		login_register_btn = (Button) findViewById(R.id.login_register_btn);
	}

	@Override
	protected void initAction() {
		login_login_btn.setOnClickListener(this);
		login_register_btn.setOnClickListener(this);
		login_remember_psw_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Written as soon as the box changes, so the flag read at login success
						// reflects the box's current state.
						SPUtils.put(LoginActivity.this,
								ContentConfig.REMEMBER_PSW, isChecked);
					}
				});
		person_login_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Each box sets the other to its opposite: checking person while company
						// is on sets company off, whose listener sets person on, which is
						// unchanged, so the chain stops with exactly one box checked. Unchecking
						// either box checks the other.
						company_login_cb.setChecked(!isChecked);
					}
				});
		company_login_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						person_login_cb.setChecked(!isChecked);
					}
				});

	}

	@Override
	protected void initData() {
		setTitle(R.string.login);

		// 读已有登录信息
		login_phone_edt.setText((String) SPUtils.get(this,
				ContentConfig.LOGINING_PHONE, ""));
		// 是否记住密码
		Boolean isChecked = (Boolean) SPUtils.get(this,
				ContentConfig.REMEMBER_PSW, false);
		// The password is restored only when remembering was on; the phone is always restored,
		// defaulting to empty.
		if (isChecked) {
			login_remember_psw_cb.setChecked(true);
			login_psw_edt.setText((String) SPUtils.get(this,
					ContentConfig.LOGINING_PSW, ""));
		}
	}

	@Override
	protected void getRequest() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_login_btn:
			// Both checks run before any request; a password of 3 or 21 characters is rejected
			// with a toast.
			if (!StringUtil.isMobileNO(login_phone_edt.getText().toString())) {
				ToastUtil.showShort(this, R.string.input_correct_num);
				return;
			}

			String psw = login_psw_edt.getText().toString();
			if (psw.length() > 20 || psw.length() < 4) {
				ToastUtil.showShort(this, "请输入4-20位密码");
				return;
			}

			RequestParams params = new RequestParams();
			params.put("usname", login_phone_edt.getText().toString());
			params.put("uspass", login_psw_edt.getText().toString());
			String url;
			// The person box decides both the endpoint and the bean class the response is parsed
			// into, which in turn picks the handler overload.
			if (person_login_cb.isChecked()) {
				url = UrlConfig.getTranspath("US_LOG");
				HttpUtil.getInstence().postRequest(this, url, params, true,
						UserLoginBean.class);
			} else {
				url = UrlConfig.getTranspath("COMPANY_LOG");
				HttpUtil.getInstence().postRequest(this, url, params, true,
						EnterpriseLoginBean.class);
			}

			break;

		case R.id.login_register_btn:
			startActivity(new Intent(this, RegisterActivity.class));
			break;

		default:
			break;
		}
	}

	public void onEventMainThread(UserLoginBean response) {
		// A uid of "0" marks failure; a null uid would throw here.
		if (response.getUid().equals("0")) {
			ToastUtil.showShort(LoginActivity.this, "登录失败！");
		} else {
			// 是否记住密码
			Boolean isChecked = (Boolean) SPUtils.get(this,
					ContentConfig.REMEMBER_PSW, false);
			if (isChecked) {
				// 保存登录密码
				SPUtils.put(LoginActivity.this, ContentConfig.LOGINING_PSW,
						login_psw_edt.getText().toString());
			}
			// 保存登录账号
			SPUtils.put(LoginActivity.this, ContentConfig.LOGINING_PHONE,
					login_phone_edt.getText().toString());

			// 保存凭证
			SPUtils.put(LoginActivity.this, ContentConfig.LOGIN_RAND,
					response.getRand());
			// 保存UID
			SPUtils.put(LoginActivity.this, ContentConfig.LOGIN_UID,
					response.getUid());
			// 保存登录类型
			SPUtils.put(LoginActivity.this, ContentConfig.LOGIN_TYPE, 0);
			// 保存登录状态->已登录
			SPUtils.put(LoginActivity.this, ContentConfig.USER_LOGIN, true);
			// 保存用户基础信息
			UserInfo.getInstence().setUserBean(response);
			// 保存用户信息
			HttpUtil.getInstence().getForStr(LoginActivity.this,
					UrlConfig.getTranspath("USER_INFO").replaceAll("@uid", response.getUid()).replaceAll("@rand", response.getRand()),false, new HttpUtil.RequestForStr() {
						
						// May run after the screen has closed, since finish follows the request at
						// once; the USER_INFO URL had @uid and @rand filled from the login reply.
						// The raw JSON is saved under USER_PROFILE for later reads.
						@Override
						public void onComplet(String response) {
							ResumeBean bean = new Gson().fromJson(response,ResumeBean.class);
							UserInfo.getInstence().setUserProfile(bean);
							// Subscribers to ResumeBean receive the parsed profile through this
							// post.
							EventBus.getDefault().post(bean);
							//保存用户信息
							SPUtils.put(LoginActivity.this,
									ContentConfig.USER_PROFILE, response);
						}
					});
			finish();
		}
	}

	public void onEventMainThread(EnterpriseLoginBean response) {
		// A cid of "0" marks failure. Company logins store no rand or uid, only the cid and login
		// type 1.
		if (response.getCid().equals("0")) {
			ToastUtil.showShort(LoginActivity.this, "登录失败！");
		} else {
			// 是否记住密码
			Boolean isChecked = (Boolean) SPUtils.get(this,
					ContentConfig.REMEMBER_PSW, false);
			if (isChecked) {
				// 保存登录密码
				SPUtils.put(LoginActivity.this, ContentConfig.LOGINING_PSW,
						login_psw_edt.getText().toString());
			}
			// 保存登录账号
			SPUtils.put(LoginActivity.this, ContentConfig.LOGINING_PHONE,
					login_phone_edt.getText().toString());
			// 保存登录状态->已登录
			SPUtils.put(LoginActivity.this, ContentConfig.USER_LOGIN, true);
			// 保存登录类型->企业
			SPUtils.put(LoginActivity.this, ContentConfig.LOGIN_TYPE, 1);
			// 保存企业cid
			SPUtils.put(LoginActivity.this, ContentConfig.COMPANY_CID,
					response.getCid());
			//保存企业信息：已有信息
			EnterpriseUserInfo.getInstence().setUserBean(response);
			//保存企业信息：从网络获取更全面信息
			HttpUtil.getInstence().getForStr(LoginActivity.this,UrlConfig.getTranspath("COMPANY_INFO").replaceAll("@cid", response.getCid()), false, new HttpUtil.RequestForStr() {
				
				// Same flow as the person callback, but the COMPANY_INFO reply is parsed as an
				// EnterpriseLoginBean and saved under the same USER_PROFILE key, so that key holds
				// whichever account type logged in last.
				@Override
				public void onComplet(String response) {
					EnterpriseLoginBean bean = new Gson().fromJson(response,EnterpriseLoginBean.class);
					EnterpriseUserInfo.getInstence().setUserProfile(bean);
					EventBus.getDefault().post(bean);
					//保存用户信息
					SPUtils.put(LoginActivity.this,
							ContentConfig.USER_PROFILE, response);
				}
			});
			finish();
		}
	}
}
