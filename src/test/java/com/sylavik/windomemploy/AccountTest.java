/*
 * Robolectric tests that drive the app's registration, login and logout screens through Phone
 * against the backend at web.root, set up through Backend. Each test takes a fresh phone number,
 * so each works with its own account, and its Phone is closed after it. Results are checked three
 * ways: by toasts, by visible views, and by what the app saved in SPUtils, which is then
 * cross-checked by querying the backend with the saved ids.
 */
package com.sylavik.windomemploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.sylavik.windomemploy.activity.EnterpriseCenterActivity;
import com.sylavik.windomemploy.activity.LoginActivity;
import com.sylavik.windomemploy.activity.MainActivity;
import com.sylavik.windomemploy.activity.PersonCenterActivity;
import com.sylavik.windomemploy.activity.RegisterActivity;
import com.sylavik.windomemploy.config.ContentConfig;
import com.sylavik.windomemploy.utils.SPUtils;
import com.sylavik.windomemploy.view.ImageTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration, login and logout of persons and companies. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    /**
     * Walks from the home drawer to the register screen, fills a valid phone and matching
     * passwords, ticks the terms and requests a code. It returns the register screen with the code
     * button disabled. Callers rely on the terms box being ticked and the code already sent.
     */
    private RegisterActivity openRegister(String tel) {
        phone.start(MainActivity.class);
        phone.click(R.id.slide_user_icon_ll);
        phone.follow(LoginActivity.class);
        phone.click(R.id.login_register_btn);
        RegisterActivity register = phone.follow(RegisterActivity.class);
        phone.type(R.id.register_phone_edt, tel);
        phone.type(R.id.register_psw_edt, "secret");
        phone.type(R.id.register_psw_again_edt, "secret");
        phone.click(R.id.register_terms_cb);
        phone.click(R.id.register_vcode_btn);
        // The code is sent by the backend, so the test waits for the confirmation toast before
        // anyone reads the code.
        phone.waitFor(() -> "请查收验证码!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.findViewById(R.id.register_vcode_btn).isEnabled());
        return register;
    }

    @Test
    public void aPersonRegistersWithTheTextedCodeAndIsLoggedIn() {
        String tel = Backend.newPhone();
        openRegister(tel);
        // Types a code certain to be wrong: 111111 if the real code is 000000, otherwise 000000.
        phone.type(R.id.register_vcode_edt, "000000".equals(Backend.smsCode(tel)) ? "111111" : "000000");
        phone.click(R.id.register_register_btn);
        phone.waitFor(() -> "验证码不正确！".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave the user logged out.
        assertFalse((Boolean) SPUtils.get(phone.top(), ContentConfig.USER_LOGIN, false));

        phone.type(R.id.register_vcode_edt, Backend.smsCode(tel));
        phone.click(R.id.register_register_btn);
        MainActivity main = phone.follow(MainActivity.class);
        assertTrue((Boolean) SPUtils.get(main, ContentConfig.USER_LOGIN, false));
        // Login type 0 marks a person, and the enterprise entry is hidden for them.
        assertEquals(0, SPUtils.get(main, ContentConfig.LOGIN_TYPE, -1));
        assertEquals(View.GONE, main.findViewById(R.id.slide_enterprise_center_ll).getVisibility());
        // Reads the profile back with the uid and rand saved at login, to prove the account holds
        // this phone.
        assertEquals(tel, Backend.object("/usinfo?uid=" + SPUtils.get(main, ContentConfig.LOGIN_UID, "")
                + "&rand=" + SPUtils.get(main, ContentConfig.LOGIN_RAND, "")).get("phone").getAsString());
    }

    @Test
    public void aCompanyRegistersAndIsLoggedIn() {
        String tel = Backend.newPhone();
        openRegister(tel);
        // Ticking the company box switches the same form to company registration, which gives
        // login type 1.
        phone.click(R.id.company_register_cb);
        phone.type(R.id.register_vcode_edt, Backend.smsCode(tel));
        phone.click(R.id.register_register_btn);
        MainActivity main = phone.follow(MainActivity.class);
        assertEquals(1, SPUtils.get(main, ContentConfig.LOGIN_TYPE, -1));
        assertEquals(View.GONE, main.findViewById(R.id.slide_person_center_ll).getVisibility());
        String cid = (String) SPUtils.get(main, ContentConfig.COMPANY_CID, "");
        assertEquals(tel, Backend.object("/companyinfo?cid=" + cid).get("telphone").getAsString());
    }

    @Test
    public void registrationRefusesBadPasswordsAndMissingTerms() {
        RegisterActivity register = openRegister(Backend.newPhone());
        // The passwords differ only in the last letter.
        phone.type(R.id.register_psw_again_edt, "secrex");
        phone.click(R.id.register_register_btn);
        assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
        // sec also differs from secret, yet the length message wins, so length is checked before
        // equality.
        phone.type(R.id.register_psw_again_edt, "sec");
        phone.click(R.id.register_register_btn);
        assertEquals("请输入4-20位确认密码！", ShadowToast.getTextOfLatestToast());
        phone.type(R.id.register_psw_again_edt, "secret");
        // The box was ticked in openRegister, so this click unticks it.
        phone.click(R.id.register_terms_cb);
        phone.click(R.id.register_register_btn);
        assertEquals("请确认阅读注册协议！", ShadowToast.getTextOfLatestToast());
        // None of the refusals leaves the register screen.
        assertFalse(register.isFinishing());
    }

    @Test
    public void aPersonLogsInRememberedAndSeesNameAndAvatarThenLogsOut() {
        String tel = Backend.newPhone();
        String[] login = Backend.person(tel, "李娜");
        // Uploads a blank 30×30 logo so the avatar has something other than the default head to
        // show.
        Backend.call("/usUpLogo?us.uid=" + login[0] + "&rand=" + login[1], "us.logo",
                ImageTools.bitmapToBase64(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        MainActivity main = phone.start(MainActivity.class);
        phone.click(R.id.slide_user_icon_ll);
        phone.follow(LoginActivity.class);
        phone.type(R.id.login_phone_edt, tel);
        phone.type(R.id.login_psw_edt, "wrong1");
        phone.click(R.id.login_login_btn);
        phone.waitFor(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));
        phone.type(R.id.login_psw_edt, "secret");
        phone.click(R.id.login_remember_psw_cb);
        phone.click(R.id.login_login_btn);
        // main on top means the login screen has closed back to the home screen.
        phone.waitFor(() -> main == phone.top() && "李娜".equals(phone.text(R.id.main_drawer_username_tv)));
        final ImageView avatar = (ImageView) main.findViewById(R.id.slide_user_icon_iv);
        // The avatar may arrive later than the name, so this waits until it no longer comes from
        // the default head drawable.
        phone.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.bg_default_head);

        phone.click(R.id.slide_user_icon_ll);
        phone.follow(PersonCenterActivity.class);
        phone.waitFor(() -> "李娜".equals(phone.text(R.id.resume_name_tv)));
        // The exit button is looked up on the person center, which is now the top screen.
        phone.click(phone.top().findViewById(R.id.resume_exitLogin_btn));
        assertEquals(main, phone.top());
        // Logout resets the drawer name and avatar and shows the enterprise entry again.
        assertEquals("登录/注册", phone.text(R.id.main_drawer_username_tv));
        assertEquals(R.drawable.bg_default_head, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.slide_enterprise_center_ll).getVisibility());

        // Once logged out, the person entry leads to login, which must show the remembered phone,
        // password and tick.
        phone.click(R.id.slide_person_center_ll);
        phone.follow(LoginActivity.class);
        assertEquals(tel, phone.text(R.id.login_phone_edt));
        assertEquals("secret", phone.text(R.id.login_psw_edt));
        assertTrue(((CheckBox) phone.top().findViewById(R.id.login_remember_psw_cb)).isChecked());
    }

    @Test
    public void aCompanyLogsInAndOut() {
        String tel = Backend.newPhone();
        Backend.company(tel, "登录测试公司");
        MainActivity main = phone.start(MainActivity.class);
        phone.click(R.id.slide_enterprise_center_ll);
        phone.follow(LoginActivity.class);
        // Seven digits fail the mobile check, and the refusal is immediate, so no wait is needed.
        phone.type(R.id.login_phone_edt, "1390000");
        phone.click(R.id.login_login_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.type(R.id.login_phone_edt, tel);
        // Three characters are below the four-character minimum.
        phone.type(R.id.login_psw_edt, "sec");
        phone.click(R.id.login_login_btn);
        assertEquals("请输入4-20位密码", ShadowToast.getTextOfLatestToast());
        phone.type(R.id.login_psw_edt, "secret");
        // Switches this login to the company account.
        phone.click(R.id.company_login_cb);
        phone.click(R.id.login_login_btn);
        phone.waitFor(() -> main == phone.top() && "登录测试公司".equals(phone.text(R.id.main_drawer_username_tv)));
        assertEquals(View.GONE, main.findViewById(R.id.slide_person_center_ll).getVisibility());

        phone.click(R.id.slide_enterprise_center_ll);
        phone.follow(EnterpriseCenterActivity.class);
        phone.waitFor(() -> "登录测试公司".equals(phone.text(R.id.enterprise_profile_cname_tv)));
        phone.click(R.id.profile_exitLogin_btn);
        assertEquals(main, phone.top());
        assertEquals("登录/注册", phone.text(R.id.main_drawer_username_tv));
        // A company logout unhides the person entry.
        assertNotEquals(View.GONE, main.findViewById(R.id.slide_person_center_ll).getVisibility());
    }
}
