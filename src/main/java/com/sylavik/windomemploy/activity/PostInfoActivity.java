/*
 * Shows one job post, fetched from the server by the "pid" extra, and offers applying, saving,
 * calling the company, company pages and deleting. Replies from HttpUtil.getRequest arrive through
 * onEventMainThread overloads chosen by type: PostInfoBean fills the screen, List<Manapreg> lists
 * received applications, and String carries apply or save results. For accounts stored with login
 * type 1, the top-right container is hidden and a delete button shown; that button is hidden again
 * when the post's cid is not the stored company cid. If such an account opens the screen with a
 * "FormApplyRecord" extra, the received applications are also loaded, and each one can be opened
 * or deleted. Delete calls use getForStr with callbacks instead of events.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.adapter.PostInfoApplyAdapter;
import com.sylavik.windomemploy.app.UserInfo;
import com.sylavik.windomemploy.bean.Manapreg;
import com.sylavik.windomemploy.bean.PostInfoBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.impl.OnItemDelete;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.SPUtils;
import com.sylavik.windomemploy.utils.StringUtil;
import com.sylavik.windomemploy.utils.ToastUtil;
import com.sylavik.windomemploy.view.ListViewInScrollView;

import java.util.List;

public class PostInfoActivity extends BaseActivity implements View.OnClickListener, OnItemDelete {

    private TextView		postinfo_name_tv;				// 岗位名称
    private TextView		postinfo_cname_tv;				// 招聘公司
    private TextView		postinfo_cnature_tv;			// 公司性质
    private TextView		postinfo_guimo_tv;				// 公司规模
    private TextView		postinfo_renshu_tv;				// 招聘人数
    private TextView		postinfo_createDate_tv;			// 发布日期
    private TextView		postinfo_area_tv;				// 工作地区
    private TextView		postinfo_yaoqiu_tv;				// 岗位要求
    private TextView		postinfo_caddress_tv;			// 公司地址
    private RelativeLayout	postinfo_cname_rl;				// 招聘公司
    private RelativeLayout	all_post_for_c_rl;				// 查看本店铺全部招聘信息
    private Button			postinfo_postreg_btn;			// 简历投递
    private Button			postinfo_interview_btn;			// 电话邀请
    private Button			postinfo_postdel_btn;			// 删除
    private ImageView		postinfo_addfav_iv;				// 收藏该职位
    private LinearLayout	postinfo_top_right_ll;			// 学员顶部右边容器
    private ListViewInScrollView postinfo_mana_slv;			// 管理_收到的求职简历
    private TextView		postinfo_mana_num_tv;			// 管理_收到的求职简历_数量
    private LinearLayout	postinfo_mana_ll;               // 管理_收到的求职简历_容器

    private PostInfoBean	response;
    private String			pid			= "";
    /**
     * Set when an apply (0) or save (1) request is sent, so the shared String event handler knows
     * which messages to show.
     */
    private int				requetTarget= 0;
    private PostInfoApplyAdapter adapter;
    /**
     * Set only by a non-empty applications reply; item clicks and onDelete index into it.
     */
    private List<Manapreg>list;

    @Override
    protected int getLayout() {
	return R.layout.postinfo_layout;
    }

    @Override
    protected void initUI() {
	postinfo_name_tv = (TextView) findViewById(R.id.postinfo_name_tv);
	postinfo_cname_tv = (TextView) findViewById(R.id.postinfo_cname_tv);
	postinfo_cnature_tv = (TextView) findViewById(R.id.postinfo_cnature_tv);
	postinfo_guimo_tv = (TextView) findViewById(R.id.postinfo_guimo_tv);
	postinfo_renshu_tv = (TextView) findViewById(R.id.postinfo_renshu_tv);
	postinfo_createDate_tv = (TextView) findViewById(R.id.postinfo_createDate_tv);
	postinfo_area_tv = (TextView) findViewById(R.id.postinfo_area_tv);
	postinfo_yaoqiu_tv = (TextView) findViewById(R.id.postinfo_yaoqiu_tv);
	postinfo_caddress_tv = (TextView) findViewById(R.id.postinfo_caddress_tv);
	postinfo_cname_rl = (RelativeLayout) findViewById(R.id.postinfo_cname_rl);
	all_post_for_c_rl = (RelativeLayout) findViewById(R.id.all_post_for_c_rl);
	postinfo_postreg_btn = (Button) findViewById(R.id.postinfo_postreg_btn);
	postinfo_interview_btn = (Button) findViewById(R.id.postinfo_interview_btn);
	postinfo_postdel_btn = (Button) findViewById(R.id.postinfo_postdel_btn);
	postinfo_addfav_iv = (ImageView) findViewById(R.id.postinfo_addfav_iv);
	postinfo_top_right_ll = (LinearLayout) findViewById(R.id.postinfo_top_right_ll);
	postinfo_mana_slv = (ListViewInScrollView) findViewById(R.id.postinfo_mana_slv);
	postinfo_mana_num_tv = (TextView) findViewById(R.id.postinfo_mana_num_tv);
	postinfo_mana_ll = (LinearLayout) findViewById(R.id.postinfo_mana_ll);
    }

    @Override
    protected void initAction() {
	postinfo_cname_rl.setOnClickListener(this);
	all_post_for_c_rl.setOnClickListener(this);
	postinfo_postreg_btn.setOnClickListener(this);
	postinfo_addfav_iv.setOnClickListener(this);
	postinfo_interview_btn.setOnClickListener(this);
	postinfo_postdel_btn.setOnClickListener(this);
	// Opens the applicant's resume in view-only mode, using the uid of the clicked row.
	postinfo_mana_slv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(PostInfoActivity.this, ResumeActivity.class);
		it.putExtra("isForLookOver", true);
		it.putExtra("uid", list.get(position).getUid());
		startActivity(it);
	    }
	});
    }

    @Override
    protected void onNewIntent(Intent intent) {
	// Replacing the stored intent makes later getIntent calls, such as the one passed to setResult
	// after a delete, refer to the new post.
	setIntent(intent);
	pid = intent.getExtras().getString("pid");
	getRequest();
    }

    @Override
    protected void initData() {
	setTitle(R.string.post_info);
	pid = getIntent().getExtras().getString("pid");
	getRequest();
	// Both conditions come from stored preferences: logged in, and login type 1.
	if ((Boolean) SPUtils.get(this, ContentConfig.USER_LOGIN, false) && (Integer) SPUtils.get(this, ContentConfig.LOGIN_TYPE, 0) == 1) {
	    postinfo_top_right_ll.setVisibility(View.GONE);
	    postinfo_postdel_btn.setVisibility(View.VISIBLE);
	    if (getIntent().hasExtra("FormApplyRecord")) {
		// The applications list is requested only for these accounts and only when the launching
		// intent carries "FormApplyRecord".
		HttpUtil.getInstence().getRequest(this, UrlConfig.getTranspath("MANA_REG").replaceAll("@id", pid), false, new TypeToken<List<Manapreg>>(){}.getType());
	    }
	}
    }

    @Override
    protected void getRequest() {
	HttpUtil.getInstence().getRequest(this, UrlConfig.getTranspath("POST_INFO").replaceAll("@pid", pid), true, PostInfoBean.class);
    }

    public void onEventMainThread(List<Manapreg> list) {
	// An empty reply changes nothing, so the list container keeps its current visibility and list
	// stays unset.
	if (list.size() > 0) {
	    postinfo_mana_ll.setVisibility(View.VISIBLE);
	    postinfo_mana_num_tv.setText("已收到的求职简历(共" + list.size() + ")份");
	    adapter = new PostInfoApplyAdapter(list, this, this);
	    postinfo_mana_slv.setAdapter(adapter);
	    this.list = list;
	}
    }

    public void onEventMainThread(PostInfoBean response) {
	if ((Boolean) SPUtils.get(this, ContentConfig.USER_LOGIN, false) && (Integer) SPUtils.get(this, ContentConfig.LOGIN_TYPE, 0) == 1) {
	    // The check hides delete for a post whose cid differs from the stored company cid. For
	    // example, with stored cid "7" and post cid "9" the button is hidden; with "7" it stays
	    // visible.
	    if (!response.getCid().equals(SPUtils.get(this, ContentConfig.COMPANY_CID, ""))) {
		postinfo_postdel_btn.setVisibility(View.GONE);
	    }
	}
	postinfo_name_tv.setText(response.getName());
	postinfo_cname_tv.setText(response.getCname());
	postinfo_cnature_tv.setText(response.getCnature());
	postinfo_guimo_tv.setText(response.getGuimo());
	postinfo_renshu_tv.setText(response.getRenshu());
	postinfo_createDate_tv.setText(response.getCreateDate());
	// Parts are joined with "-". Example: area1 "A", area2 "B", area3 "C" gives "A-B-C", and
	// without area3 "A-B".
	String area = "";
	if (StringUtil.isNotEmpty(response.getArea1())) {
	    area += response.getArea1() + "-";
	}
	if (StringUtil.isNotEmpty(response.getArea2())) {
	    area += response.getArea2() + "-";
	}
	if (StringUtil.isNotEmpty(response.getArea3())) {
	    area += response.getArea3();
	}
	if (area.endsWith("-")) {
	    area = area.substring(0, area.length() - 1);
	}
	postinfo_area_tv.setText(area);
	// Combines the post name, requirements and description on three lines.
	postinfo_yaoqiu_tv.setText("岗位名：" + response.getName() + "\n" + response.getYaoqiu() + "\n" + response.getDesc());
	postinfo_caddress_tv.setText(response.getCaddress());
	// Stored last; onClick reads response, so clicks before the first reply do nothing.
	this.response = response;
    }

    @Override
    public void onClick(View v) {
	// Ignores every click until the first detail reply has set response.
	if (response == null) {
	    return;
	}
	Bundle bundle = new Bundle();
	bundle.putString("cid", response.getCid());
	switch (v.getId()) {
	case R.id.postinfo_postreg_btn:
	    // 简历投递
	    if ((Boolean) SPUtils.get(this, ContentConfig.USER_LOGIN, false)) {
		// Fills the user's uid and rand and the post's pid and cid into the apply URL; the reply
		// comes back as a String event.
		String url = UrlConfig.getTranspath("POST_REG").replaceAll("@uid", UserInfo.getInstence().getUserBean().getUid()).replaceAll("@rand", UserInfo.getInstence().getUserBean().getRand())
			.replaceAll("@pid", response.getPid()).replaceAll("@cid", response.getCid());
		HttpUtil.getInstence().getRequest(this, url, true, String.class);
		requetTarget = 0;
	    } else {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	    }
	    break;
	case R.id.postinfo_interview_btn:
	    // 电话邀请面试官
	    if (StringUtil.isEmpty(response.getCtelphone())) {
		ToastUtil.showShort(this, "公司未提供电话信息！");
	    } else {
		Intent intent2 = new Intent();
		intent2.setAction(Intent.ACTION_CALL);
		intent2.setData(Uri.parse("tel:" + response.getCtelphone()));
		startActivity(intent2);
	    }
	    break;
	case R.id.postinfo_postdel_btn:
	    // 删除
	    HttpUtil.getInstence().getForStr(this, UrlConfig.getTranspath("POST_DEL").replaceAll("@pid", pid), true, new HttpUtil.RequestForStr() {
		@Override
		public void onComplet(String response) {
		    if (response.equals("0")) {
			ToastUtil.showShort(PostInfoActivity.this, "职位删除失败！");
		    } else if (response.equals("1")) {
			ToastUtil.showShort(PostInfoActivity.this, "职位删除成功！");
			// Returns the current intent as the result, then closes the screen.
			setResult(ContentConfig.RESULT_OK, getIntent());
			finish();
		    }
		}
	    });
	    break;
	case R.id.postinfo_addfav_iv:
	    // 收藏该职位
	    if ((Boolean) SPUtils.get(this, ContentConfig.USER_LOGIN, false)) {
		// Accounts with login type 1 can't save posts; their click does nothing.
		if ((Integer) SPUtils.get(this, ContentConfig.LOGIN_TYPE, 0) != 1) {
		    String url = UrlConfig.getTranspath("FAV_ADD").replaceAll("@uid", UserInfo.getInstence().getUserBean().getUid()).replaceAll("@pid", response.getPid());
		    HttpUtil.getInstence().getRequest(this, url, true, String.class);
		    requetTarget = 1;
		}
	    } else {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	    }
	    break;
	case R.id.postinfo_cname_rl:
	    // Both company screens receive the post's cid in the shared bundle.
	    Intent intent = new Intent(this, CompanyDetailActivity.class);
	    intent.putExtras(bundle);
	    startActivity(intent);
	    break;
	case R.id.all_post_for_c_rl:
	    Intent intent_all = new Intent(this, AllPostForCompanyActivity.class);
	    intent_all.putExtras(bundle);
	    startActivity(intent_all);
	    break;
	default:
	    break;
	}
    }

    public void onEventMainThread(String response) {
	// For either request, only the replies "0", "-1" and "1" show a message; anything else is
	// ignored.
	if (requetTarget == 0) {
	    if (response.equals("0")) {
		ToastUtil.showShort(this, "职位申请失败！");
	    }
	    if (response.equals("-1")) {
		ToastUtil.showShort(this, "您已申请过该职位！");
	    }
	    if (response.equals("1")) {
		ToastUtil.showShort(this, "职位申请成功！");
	    }
	} else if (requetTarget == 1) {
	    if (response.equals("0")) {
		ToastUtil.showShort(this, "职位收藏失败！");
	    }
	    if (response.equals("-1")) {
		ToastUtil.showShort(this, "您已收藏过该职位！");
	    }
	    if (response.equals("1")) {
		ToastUtil.showShort(this, "职位收藏成功！");
	    }
	}
    }

    /**
     * Called by PostInfoApplyAdapter, with position indexing the current list.
     */
    @Override
    public void onDelete(final int position) {
	// The row is captured when the request is sent, so an earlier removal cannot shift it.
	final Manapreg record = list.get(position);
	HttpUtil.getInstence().getForStr(this, UrlConfig.getTranspath("MANA_RG_DEL").replaceAll("@id", record.getRegid()), true, new HttpUtil.RequestForStr() {
	    @Override
	    public void onComplet(String response) {
		if (response.equals("0")) {
		    ToastUtil.showShort(PostInfoActivity.this, "删除记录失败！");
		} else if (response.equals("1")) {
		    // Removes the captured record itself, not an index, and then refreshes the adapter.
		    list.remove(record);
		    adapter.notifyDataSetChanged();
		    ToastUtil.showShort(PostInfoActivity.this, "删除记录成功！");
		}
	    }
	});
    }
}
