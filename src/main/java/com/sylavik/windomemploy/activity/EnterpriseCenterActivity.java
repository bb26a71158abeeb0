/*
 * Hosts the enterprise centre as three tab fragments that share one container, switched by a
 * RadioGroup. Each fragment is created the first time its tab is selected, then hidden or shown
 * rather than replaced, so its state survives tab changes. The title's right-hand text view acts
 * per tab: it passes the click to the profile fragment, opens AddPostActivity for a result, or is
 * hidden on talent search. New intents and activity results go to the fragment of the current tab.
 * FragmentListener callbacks update the edit label or log the user out.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.ExitLoginBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.fragment.EnterprisePostFragment;
import com.sylavik.windomemploy.fragment.EnterpriseProfileFragment;
import com.sylavik.windomemploy.fragment.EnterpriseTalentSearchFragment;
import com.sylavik.windomemploy.impl.FragmentListener;
import com.sylavik.windomemploy.utils.SPUtils;

import de.greenrobot.event.EventBus;

public class EnterpriseCenterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, FragmentListener
{
	private RadioGroup enterprise_center_rdoGroup;
	private FragmentTransaction transaction;

	private EnterprisePostFragment postFragment;
	private EnterpriseProfileFragment profileFragment;
	private EnterpriseTalentSearchFragment talentSearchFragment;
	
	/**
	 * Starts on the profile tab because initData adds that fragment first. onClick, onNewIntent
	 * and onActivityResult all route on this value.
	 */
	private int checkedId = R.id.enterprise_profile_rdo;
	/**
	 * Kept so that returning to the profile tab restores the "保存" or "编辑" label.
	 */
	private boolean isEditMode = false; //是否在编辑状态
	
	@Override
	protected int getLayout()
	{
		return R.layout.enterprise_center_layout;
	}

	@Override
	protected void initUI()
	{
		enterprise_center_rdoGroup = (RadioGroup) findViewById(R.id.enterprise_center_rdoGroup);
		enterprise_center_rdoGroup.setOnCheckedChangeListener(this);
		title_right_tv.setOnClickListener(this);
	}

	@Override
	protected void initAction()
	{

	}

	@Override
	protected void initData()
	{
		setTitle(R.string.enterprise_center);
		if (title_right_tv != null)
		{
			title_right_tv.setVisibility(View.VISIBLE);
			title_right_tv.setText("编辑");
		}
		
		// A local transaction, separate from the field that onCheckedChanged uses.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		profileFragment = new EnterpriseProfileFragment();
		transaction.add(R.id.enterprise_center_content, profileFragment);
		transaction.commit();
	}

	@Override
	protected void getRequest()
	{

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// A fresh transaction is used for each switch. hideFragment hides every fragment created
		// so far, then the chosen one is added or shown, and one commit applies both.
		transaction = getSupportFragmentManager().beginTransaction();
		hideFragment();
		this.checkedId = checkedId;
		switch (checkedId)
		{
			case R.id.enterprise_profile_rdo: // 企业信息
				if (title_right_tv != null){
					title_right_tv.setVisibility(View.VISIBLE);
					if(isEditMode) {
						title_right_tv.setText("保存");
					} else {
						title_right_tv.setText("编辑");
					}
				}
				
				if (profileFragment == null)
				{
					profileFragment = new EnterpriseProfileFragment();
					transaction.add(R.id.enterprise_center_content, profileFragment);
				} else{
					transaction.show(profileFragment);
				}
				break;
			case R.id.enterprise_post_rdo: // 职位管理
				if (title_right_tv != null)
				{
					title_right_tv.setText("添加");
					title_right_tv.setVisibility(View.VISIBLE);
				}
				if (postFragment == null)
				{
					postFragment = new EnterprisePostFragment();
					transaction.add(R.id.enterprise_center_content, postFragment);
				}
				else
					transaction.show(postFragment);
				break;
			case R.id.tanlet_search_rdo: // 人才搜索
				// Talent search has no right-hand action, so the text view is hidden. The other
				// two tabs make it visible again.
				title_right_tv.setVisibility(View.GONE);
				if (talentSearchFragment == null)
				{
					talentSearchFragment = new EnterpriseTalentSearchFragment();
					transaction.add(R.id.enterprise_center_content, talentSearchFragment);
				}
				else
					transaction.show(talentSearchFragment);
				break;
		}
		transaction.commit();
	}

	private void hideFragment()
	{
		if (profileFragment != null)
			transaction.hide(profileFragment);
		if (postFragment != null)
			transaction.hide(postFragment);
		if (talentSearchFragment != null)
			transaction.hide(talentSearchFragment);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.title_right_tv:
				switch (checkedId)
				{
					case R.id.enterprise_profile_rdo: // 企业信息 设置保存点击事件
						// The profile fragment receives the title click and handles edit or save
						// itself.
						profileFragment.onClick(v);
						break;
					case R.id.enterprise_post_rdo: // 职位管理 设置添加职位
						// The result comes back through onActivityResult, which passes it to
						// postFragment while this tab is checked.
						startActivityForResult(new Intent(this, AddPostActivity.class), ContentConfig.REQUEST_ADD_POST);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		// ChooseDivisionActivity can target this activity after a region is picked. The intent
		// goes to the current tab's fragment and is ignored on the post tab.
		if(checkedId == R.id.enterprise_profile_rdo){
			profileFragment.onNewIntent(intent);
		} else if(checkedId == R.id.tanlet_search_rdo){
			talentSearchFragment.onNewIntent(intent);
		}
	}

	@Override
	public void onClick(int id)
	{

	}

	@Override
	public void setEditMode(boolean isEditMode)
	{
		// Called through FragmentListener, and the label it sets here is also restored by
		// onCheckedChanged when the user returns to the profile tab.
		if(isEditMode) {
			title_right_tv.setText("保存");
		} else {
			title_right_tv.setText("编辑");
		}
		this.isEditMode = isEditMode;
	}

	@Override
	public void exitLogin(int type)
	{
		// Clears the stored login flag, then posts an ExitLoginBean carrying the given type on the
		// default EventBus before closing this activity.
		SPUtils.put(this, ContentConfig.USER_LOGIN, false);
		ExitLoginBean bean = new ExitLoginBean();
		bean.setLoginType(type);
		EventBus.getDefault().post(bean);
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only the post tab starts an activity for a result here, so only postFragment gets the
		// result.
		if(checkedId == R.id.enterprise_post_rdo){
			postFragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
