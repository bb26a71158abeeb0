/*
 * Home screen that combines a left navigation drawer with a grid of entry images and an ad banner.
 * onCreate binds the views, routes every clickable view to the single onClick switch, restores a
 * saved login from preferences, requests the ad list, starts location updates and then registers
 * with EventBus. The onEventMainThread overloads keep the drawer in step with login state. A
 * personal profile (login type 0) hides the enterprise entry and loads an avatar, an enterprise
 * profile (type 1) hides the personal entry, and a logout event restores both. The first ad list
 * received fills the banner and backs its click handling.
 */
package com.sylavik.windomemploy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylavik.windomemploy.R;
import com.sylavik.windomemploy.app.EnterpriseUserInfo;
import com.sylavik.windomemploy.app.UserInfo;
import com.sylavik.windomemploy.bean.AdvBean;
import com.sylavik.windomemploy.bean.EnterpriseLoginBean;
import com.sylavik.windomemploy.bean.ExitLoginBean;
import com.sylavik.windomemploy.bean.ResumeBean;
import com.sylavik.windomemploy.bean.UserLoginBean;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.config.UrlConfig;
import com.sylavik.windomemploy.impl.MyLocationListener;
import com.sylavik.windomemploy.utils.HttpUtil;
import com.sylavik.windomemploy.utils.SPUtils;
import com.sylavik.windomemploy.utils.StringUtil;
import com.sylavik.windomemploy.view.BannerView;
import com.sylavik.windomemploy.view.BannerViewPager;
import com.sylavik.windomemploy.view.CustomShapeImageView;
import com.sylavik.windomemploy.view.ResizableImageView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener,
        BannerViewPager.OnSimpleClickListener {

    /**
     * Mirrors the drawer's open state. Only the DrawerListener callbacks change it, and the menu
     * button reads it to choose between closeDrawers and openDrawer.
     */
    private boolean is_drawer_open;
    private DrawerLayout main_drawer;
    private LinearLayout slide_notice_essential_ll;
    private LinearLayout slide_contact_us_ll;
    private LinearLayout slide_feedback_ll;
    private LinearLayout slide_share_software_ll;
    private LinearLayout slide_user_icon_ll;
    private TextView main_drawer_username_tv;
    private CustomShapeImageView slide_user_icon_iv;
    private ImageView slide_content_menu_iv;
    private LinearLayout slide_home_page_ll;
    private LinearLayout slide_person_center_ll;
    private LinearLayout slide_enterprise_center_ll;

    private BannerView home_banner;// 轮播图广告
    private ResizableImageView home_map_find_job_iv;
    private ResizableImageView home_search_management_iv;
    private ResizableImageView home_search_technician_iv;
    private ResizableImageView home_search_part_time_job_iv;
    private ResizableImageView home_search_students_iv;
    private ResizableImageView home_job_training_iv;
    private ResizableImageView home_career_fair_iv;
    private ResizableImageView home_labour_employment_iv;

    /**
     * First ad list accepted by onEventMainThread. The banner slides are built from it in the same
     * order, so onSimpleClick can index it by slide position.
     */
    private List<AdvBean> response;
    /**
     * Created in initData, once the activity has a context. onDestroy calls stop on it, so it must
     * be set by then.
     */
    public LocationClient mLocationClient = null;
    /**
     * Registered on mLocationClient before the client is started.
     */
    public BDLocationListener myListener = new MyLocationListener();

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Every view registered in initAction lands here, and an id that is
        // not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.slide_home_page_ll:
                main_drawer.closeDrawers();
                break;
            // The avatar row opens the center matching the saved login type when the saved login
            // flag is true: 0 opens the personal center and any other value opens the enterprise
            // center. Without the flag it opens the login screen.
            case R.id.slide_user_icon_ll:
                if ((boolean) SPUtils.get(MainActivity.this,
                        ContentConfig.USER_LOGIN, false)) {
                    if ((int) SPUtils.get(MainActivity.this,
                            ContentConfig.LOGIN_TYPE, 0) == 0) {
                        startActivity(new Intent(this,
                                PersonCenterActivity.class));
                    } else {
                        startActivity(new Intent(this,
                                EnterpriseCenterActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // Unlike the avatar row, these two entries check only the login flag, not the login
            // type. initData and the profile handlers hide whichever entry does not match the
            // type.
            case R.id.slide_person_center_ll:
                if ((boolean) SPUtils.get(MainActivity.this,
                        ContentConfig.USER_LOGIN, false)) {
                    startActivity(new Intent(this, PersonCenterActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.slide_enterprise_center_ll:
                if ((boolean) SPUtils.get(MainActivity.this,
                        ContentConfig.USER_LOGIN, false)) {
                    startActivity(new Intent(this,
                            EnterpriseCenterActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // Both web pages pass a title string resource and a URL, looked up by key through
            // UrlConfig, to the shared WebViewActivity.
            case R.id.slide_notice_essential_ll:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("titleRes", R.string.notice_essential);
                bundle1.putString("url",
                        UrlConfig.getTranspath("NOTICE_ESSENTIAL"));
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.slide_contact_us_ll:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("titleRes", R.string.contact_us);
                bundle2.putString("url",
                        UrlConfig.getTranspath("CONTACT_US"));
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.slide_feedback_ll:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.slide_share_software_ll:
                startActivity(new Intent(this, ShareActivity.class));
                break;

            // Toggles the drawer using is_drawer_open, since the button itself keeps no state.
            case R.id.slide_content_menu_iv:
                if (is_drawer_open) {
                    main_drawer.closeDrawers();
                } else {
                    main_drawer.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.home_map_find_job_iv:
                startActivity(new Intent(this, MapFindJobActivity.class));
                break;
            // The four search tiles share PostListActivity and differ only in title and in the
            // t2id string, "1" to "4".
            case R.id.home_search_management_iv:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("titleRes", R.string.search_management);
                bundle3.putString("t2id", "1");
                Intent intent3 = new Intent(this, PostListActivity.class);
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            case R.id.home_search_technician_iv:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("titleRes", R.string.search_technician);
                bundle4.putString("t2id", "2");
                Intent intent4 = new Intent(this, PostListActivity.class);
                intent4.putExtras(bundle4);
                startActivity(intent4);
                break;
            case R.id.home_search_part_time_job_iv:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("titleRes", R.string.search_part_time_job);
                bundle5.putString("t2id", "3");
                Intent intent5 = new Intent(this, PostListActivity.class);
                intent5.putExtras(bundle5);
                startActivity(intent5);
                break;
            case R.id.home_search_students_iv:
                Bundle bundle6 = new Bundle();
                bundle6.putInt("titleRes", R.string.search_students);
                bundle6.putString("t2id", "4");
                Intent intent6 = new Intent(this, PostListActivity.class);
                intent6.putExtras(bundle6);
                startActivity(intent6);
                break;
            // The training, fair and labour tiles share CareerFairActivity and differ by title and
            // pid: "2", "1" and "3" respectively.
            case R.id.home_job_training_iv:
                Bundle bundle7 = new Bundle();
                bundle7.putInt("titleRes", R.string.job_training);
                bundle7.putString("pid", "2");
                Intent intent7 = new Intent(this, CareerFairActivity.class);
                intent7.putExtras(bundle7);
                startActivity(intent7);
                break;
            case R.id.home_career_fair_iv:
                Bundle bundle8 = new Bundle();
                bundle8.putInt("titleRes", R.string.career_fair);
                bundle8.putString("pid", "1");
                Intent intent8 = new Intent(this, CareerFairActivity.class);
                intent8.putExtras(bundle8);
                startActivity(intent8);
                break;
            case R.id.home_labour_employment_iv:
                Bundle bundle9 = new Bundle();
                bundle9.putInt("titleRes", R.string.labour_employment);
                bundle9.putString("pid", "3");
                Intent intent9 = new Intent(this, CareerFairActivity.class);
                intent9.putExtras(bundle9);
                startActivity(intent9);
                break;

            default:
                break;
        }

    }

    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Must run before initAction and initData, which dereference these fields. A layout without
     * one of these ids leaves that field null, and the failure shows up there.
     */
    protected void initUI() {
        main_drawer = (DrawerLayout) findViewById(R.id.main_drawer);
        slide_home_page_ll = (LinearLayout) findViewById(R.id.slide_home_page_ll);
        slide_person_center_ll = (LinearLayout) findViewById(R.id.slide_person_center_ll);
        slide_enterprise_center_ll = (LinearLayout) findViewById(R.id.slide_enterprise_center_ll);
        slide_notice_essential_ll = (LinearLayout) findViewById(R.id.slide_notice_essential_ll);
        slide_contact_us_ll = (LinearLayout) findViewById(R.id.slide_contact_us_ll);
        slide_feedback_ll = (LinearLayout) findViewById(R.id.slide_feedback_ll);
        slide_share_software_ll = (LinearLayout) findViewById(R.id.slide_share_software_ll);

        slide_user_icon_ll = (LinearLayout) findViewById(R.id.slide_user_icon_ll);
        main_drawer_username_tv = (TextView) findViewById(R.id.main_drawer_username_tv);
        slide_user_icon_iv = (CustomShapeImageView) findViewById(R.id.slide_user_icon_iv);
        slide_content_menu_iv = (ImageView) findViewById(R.id.slide_content_menu_iv);
        home_banner = (BannerView) findViewById(R.id.home_banner);
        home_map_find_job_iv = (ResizableImageView) findViewById(R.id.home_map_find_job_iv);
        home_search_management_iv = (ResizableImageView) findViewById(R.id.home_search_management_iv);
        home_search_technician_iv = (ResizableImageView) findViewById(R.id.home_search_technician_iv);
        home_search_part_time_job_iv = (ResizableImageView) findViewById(R.id.home_search_part_time_job_iv);
        home_search_students_iv = (ResizableImageView) findViewById(R.id.home_search_students_iv);
        home_job_training_iv = (ResizableImageView) findViewById(R.id.home_job_training_iv);
        home_career_fair_iv = (ResizableImageView) findViewById(R.id.home_career_fair_iv);
        home_labour_employment_iv = (ResizableImageView) findViewById(R.id.home_labour_employment_iv);

    }

    protected void initAction() {
        slide_home_page_ll.setOnClickListener(this);
        slide_person_center_ll.setOnClickListener(this);
        slide_enterprise_center_ll.setOnClickListener(this);
        slide_notice_essential_ll.setOnClickListener(this);
        slide_contact_us_ll.setOnClickListener(this);
        slide_feedback_ll.setOnClickListener(this);
        slide_share_software_ll.setOnClickListener(this);
        slide_user_icon_ll.setOnClickListener(this);
        // Only the open and closed transitions matter here; they keep is_drawer_open current for
        // the menu-button toggle.
        main_drawer.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int state) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                is_drawer_open = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                is_drawer_open = false;
            }

        });

        slide_content_menu_iv.setOnClickListener(this);
        home_map_find_job_iv.setOnClickListener(this);
        home_search_management_iv.setOnClickListener(this);
        home_search_technician_iv.setOnClickListener(this);
        home_search_part_time_job_iv.setOnClickListener(this);
        home_search_students_iv.setOnClickListener(this);
        home_job_training_iv.setOnClickListener(this);
        home_career_fair_iv.setOnClickListener(this);
        home_labour_employment_iv.setOnClickListener(this);
    }

    /**
     * Restores a saved session before any network call. With the login flag set, type 0 rebuilds
     * the personal login bean from the stored rand and uid, then parses the stored profile JSON as
     * a ResumeBean and puts both on UserInfo. Type 1 parses the same stored JSON as an
     * EnterpriseLoginBean for EnterpriseUserInfo. Each branch then calls its handler directly, so
     * the drawer reflects the session without waiting for an event.
     */
    protected void initData() {
        if ((boolean) SPUtils.get(MainActivity.this,
                ContentConfig.USER_LOGIN, false)) {
            if ((int) SPUtils.get(MainActivity.this,
                    ContentConfig.LOGIN_TYPE, 0) == 0) {
                UserLoginBean loginBean = new UserLoginBean();
                loginBean.setRand((String) SPUtils.get(
                        MainActivity.this, ContentConfig.LOGIN_RAND, ""));
                loginBean.setUid((String) SPUtils.get(MainActivity.this,
                        ContentConfig.LOGIN_UID, ""));
                // The ResumeBean handler reads this uid back to build the avatar URL, so it must
                // be set before that call.
                UserInfo.getInstence().setUserBean(loginBean);

                String profile = (String) SPUtils.get(
                        MainActivity.this, ContentConfig.USER_PROFILE, "");
                Gson gson = new Gson();
                ResumeBean userProfile = gson.fromJson(profile,
                        ResumeBean.class);
                UserInfo.getInstence().setUserProfile(userProfile);

                onEventMainThread(userProfile);
            } else if ((int) SPUtils.get(MainActivity.this,
                    ContentConfig.LOGIN_TYPE, 0) == 1) {
                String profile = (String) SPUtils.get(
                        MainActivity.this, ContentConfig.USER_PROFILE, "");
                Gson gson = new Gson();
                EnterpriseLoginBean userProfile = gson.fromJson(profile,
                        EnterpriseLoginBean.class);
                // The enterprise handler takes the name from this singleton rather than from its
                // argument, so the singleton must be filled first.
                EnterpriseUserInfo.getInstence().setUserProfile(userProfile);
                onEventMainThread(userProfile);
            }
        }
        getRequest();
        // 声明LocationClient类,设置声明一个LocationClient类实例并配置定位参数
        mLocationClient = new LocationClient(getApplicationContext());
        // Order: the listener is registered, initLocation applies the options, the client is
        // started, and only then is requestLocation issued.
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();
        mLocationClient.requestLocation();

    }

    /**
     * 设置相关参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        // 3000 ms between continuous location requests, so results keep arriving every three
        // seconds while the client runs.
        int span = 3000;
        option.setScanSpan(span);// 设置发起连续定位请求的间隔
        option.setIsNeedAddress(true);// 设置需要地址信息
        option.setOpenGps(true);// 设置使用gps
        option.setLocationNotify(true);// 设置当gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);// 设置需要位置语义化结果
        option.setIsNeedLocationPoiList(true);// 设置需要POI结果
        option.setIgnoreKillProcess(false);// 设置stop的时候是否杀死定位进程
        option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
        option.setEnableSimulateGps(false);// 设置是否需要过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * 获取广告
     */
    protected void getRequest() {
        // Fires the ad request. The List<AdvBean> type token matches the parameter of the handler
        // below that receives the parsed list.
        HttpUtil.getInstence().getRequest(
                this,
                UrlConfig.getTranspath("ADV"),
                false,
                new TypeToken<List<AdvBean>>() {
                }.getType());
    }

    public void onEventMainThread(List<AdvBean> response) {
        // Only the first non-null list is kept and shown, and later deliveries are ignored, so the
        // banner is built once. A null argument leaves response null and lets a later list
        // through.
        if (null == this.response) {
            this.response = response;
            initAdView(response);
        }
    }

    /**
     * 初始化首页广告轮播
     */
    public void initAdView(List<AdvBean> response) {

        // An empty or missing list leaves the banner untouched.
        if (response == null || response.size() <= 0) {
            return;
        }

        // Builds two parallel arrays with one slot per ad. Each slot gets that ad's logo URL and
        // the same placeholder image, so three ads give three URLs and three copies of
        // bg_default_43.
        BitmapDrawable[] imgPoster = new BitmapDrawable[response.size()];
        String[] urls = new String[response.size()];
        for (int i = 0; i < response.size(); i++) {
            AdvBean bean = response.get(i);
            urls[i] = bean.getLogo();
            imgPoster[i] = getBitmapDrawable(R.drawable.bg_default_43);
        }

        home_banner.setImgUrls(urls);
        home_banner.setData(imgPoster, this, true);
    }

    private BitmapDrawable getBitmapDrawable(int id) {
        // The cast requires the resource to be a bitmap drawable; any other drawable type throws
        // ClassCastException.
        return (BitmapDrawable) getResources().getDrawable(id);
    }

    /**
     * 广告轮播条目点击事件
     */
    @Override
    public void onSimpleClick(int position) {
        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
        // position is a slide index, and it is valid here because the banner was built from
        // response in list order.
        intent.putExtra("url", response.get(position).getUrl());
        intent.putExtra("titleRes", R.string.detail);
        startActivity(intent);
    }

    public void onEventMainThread(ResumeBean userProfile) {
        // Acts only for login type 0. It hides the enterprise entry, shows the profile name and
        // fetches the avatar from the US_GET_LOGO template with "@uid" replaced by the stored uid.
        if ((int) SPUtils.get(MainActivity.this, ContentConfig.LOGIN_TYPE, 0) == 0) {
            this.slide_enterprise_center_ll.setVisibility(View.GONE);
            this.main_drawer_username_tv.setText(userProfile.getName());
            HttpUtil.getInstence().getForStr(
                    this,
                    UrlConfig.getTranspath("US_GET_LOGO").replaceAll(
                            "@uid", UserInfo.getInstence().getUserBean().getUid()),
                    false, new HttpUtil.RequestForStr() {

                        @Override
                        public void onComplet(String data) {
                            // The response is a Base64 image. Empty data or the literal "0.gif" is
                            // skipped, and the current icon stays.
                            if (StringUtil.isNotEmpty(data) && !data.equals("0.gif")) {
                                byte[] decode = Base64.decode(data, Base64.DEFAULT);
                                slide_user_icon_iv.setImageBitmap(BitmapFactory
                                        .decodeByteArray(decode, 0, decode.length));
                            }
                        }

                    });
        } 

    }

    public void onEventMainThread(EnterpriseLoginBean enterpriseUserProfile) {
        // Acts only for login type 1. The displayed name comes from EnterpriseUserInfo, not from
        // the argument.
        if ((int) SPUtils.get(MainActivity.this, ContentConfig.LOGIN_TYPE, 0) == 1) {
            this.slide_person_center_ll.setVisibility(View.GONE);
            this.main_drawer_username_tv.setText(EnterpriseUserInfo
                    .getInstence().getUserProfile().getCname());
        }

    }


    public void onEventMainThread(ExitLoginBean exitLoginBean) {
        // Logout undoes both profile handlers: both center entries are shown again, and the name
        // label and avatar go back to their defaults.
        this.slide_enterprise_center_ll.setVisibility(View.VISIBLE);
        this.slide_person_center_ll.setVisibility(View.VISIBLE);
        this.main_drawer_username_tv.setText("登录/注册");
        slide_user_icon_iv.setImageResource(R.drawable.bg_default_head);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is created in initData, so this relies on onCreate having completed.
        mLocationClient.stop();
        // Unregistering is wrapped so that a failure there is only logged and does not stop
        // teardown.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. Views are bound before listeners are set and before initData, which
        // calls handlers that touch those views, and EventBus registration comes last.
        setContentView(getLayout());
        initUI();
        initAction();
        initData();
        EventBus.getDefault().register(this);
    }

}
