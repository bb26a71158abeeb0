/*
 * Lets the user set three search filters and run a nearby company search from the current
 * location. Each filter row opens RangeActivity with its own request code. onActivityResult copies
 * the chosen label into that row and, for post type and industry, keeps the chosen id in typeid or
 * id. The search button posts location, range, both ids and the keyword to the COMPANY_LIST
 * endpoint. The parsed company list comes back to onEventMainThread, which shows a toast when it
 * is empty and otherwise hands it to EnterpriseOverlayActivity.
 */
package com.sylavik.windomemploy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.app.CustomApplication;
import com.sylavik.windomemploy.bean.CompanyDetailBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class MapFindJobActivity extends BaseActivity implements
        View.OnClickListener {

    private RelativeLayout map_find_job_postName_rl;
    private RelativeLayout map_find_job_career_rl;
    private RelativeLayout map_find_job_range_rl;
    private TextView map_find_job_postName_tv;
    private TextView map_find_job_post_careerName_tv;
    private TextView map_find_job_range_tv;
    private EditText map_find_job_keyWord_edt;
    private Button map_find_job_rearch_btn;
    /**
     * Post-type id sent as iid; it stays "0" until a post type is chosen.
     */
    private String typeid = "0";
    /**
     * Industry id sent as t1id; it stays "0" until an industry is chosen.
     */
    private String id = "0";

    @Override
    protected int getLayout() {
        return R.layout.map_find_job_layout;
    }

    @Override
    protected void initUI() {
        map_find_job_postName_rl = (RelativeLayout) findViewById(R.id.map_find_job_postName_rl);
        map_find_job_career_rl = (RelativeLayout) findViewById(R.id.map_find_job_career_rl);
        map_find_job_range_rl = (RelativeLayout) findViewById(R.id.map_find_job_range_rl);
        map_find_job_postName_tv = (TextView) findViewById(R.id.map_find_job_postName_tv);
        map_find_job_post_careerName_tv = (TextView) findViewById(R.id.map_find_job_post_careerName_tv);
        map_find_job_range_tv = (TextView) findViewById(R.id.map_find_job_range_tv);
        map_find_job_keyWord_edt = (EditText) findViewById(R.id.map_find_job_keyWord_edt);
        map_find_job_rearch_btn = (Button) findViewById(R.id.map_find_job_rearch_btn);

    }

    @Override
    protected void initAction() {
        map_find_job_postName_rl.setOnClickListener(this);
        map_find_job_career_rl.setOnClickListener(this);
        map_find_job_range_rl.setOnClickListener(this);
        map_find_job_rearch_btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitle(R.string.map_to_find_job);
    }

    @Override
    protected void getRequest() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // All three filter rows open RangeActivity and differ only by title resource and request
        // code. onActivityResult uses the request code to decide which row to fill.
        case R.id.map_find_job_postName_rl:
            Bundle bundle = new Bundle();
            bundle.putInt("titleRes", R.string.post_type);
            Intent intent = new Intent(MapFindJobActivity.this,
                    RangeActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, ContentConfig.REQUEST_POSTTYPE);
            break;
        case R.id.map_find_job_career_rl:
            Bundle bundle2 = new Bundle();
            bundle2.putInt("titleRes", R.string.industry_type);
            Intent intent2 = new Intent(MapFindJobActivity.this,
                    RangeActivity.class);
            intent2.putExtras(bundle2);
            startActivityForResult(intent2, ContentConfig.REQUEST_INDUSTRY);
            break;
        case R.id.map_find_job_range_rl:
            Bundle bundle3 = new Bundle();
            bundle3.putInt("titleRes", R.string.range_select);
            Intent intent3 = new Intent(MapFindJobActivity.this,
                    RangeActivity.class);
            intent3.putExtras(bundle3);
            startActivityForResult(intent3, ContentConfig.REQUEST_RANGE);
            break;
        case R.id.map_find_job_rearch_btn:
            RequestParams params = new RequestParams();
            // 经纬度去掉小数点后提交
            String wd = String.valueOf(CustomApplication.getInstance()
                    .getLocation().getLongitude());
            // Strips the decimal point from the string form and keeps every digit, so 116.404
            // becomes "116404" and 116.4 becomes "1164". The digit count therefore follows the
            // double's string form. wd carries the longitude and jd the latitude.
            wd = wd.substring(0, wd.indexOf("."))
                    + wd.substring(wd.indexOf(".") + 1);

            String jd = String.valueOf(CustomApplication
                    .getInstance().getLocation().getLatitude());
            jd = jd.substring(0, jd.indexOf(".")) + jd.substring(jd.indexOf(".") + 1);
            
            
            params.put("wd", wd);
            params.put("jd", jd);
            // Only the first character of the range label is sent: a label beginning with "3"
            // sends "3". The label must therefore start with a one-digit value.
            params.put("km", map_find_job_range_tv.getText().toString()
                    .substring(0, 1));
            params.put("iid", typeid);
            params.put("t1id", id);
            params.put("str", map_find_job_keyWord_edt.getText().toString());

            HttpUtil.getInstence().postRequest(
                    this,
                    UrlConfig.getTranspath("COMPANY_LIST"),
                    params,
                    true,
                    new TypeToken<List<CompanyDetailBean>>() {
                    }.getType());
            break;
        default:
            break;
        }
    }

    public void onEventMainThread(List<CompanyDetailBean> response) {
        // An empty list stays on this screen with a toast. Otherwise the cast needs the parsed
        // list to be Serializable at runtime so it can travel in the bundle.
        if (response.size() == 0) {
            ToastUtil.showShort(this, "附近无满足条件的工作！");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("companys", (Serializable) response);
            Intent intent = new Intent(MapFindJobActivity.this,
                    EnterpriseOverlayActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are used. The range result updates only the label, because the
        // search reads the range back from that label.
        if (resultCode == ContentConfig.RESULT_OK) {
            if (requestCode == ContentConfig.REQUEST_RANGE) {
                map_find_job_range_tv
                        .setText(data.getExtras().getString("resultStr"));
            } else if (requestCode == ContentConfig.REQUEST_POSTTYPE) {
                map_find_job_postName_tv.setText(data.getExtras().getString(
                        "resultStr"));
                typeid = data.getExtras().getString("typeid");
            } else if (requestCode == ContentConfig.REQUEST_INDUSTRY) {
                map_find_job_post_careerName_tv.setText(data.getExtras()
                        .getString("resultStr"));
                id = data.getExtras().getString("id");
            }
        }

    }

}
