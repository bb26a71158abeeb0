/*
 * Shows one company's profile, fetched by cid, and offers calling the company, listing all its
 * posts, or showing it on a map. initData, and onNewIntent when the activity is reused, reads cid
 * from the extras and calls getRequest, which requests COMPANY_INFO with cid filled in.
 * onEventMainThread fills the text views and keeps the bean. onClick acts only once that bean is
 * held, and each action takes its data from the bean.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.CompanyDetailBean;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.StringUtil;
import com.sylavik.windomemploy.utils.ToastUtil;

/**
 * 公司简介
 */
public class CompanyDetailActivity extends BaseActivity implements View.OnClickListener
{
	private Button company_detail_phone_btn; // 呼叫公司
	private RelativeLayout company_detail_all_post_rl; // 查看全部职位
	private TextView company_detail_cname_tv; // 公司名
	private TextView company_detail_nature_tv; // 公司性质
	private TextView company_detail_guimo_tv; // 公司规模
	private TextView company_detail_iname_tv; // 行业名称
	private TextView company_detail_address_tv; // 公司地址
	private TextView company_detail_desc_tv; // 公司描述
	private RelativeLayout company_detail_locate_rl; // 公司定位
	
	/**
	 * Filled into the COMPANY_INFO path. It is replaced whenever a new intent arrives.
	 */
	private String cid = "";
	private CompanyDetailBean response;
	
	
	@Override
	protected int getLayout()
	{
		return R.layout.company_detail_layout;
	}
	@Override
	protected void initUI()
	{
		company_detail_phone_btn = (Button) findViewById(R.id.company_detail_phone_btn);
		company_detail_all_post_rl = (RelativeLayout) findViewById(R.id.company_detail_all_post_rl);
		company_detail_cname_tv = (TextView) findViewById(R.id.company_detail_cname_tv);
		company_detail_nature_tv = (TextView) findViewById(R.id.company_detail_nature_tv);
		company_detail_guimo_tv = (TextView) findViewById(R.id.company_detail_guimo_tv);
		company_detail_iname_tv = (TextView) findViewById(R.id.company_detail_iname_tv);
		company_detail_address_tv = (TextView) findViewById(R.id.company_detail_address_tv);
		company_detail_desc_tv = (TextView) findViewById(R.id.company_detail_desc_tv);
		company_detail_locate_rl = (RelativeLayout) findViewById(R.id.company_detail_locate_rl);
	}
	@Override
	protected void initAction()
	{
		company_detail_phone_btn.setOnClickListener(this);
		company_detail_all_post_rl.setOnClickListener(this);
		company_detail_locate_rl.setOnClickListener(this);
	}

	/**
	 * Lets a reused instance load a different company. The views are refilled when the new
	 * response arrives.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		cid = intent.getExtras().getString("cid");
		getRequest();
	}
	@Override
	protected void initData()
	{
		setTitle(R.string.company_detail);
		cid = getIntent().getExtras().getString("cid");
		getRequest();
	}
	@Override
	protected void getRequest()
	{
		// Every "@cid" in the COMPANY_INFO path is replaced with cid, and the class
		// CompanyDetailBean is passed alongside the URL.
		HttpUtil.getInstence().getRequest(this, UrlConfig.getTranspath("COMPANY_INFO").replaceAll("@cid", cid), true, CompanyDetailBean.class);
	}
	
	/**
	 * Stored last; the click handlers read it, so a tap before the first response arrives does
	 * nothing.
	 */
	public void onEventMainThread(CompanyDetailBean response){
		company_detail_cname_tv.setText(response.getCname());
		company_detail_nature_tv.setText(response.getNature());
		company_detail_guimo_tv.setText(response.getGuimo());
		company_detail_iname_tv.setText(response.getIname());
		company_detail_address_tv.setText(response.getAddress());
		company_detail_desc_tv.setText(response.getDesc());
		this.response = response;
	}
	@Override
	public void onClick(View v)
	{
		// Clicks that come before any response has arrived are ignored.
		if (response == null) {
			return;
		}
		Intent intent = null;
		switch (v.getId())
		{
			case R.id.company_detail_phone_btn: // 呼叫公司
				// An empty phone number shows a toast and starts nothing.
				if(StringUtil.isEmpty(response.getTelphone()))  {
					ToastUtil.showShort(this, "公司未提供电话信息！");
					return;
				}
				intent = new Intent();
				// ACTION_CALL places the call directly rather than opening the dialer. On Android
				// this needs the CALL_PHONE permission.
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + response.getTelphone()));
				break;
			case R.id.company_detail_all_post_rl: // 查看全部职位
				Bundle bundle = new Bundle();
				// The company id comes from the response, not from the cid field.
				bundle.putString("cid", response.getCid());
				intent = new Intent(this, AllPostForCompanyActivity.class);
				intent.putExtras(bundle);
				break;
			case R.id.company_detail_locate_rl:
				// A JD or WD of "0" is treated as a missing location, so the map screen is not
				// opened.
				if (response.getJD().equals("0") || response.getWD().equals("0")){
					ToastUtil.showShort(this, "公司地理位置出错！");
					return;
				}
				intent = new Intent(this, EnterpriseOverlayActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				bundle = new Bundle();
				// The whole bean goes to EnterpriseOverlayActivity as a Serializable extra under
				// "company".
				bundle.putSerializable("company", response);
				intent.putExtras(bundle);
				break;
		}
		startActivity(intent);
	}
}
