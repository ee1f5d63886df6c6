/*
 * Exercises the login and register screens under Robolectric by building LoginActivity directly
 * and passing intents and activity results between screens by hand. Helpers type into fields,
 * click with fake time moved forward so the click guard accepts every click, and wait for the
 * toast that a request ends with. registerWithCode opens the register screen in register or
 * reset-password mode and requests the SMS code; tests then read that code back from backend.
 * Because FastClickUtil keeps its last click time between tests, the step marked @Before moves the
 * clock and records a click, so each test starts clear of earlier clicks.
 */
package com.branelix.youpin.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.CommonWebActivity;
import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.activity.MyTelQuickloginActivity;
import com.branelix.youpin.activity.RegisterActivity;
import com.branelix.youpin.activity.UserPrivacyAgreementActivity;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.view.CustomProgress;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** 登录与注册: register with an SMS code, phone quick login, remembered password, reset password from the login screen. */
public class LoginRegisterJobsTest extends AppTest {

    /** The click guard (FastClickUtil) remembers the last click across tests: settle it so the next click counts. */
    @Before
    public void settleClickGuard() {
        // Jumps far past any earlier click time; isSlowClick then stores the current time as the
        // last click, so the next click, two seconds later in fake time, is accepted.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        FastClickUtil.isSlowClick();
    }

    /**
     * A wrong id fails here with a ClassCastException or NullPointerException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** A click as the user makes it: apart from the last one (click guards), then what it posted runs. */
    static void click(Activity a, int id) {
        // Two seconds of fake time separate each click from the one before it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        a.findViewById(id).performClick();
        idle();
    }

    /** Clicks and waits for the toast the click's request ends with. */
    static String clickForToast(Activity a, int id) throws Exception {
        // The earlier toast is captured first so the wait ends only on a different message; a
        // request that answers with the same text as the previous toast would time out.
        String before = lastToast();
        click(a, id);
        waitUntil("toast", () -> lastToast() != null && !lastToast().equals(before));
        return lastToast();
    }

    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The register screen opened from the login screen, with the SMS code requested for this phone. */
    static RegisterActivity registerWithCode(LoginActivity login, int pageType, String phone) throws Exception {
        Intent intent;
        // pageType 0 goes through the register link and any other value through the
        // forgot-password link; both start RegisterActivity with the mode carried by that intent.
        if (pageType == 0) {
            click(login, R.id.activity_login_textView_goRegister);
            intent = nextIntent(login, RegisterActivity.class);
        } else {
            click(login, R.id.activity_login_textView_goPassword);
            intent = nextIntent(login, RegisterActivity.class);
        }
        // The activity is built from the captured intent because Robolectric only records started
        // activities and does not launch them.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(reg, R.id.activity_register_editText_username, phone);
        // The code request must succeed before any field is filled.
        assertEquals("发送成功", clickForToast(reg, R.id.activity_register_button_getValidate));
        return reg;
    }

    /**
     * Writes the same password into both fields, which the register screen compares.
     */
    static void fillPasswords(RegisterActivity reg, String code, String pwd) {
        type(reg, R.id.activity_register_editText_validate, code);
        type(reg, R.id.activity_register_editText_password, pwd);
        type(reg, R.id.activity_register_editText_password_again, pwd);
    }

    @Test
    public void registerWithSmsCodeThenLogInAsTheNewUser() throws Exception {
        LoginActivity login = loginScreen();
        String phone = "13900000021";
        RegisterActivity reg = registerWithCode(login, 0, phone);
        // backend.smsCode supplies the code sent for this phone in the step above.
        fillPasswords(reg, backend.smsCode(phone), "abc12345");
        assertEquals("注册成功", clickForToast(reg, R.id.activity_register_button_register));
        assertTrue(reg.isFinishing());

        // The register screen's result is delivered to the login screen by hand; the login screen
        // then shows the new phone number.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), shadowOf(reg).getResultCode(),
                shadowOf(reg).getResultIntent());
        assertEquals(phone, text(login, R.id.activity_login_editText_username));
        type(login, R.id.activity_login_editText_password, "abc12345");
        click(login, R.id.activity_login_button_login);
        // Waits until any activity has been started, then next asserts that it is MainActivity.
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        // The stored user id turns non-empty once the user data request after login has finished.
        waitUntil("user info", () -> !MyApplication.getInstance().getBaseSharePreference().readUserId().isEmpty());
    }

    @Test
    public void registerRulesAgreementWrongCodeAndTakenPhone() throws Exception {
        LoginActivity login = loginScreen();
        RegisterActivity reg = registerWithCode(login, 0, "13900000022");
        fillPasswords(reg, backend.smsCode("13900000022"), "abc12345");
        // The refusal comes on the click itself, so the toast is read without waiting.
        click(reg, R.id.activity_register_imageView_agree); // 取消同意
        click(reg, R.id.activity_register_button_register);
        assertEquals("请先阅读并接受《服务协议及隐私条款》！", lastToast());

        click(reg, R.id.activity_register_imageView_agree);
        // Changing only the confirm field makes the two passwords differ.
        type(reg, R.id.activity_register_editText_password_again, "abc123456");
        click(reg, R.id.activity_register_button_register);
        assertEquals("两次密码输入不一致！", lastToast());

        // A wrong code is checked by the backend, so this case has to wait for its toast.
        fillPasswords(reg, "000000", "abc12345");
        assertEquals("验证码错误", clickForToast(reg, R.id.activity_register_button_register));

        // A second register screen for a phone that is already registered; the refusal leaves that
        // screen open.
        RegisterActivity taken = registerWithCode(loginScreen(), 0, "13800000002");
        fillPasswords(taken, backend.smsCode("13800000002"), "abc12345");
        assertEquals("该手机号已注册", clickForToast(taken, R.id.activity_register_button_register));
        assertTrue(!taken.isFinishing());
    }

    @Test
    public void forgotPasswordFromLoginScreenSetsANewOne() throws Exception {
        // pageType 1 opens the screen in reset mode, where the register button submits the new
        // password.
        RegisterActivity reset = registerWithCode(loginScreen(), 1, "13800000003");
        fillPasswords(reset, backend.smsCode("13800000003"), "newpass1");
        assertEquals("成功", clickForToast(reset, R.id.activity_register_button_register));
        assertTrue(reset.isFinishing());

        LoginActivity login = loginScreen();
        type(login, R.id.activity_login_editText_username, "13800000003");
        // The old password is tried first and refused, which shows that the reset took effect.
        type(login, R.id.activity_login_editText_password, "123456");
        assertEquals("账号或密码错误", clickForToast(login, R.id.activity_login_button_login));
        type(login, R.id.activity_login_editText_password, "newpass1");
        click(login, R.id.activity_login_button_login);
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void phoneQuickLoginWithSmsCodeOpensMain() throws Exception {
        LoginActivity login = loginScreen();
        // image_tel_login opens the phone quick-login screen.
        click(login, R.id.image_tel_login);
        MyTelQuickloginActivity quick = next(login, MyTelQuickloginActivity.class);
        type(quick, R.id.edittext_tel, "13800000001");
        assertEquals("发送成功", clickForToast(quick, R.id.textview_gettelcode));
        type(quick, R.id.edittext_tel_code, "111111");
        // A wrong code is refused before the real code is tried.
        assertEquals("验证码错误", clickForToast(quick, R.id.btn_login));

        type(quick, R.id.edittext_tel_code, backend.smsCode("13800000001"));
        click(quick, R.id.btn_login);
        // Each poll advances the main looper by 200 ms of fake time, so the delayed finish fires
        // after about five polls (5 × 200 ms = 1 s).
        waitUntil("quick login", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // 登录成功 1 秒后才返回
            return quick.isFinishing();
        });
        // Only the quick-login screen's result code is handed back, with no data, after which the
        // login screen starts MainActivity.
        shadowOf(login).receiveResult(new Intent(login, MyTelQuickloginActivity.class), shadowOf(quick).getResultCode(), null);
        MainActivity main = next(login, MainActivity.class);
        waitUntil("user info", () -> "1".equals(MyApplication.getInstance().getBaseSharePreference().readUserId()));
        assertTrue(main != null);
    }

    @Test
    public void rememberedPasswordIsFilledInNextTimeUnlessTurnedOff() throws Exception {
        // Logging in with this account stores its credentials, so a new login screen fills in both
        // fields.
        login("13800000002");
        LoginActivity again = loginScreen();
        assertEquals("13800000002", text(again, R.id.activity_login_editText_username));
        assertEquals("123456", text(again, R.id.activity_login_editText_password));

        // This row turns remembering off; the next login screen then starts with an empty phone
        // field, and logging in with it only toasts.
        click(again, R.id.linear_jizhu_pwd);
        LoginActivity third = loginScreen();
        assertEquals("", text(third, R.id.activity_login_editText_username));
        click(third, R.id.activity_login_button_login);
        // The expected toast comes from the app's string resource rather than written-out text.
        assertEquals(third.getString(R.string.login_phone), lastToast());
        assertNull(shadowOf(third).getNextStartedActivity());
    }

    @Test
    public void thirdPartySignInNeverSignsInAndTheLoginScreenStays() throws Exception {
        LoginActivity login = loginScreen();
        // With neither client installed, each button only toasts.
        click(login, R.id.login_img_qq);
        assertEquals("请先安装QQ客户端！", lastToast());
        click(login, R.id.login_img_weixin);
        assertEquals("请安装微信客户端", lastToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering this package name with the package manager shadow makes the client count as
        // installed, so the button goes on to the sign-in step.
        shadowOf(login.getPackageManager()).installPackage(wechat);
        click(login, R.id.login_img_weixin);
        // The progress dialog closing marks the end of the attempt; no activity may have been
        // started.
        waitUntil("sign-in answer", () -> !CustomProgress.dialogIshowing()); // the stand-in answers: failed
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void agreementPagesFromTheLoginAndRegisterScreensAndLoginNeedsIt() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.activity_login_editText_username, "13800000001");
        type(login, R.id.activity_login_editText_password, "123456");
        // The agreement box on the login screen uses the register screen's id; unchecking it
        // refuses login at once.
        click(login, R.id.activity_register_imageView_agree); // 取消同意
        click(login, R.id.activity_login_button_login);
        assertEquals("请同意用户协议与隐私条款", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        click(login, R.id.activity_register_textView_agreement);
        UserPrivacyAgreementActivity privacy = next(login, UserPrivacyAgreementActivity.class);
        // AccountJobsTest.get fetches the URL the privacy page loaded, so the served HTML can be
        // checked.
        String url = shadowOf((WebView) privacy.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(AccountJobsTest.get(url).contains("<h3>隐私政策</h3>"));

        // The login screen stays usable, so its register link opens RegisterActivity, whose
        // agreement link then opens CommonWebActivity.
        click(login, R.id.activity_login_textView_goRegister);
        RegisterActivity reg = next(login, RegisterActivity.class);
        click(reg, R.id.activity_register_textView_agreement);
        CommonWebActivity web = next(reg, CommonWebActivity.class);
        assertTrue(AccountJobsTest.shows(web, "服务协议及隐私条款"));
        url = shadowOf((WebView) web.findViewById(R.id.common_webview)).getLastLoadedUrl();
        assertTrue(AccountJobsTest.get(url).contains("<h3>服务协议及隐私条款</h3>"));
    }
}
