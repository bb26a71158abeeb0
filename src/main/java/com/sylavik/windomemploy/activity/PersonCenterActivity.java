/*
 * Shows a personal-centre screen whose radio group switches among three fragments (resume,
 * application records, saved posts) that share the container person_center_content. The resume
 * fragment is added first by initData; the other two are created only when their tab is first
 * picked, and later switches hide all existing fragments and show the chosen one. The title's
 * right-hand text button is shown only on the resume tab, where its clicks and the launching or
 * new intents are passed to the resume fragment. The fragments report back through
 * FragmentListener: setEditMode switches the button between "编辑" and "保存", and exitLogin logs the
 * user out.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.bean.ExitLoginBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.fragment.ApplyRecordFragment;
import com.sylavik.windomemploy.fragment.CollectRecordFragment;
import com.sylavik.windomemploy.fragment.ResumeFragment;
import com.sylavik.windomemploy.impl.FragmentListener;
import com.sylavik.windomemploy.utils.SPUtils;

import de.greenrobot.event.EventBus;

public class PersonCenterActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, FragmentListener {

    private RadioGroup	person_center_rdoGroup;

    /**
     * Tracks the selected tab, so onNewIntent and onClick forward to the resume fragment only
     * while it is showing.
     */
    private int			checkedId		= R.id.person_center_resume_rdo;
    /**
     * Remembered so that returning to the resume tab restores the button text that setEditMode
     * last set.
     */
    private boolean		isEditMode		= false;
    private ResumeFragment resumeFragment; // 我的简历	逻辑处理
    private ApplyRecordFragment applyRecordFragment; //投递记录	逻辑处理
    private CollectRecordFragment collectRecordFragment; // 职位收藏	逻辑处理
    /**
     * Reused by hideFragment, so onCheckedChanged must begin a new transaction before calling it.
     */
    private FragmentTransaction transaction;

    @Override
    protected int getLayout() {
	return R.layout.person_center_layout;
    }

    @Override
    protected void initUI() {
	person_center_rdoGroup = (RadioGroup) findViewById(R.id.person_center_rdoGroup);
	person_center_rdoGroup.setOnCheckedChangeListener(this);
	if(title_right_tv != null){
	    title_right_tv.setVisibility(View.VISIBLE);
	    title_right_tv.setText("注销");
	    title_right_tv.setOnClickListener(this);	
	}
    }

    @Override
    protected void initAction() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
	// Intents that arrive while another tab is showing are not passed to any fragment.
	if (checkedId == R.id.person_center_resume_rdo) {
	    resumeFragment.onNewIntent(intent);
	}
	super.onNewIntent(intent);
    }

    @Override
    protected void initData() {
	setTitle(R.string.person_center);
	FragmentManager fm = getSupportFragmentManager();
	FragmentTransaction transaction = fm.beginTransaction();
	resumeFragment = new ResumeFragment();
	// The resume fragment receives the launching intent; one recreated by onCheckedChanged does not.
	resumeFragment.setData2Init(getIntent());
	transaction.add(R.id.person_center_content, resumeFragment);
	transaction.commit();
	if(title_right_tv != null){
	    title_right_tv.setVisibility(View.VISIBLE);
	    title_right_tv.setText("编辑");	
	}
    }

    @Override
    protected void getRequest() {
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.title_right_tv:
	    if (checkedId == R.id.person_center_resume_rdo) {
		resumeFragment.onClick(v);
	    }
	    break;
	}
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
	// The field is updated first, so onClick and onNewIntent route by the new tab.
	this.checkedId = checkedId;
	transaction = getSupportFragmentManager().beginTransaction();
	// Hides every fragment created so far, so exactly one is visible once the add or show below is
	// committed.
	hideFragment();
	switch (checkedId) {
	case R.id.person_center_resume_rdo:
	    title_right_tv.setVisibility(View.VISIBLE);
	    if (isEditMode) {
		title_right_tv.setText("保存");
	    } else {
		title_right_tv.setText("编辑");
	    }
	    // A new fragment gets no setData2Init call here, unlike the one created in initData.
	    if (resumeFragment == null) {
		resumeFragment = new ResumeFragment();
		transaction.add(R.id.person_center_content, resumeFragment);
	    } else {
		transaction.show(resumeFragment);
	    }
	    break;
	case R.id.person_center_apply_record_rdo:
	    title_right_tv.setVisibility(View.GONE);
	    if (applyRecordFragment == null) {
		applyRecordFragment = new ApplyRecordFragment();
		transaction.add(R.id.person_center_content, applyRecordFragment);
	    } else {
		transaction.show(applyRecordFragment);
	    }
	    break;
	case R.id.person_center_collect_rdo:
	    title_right_tv.setVisibility(View.GONE);
	    if (collectRecordFragment == null) {
		collectRecordFragment = new CollectRecordFragment();
		transaction.add(R.id.person_center_content, collectRecordFragment);
	    } else {
		transaction.show(collectRecordFragment);
	    }
	    break;
	}
	transaction.commit();
    }

    private void hideFragment() {
	if (resumeFragment != null) {
	    transaction.hide(resumeFragment);
	}
	if (applyRecordFragment != null) {
	    transaction.hide(applyRecordFragment);
	}
	if (collectRecordFragment != null) {
	    transaction.hide(collectRecordFragment);
	}
    }

    @Override
    public void onClick(int id) {
    }

    @Override
    public void setEditMode(boolean isEditMode) {
	if (isEditMode) {
	    title_right_tv.setText("保存");
	} else {
	    title_right_tv.setText("编辑");
	}
	this.isEditMode = isEditMode;
    }
    
    @Override
    public void exitLogin(int type) {
	// The stored login flag is cleared before the event is posted, so subscribers that read it see
	// the logged-out state; finish then closes this screen.
	SPUtils.put(PersonCenterActivity.this, ContentConfig.USER_LOGIN, false);
	ExitLoginBean bean = new ExitLoginBean();
	bean.setLoginType(type);
	EventBus.getDefault().post(bean);
	finish();
    }

}
