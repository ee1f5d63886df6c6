/*
 * Drives the account screens reached from the main screen's fifth tab through Robolectric, with
 * the backend answering the app's requests, and checks the toasts, the shown texts and the user
 * fields the backend stores. Shared helpers log in and open the tab, find a view by type or by
 * exact text, and pass a finished screen's result back to the screen that opened it by hand. The
 * tests that change a login password, a phone number or an avatar first register a number of their
 * own.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.LoginRegisterJobsTest.click;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.clickText;
import static com.branelix.youpin.jobs.LoginRegisterJobsTest.clickForToast;
import static com.branelix.youpin.jobs.LoginRegisterJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.FindPasswordActivity;
import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.activity.MoreLanguageActivity;
import com.branelix.youpin.activity.MyCommonProblem2Activity;
import com.branelix.youpin.activity.MyUpdatePwdActivity;
import com.branelix.youpin.activity.MyUpdateTelActivity;
import com.branelix.youpin.activity.NotificationSwitchActivity;
import com.branelix.youpin.activity.MyCommonProblemActivity;
import com.branelix.youpin.activity.MyExclusiveKefuActivity;
import com.branelix.youpin.activity.MyFeedbackActivity;
import com.branelix.youpin.activity.MyUpdateUsernameActivity;
import com.branelix.youpin.activity.PayPasswordActivity;
import com.branelix.youpin.activity.PayPasswordCodeActivity;
import com.branelix.youpin.activity.PersonCenterActivity;
import com.branelix.youpin.activity.SafetyCenterActivity;
import com.branelix.youpin.utils.FastClickUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

/** 我的、个人资料、账户安全、帮助与客服: from the "My" tab's rows. */
public class AccountJobsTest extends AppTest {

    /**
     * Runs before each test: moves Robolectric's system clock an hour forward and then calls
     * FastClickUtil.isSlowClick once, so the click guard has already been consulted at this clock
     * time before the test makes any click.
     */
    @Before
    public void settleClickGuard() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        FastClickUtil.isSlowClick();
    }

    /**
     * Logs in with the given number, selects the fifth radio button of the bottom bar by
     * setChecked rather than a click, and idles the main looper so the tab switch has run before
     * the caller looks at the screen.
     */
    static MainActivity myTab(String phone) throws Exception {
        MainActivity main = login(phone);
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(4)).setChecked(true);
        idle();
        return main;
    }

    /**
     * True only when one entry of visibleTexts equals the text exactly, because contains on the
     * collection does not match part of a longer string.
     */
    static boolean shows(Activity a, String text) {
        return visibleTexts(a.getWindow().getDecorView()).contains(text);
    }

    /** The "更多服务" row of the My tab with this name. */
    static <T extends Activity> T row(MainActivity main, String name, Class<T> type) {
        // Every child of my_layout is cast to TextView, so a child of any other type throws. Each
        // child whose text equals the name is clicked, with no stop after the first match, and
        // next then gives the screen of the asked type.
        ViewGroup rows = main.findViewById(R.id.my_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i)).getText().toString())) rows.getChildAt(i).performClick();
        }
        return next(main, type);
    }

    /**
     * Opens the profile from the info_layout row and waits until its number field has text, so
     * callers see the profile filled in rather than its empty layout.
     */
    static PersonCenterActivity personCenter(MainActivity main) throws Exception {
        click(main, R.id.info_layout);
        PersonCenterActivity pc = next(main, PersonCenterActivity.class);
        waitUntil("profile", () -> ((TextView) pc.findViewById(R.id.activity_personal_info_textView_number)).length() > 0);
        return pc;
    }

    /**
     * The id may name the EditText itself or a view holding one. find returns the first EditText
     * met depth first, and a view with none gives null and so a NullPointerException here.
     */
    static void typeCode(Activity a, int id, String code) {
        find(a.findViewById(id), EditText.class).setText(code);
    }

    /**
     * Searches depth first, parent before children and children in order: returns v itself when it
     * has the type, else the first match in its subtree, else null. Visibility is not checked,
     * unlike findText.
     */
    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            V e = find(((ViewGroup) v).getChildAt(i), type);
            if (e != null) return e;
        }
        return null;
    }

    /** Picks the second row of the picker dialog just shown, and confirms. */
    static void pickSecond() {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Value 1 is the second row when the picker's values start at 0. Only the first
        // NumberPicker found in the latest dialog is set.
        find(root, NumberPicker.class).setValue(1);
        clickText(root, "确定");
        idle();
    }

    @Test
    public void myTabShowsTheUserAndProfileEditsNicknameAndSex() throws Exception {
        MainActivity main = myTab("13800000001");
        // The account's name and both numbers must each show as a whole text. They are waited for
        // because the tab fills them in after it opens.
        waitUntil("my tab", () -> shows(main, "张小明") && shows(main, "1000.00") && shows(main, "800"));

        PersonCenterActivity pc = personCenter(main);
        assertTrue(shows(pc, "张小明") && shows(pc, "男"));
        click(pc, R.id.layout_name);
        MyUpdateUsernameActivity name = next(pc, MyUpdateUsernameActivity.class);
        // Confirming while the input is still empty gives the empty-input toast, and the screen
        // stays open for the retry below.
        click(name, R.id.textview_ok);
        assertEquals("不能为空!", lastToast());
        type(name, R.id.edittext_input, "小明同学");
        click(name, R.id.textview_ok);
        // The name screen's result is passed to the profile by hand through its shadow, and the
        // success toast is only awaited after that.
        shadowOf(pc).receiveResult(new Intent(pc, MyUpdateUsernameActivity.class), shadowOf(name).getResultCode(),
                shadowOf(name).getResultIntent());
        waitUntil("renamed", () -> "修改成功".equals(lastToast()));

        click(pc, R.id.layout_sex);
        // Picking the sex picker's second row is expected to show as 女 on the profile.
        pickSecond();
        waitUntil("sex", () -> shows(pc, "女"));

        // A new profile screen loads the user again, so the name and sex seen there come from the
        // backend and not from the first screen's fields.
        PersonCenterActivity again = personCenter(main);
        assertTrue(shows(again, "小明同学") && shows(again, "女"));
    }

    @Test
    public void logoutFromProfileOpensLoginAndEndsTheSession() throws Exception {
        PersonCenterActivity pc = personCenter(myTab("13800000002"));
        // Logging out asks for confirmation first. Pressing the dialog's positive button goes on,
        // and idle runs the work that the press posts.
        click(pc, R.id.out_login);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The session is checked as ended in two ways: the next screen started is the login
        // screen, and the stored user id is empty again.
        nextIntent(pc, LoginActivity.class);
        assertEquals("", MyApplication.getInstance().getBaseSharePreference().readUserId());
    }

    @Test
    public void setPayPasswordFromSafetyCenterWithSmsCode() throws Exception {
        SafetyCenterActivity safety = row(myTab("13800000002"), "账户安全", SafetyCenterActivity.class);
        click(safety, R.id.set_pay_password);
        PayPasswordCodeActivity codeScreen = next(safety, PayPasswordCodeActivity.class);
        // Two toasts come in order: asking for a code with no phone number, then going on with no
        // code. Asking for a code only succeeds after a number is typed.
        click(codeScreen, R.id.button_getValidate);
        assertEquals("请输入手机号！", lastToast());
        type(codeScreen, R.id.telephone, "13800000002");
        click(codeScreen, R.id.button_next);
        assertEquals("请输入验证码", lastToast());
        assertEquals("验证码已发送!", clickForToast(codeScreen, R.id.button_getValidate));
        // The typed code is the one the backend gives for this number after the request above, so
        // that request has to come first.
        type(codeScreen, R.id.editText_validate, backend.smsCode("13800000002"));
        click(codeScreen, R.id.button_next);
        PayPasswordActivity pay = next(codeScreen, PayPasswordActivity.class);

        // typeCode fills the EditText inside each code input. Two different six-digit codes give
        // the mismatch toast, while two equal codes give the success toast and the screen
        // finishes.
        typeCode(pay, R.id.icv, "246810");
        typeCode(pay, R.id.newIcv, "246801");
        click(pay, R.id.sure_setting);
        assertEquals(pay.getString(R.string.password_no_pair), lastToast());
        typeCode(pay, R.id.icv, "246810");
        typeCode(pay, R.id.newIcv, "246810");
        assertEquals(pay.getString(R.string.pay_password_success), clickForToast(pay, R.id.sure_setting));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void feedbackHelpArticleAndServiceContact() throws Exception {
        MainActivity main = myTab("13800000001");
        MyFeedbackActivity feedback = row(main, "意见反馈", MyFeedbackActivity.class);
        // Empty feedback is refused with a toast and the screen stays open. The filled-in feedback
        // is accepted and the screen finishes.
        assertEquals("请填写反馈内容", clickForToast(feedback, R.id.btn_feedback));
        type(feedback, R.id.et_feedback, "希望多上新品");
        assertEquals("您的建议已提交!", clickForToast(feedback, R.id.btn_feedback));
        assertTrue(feedback.isFinishing());

        click(main, R.id.linear_common_problem);
        MyCommonProblemActivity help = next(main, MyCommonProblemActivity.class);
        // Waits until the title shows and more than two texts show in all, so content beyond the
        // bare layout has been added.
        waitUntil("article", () -> shows(help, "常见问题") && visibleTexts(help.getWindow().getDecorView()).size() > 2);
        click(help, R.id.tv_seeDetails);
        MyCommonProblem2Activity detail = next(help, MyCommonProblem2Activity.class);
        assertTrue(shows(detail, "常见问题") && ((TextView) detail.findViewById(R.id.tv_time)).length() > 0);
        // The article body reaches the WebView through loadDataWithBaseURL. The shadow keeps the
        // last data passed, so the test can look for the article's text in it.
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("忘记密码"));

        click(main, R.id.fragment_my_contact);
        MyExclusiveKefuActivity kf = next(main, MyExclusiveKefuActivity.class);
        // The contact's name, phone number and handle are waited for rather than asserted, as they
        // show only after the screen has been filled in.
        waitUntil("service contact", () -> shows(kf, "小优") && shows(kf, "4008001234") && shows(kf, "youpin_kf"));
    }

    /** A fresh account (password 123456) for a job that changes it, made through the backend's own SMS and register routes. */
    static void newAccount(String phone) throws Exception {
        get("http://api.shop.example/index.php?controller=simple&action=_sendMobileCode&mobile=" + phone);
        get("http://shop.example/index.php?controller=theapi&action=regist&password=123456&mobile=" + phone
                + "&verify_code=" + backend.smsCode(phone));
    }

    /** A page or answer fetched through the backend, as the app's requests go. */
    static String get(String url) throws Exception {
        // getInputStream throws an IOException for an error status, so a failed step stops the
        // caller at that point. The whole body is read and decoded as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void layout(View root) {
        // Measures the view at exactly 1080 px wide and at most 1920 px high, then lays it out at
        // the measured height. A tree never laid out has no sizes, and a RecyclerView in it has no
        // row views yet for clickRow to find.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    @Test
    public void languageChoiceIsKeptAndRestartsTheAppInIt() throws Exception {
        // The default Locale is kept and put back in finally, since choosing a language may change
        // it for the whole JVM and so for later tests.
        Locale before = Locale.getDefault();
        try {
            MainActivity main = myTab("13800000001");
            MoreLanguageActivity lang = row(main, "多语言", MoreLanguageActivity.class);
            ((ListView) lang.findViewById(R.id.listView)).performItemClick(null, 3, 3); // English
            // The clock moves on two seconds between choosing the row and saving, so the save
            // click does not come right after the click before it in clock time.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            clickText(lang.getWindow().getDecorView(), "保存");
            // Saving starts MainActivity again with FLAG_ACTIVITY_CLEAR_TASK set. A new
            // MainActivity built from that intent shows that its resources now use English.
            Intent restart = nextIntent(lang, MainActivity.class);
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
            assertEquals("en", again.getResources().getConfiguration().getLocales().get(0).getLanguage());

            ((RadioButton) ((RadioGroup) again.findViewById(R.id.parent_layout)).getChildAt(4)).setChecked(true);
            idle();
            // The reopened language screen shows the check on row 3 and hides it on row 0, so the
            // choice was stored and read back. The rows come straight from the adapter's getView,
            // not from the list's laid-out children.
            MoreLanguageActivity reopened = row(again, "多语言", MoreLanguageActivity.class);
            ListView list = reopened.findViewById(R.id.listView);
            assertEquals(View.VISIBLE, list.getAdapter().getView(3, null, list).findViewById(R.id.language_check).getVisibility());
            assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.language_check).getVisibility());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void pushSwitchTurnsOffAndStaysOff() throws Exception {
        MainActivity main = myTab("13800000001");
        NotificationSwitchActivity push = row(main, "推送开关", NotificationSwitchActivity.class);
        SwitchButton on = push.findViewById(R.id.switch_button);
        assertTrue(on.isChecked());
        // A click on the switchView container turns the switch off. A new screen opened from the
        // same row must read it as off, and one more click turns it on again, as a third screen
        // confirms.
        click(push, R.id.switchView);
        assertTrue(!on.isChecked());
        NotificationSwitchActivity again = row(main, "推送开关", NotificationSwitchActivity.class);
        assertTrue(!((SwitchButton) again.findViewById(R.id.switch_button)).isChecked());
        click(again, R.id.switchView);
        assertTrue(((SwitchButton) row(main, "推送开关", NotificationSwitchActivity.class).findViewById(R.id.switch_button)).isChecked());
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndPreviewedInTheProfile() throws Exception {
        newAccount("13900000031");
        MainActivity main = myTab("13900000031");
        PersonCenterActivity pc = personCenter(main);
        // A 64 x 48 PNG is written to the app's cache directory, and its path is handed to gallery
        // before the album screen opens.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        gallery(pic.getPath());

        click(pc, R.id.layout_portrait);
        // The portrait row opens a sheet in a dialog. Its decor view is laid out by hand so that
        // its list rows exist before clickRow looks for the album entry.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(sheet);
        clickRow(sheet, "从相册选择");
        Intent pick = nextIntent(pc, PictureSelectorActivity.class);
        // The album screen is built from the intent the profile started, and it picks its first
        // grid item. Its result is then handed back to the profile by hand, and the upload toast
        // is awaited after that.
        PictureSelectorActivity album = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        find(album.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        waitUntil("picked", album::isFinishing);
        shadowOf(pc).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        waitUntil("uploaded", () -> "修改成功".equals(lastToast()));

        PersonCenterActivity again = personCenter(main);
        // Polls a fresh profile. Each pass clicks the avatar and takes the started preview intent
        // off the queue, and the wait ends once an extra holds a non-empty list whose first item's
        // path contains /upload/. The first item of any non-empty list extra is cast to
        // LocalMedia.
        waitUntil("avatar", () -> {
            click(again, R.id.circleImageView);
            Intent preview = shadowOf(again).getNextStartedActivity();
            if (preview == null) return false;
            for (String k : preview.getExtras().keySet()) {
                Object v = preview.getExtras().get(k);
                if (v instanceof List && !((List<?>) v).isEmpty()
                        && ((com.luck.picture.lib.entity.LocalMedia) ((List<?>) v).get(0)).getPath().contains("/upload/")) return true;
            }
            return false;
        });
    }

    /** Clicks the row of a list that shows this text (the row itself takes the click). */
    static void clickRow(View root, String text) {
        // findText gives null when no shown text matches, and the climb then throws. It also
        // throws when no ancestor is a RecyclerView, once getParent goes past the views.
        View v = findText(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The first visible text view showing exactly this text. */
    static View findText(View root, String text) {
        // An INVISIBLE or GONE view hides its whole subtree, so nothing beneath it is searched.
        // The text has to equal the TextView's whole text.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = findText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void birthdayPickedInTheProfileIsSaved() throws Exception {
        PersonCenterActivity pc = personCenter(myTab("13800000001"));
        click(pc, R.id.layout_birthday);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker months count from 0, so month 4 is May. The date 1990, 4, 20 therefore shows
        // as 1990-05-20, and the backend keeps it as 1990-05-20 00:00:00.
        find(picker, DatePicker.class).updateDate(1990, 4, 20);
        clickText(picker, "确定");
        waitUntil("saved", () -> "保存成功".equals(lastToast()));
        assertTrue(shows(pc, "1990-05-20"));
        assertEquals("1990-05-20 00:00:00", backend.userField("13800000001", "birthday"));
    }

    @Test
    public void clearCacheFromTheProfile() throws Exception {
        PersonCenterActivity pc = personCenter(myTab("13800000001"));
        click(pc, R.id.layout_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper on for a second of clock time. A plain idle would only run tasks
        // already due, not the delayed clearing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 清除在半秒后
        assertEquals(pc.getString(R.string.set_clear_cache_success), lastToast());
    }

    @Test
    public void changeLoginPasswordFromTheProfileWithAnSmsCode() throws Exception {
        newAccount("13900000032");
        PersonCenterActivity pc = personCenter(myTab("13900000032"));
        click(pc, R.id.layout_update_pwd);
        MyUpdatePwdActivity pwd = next(pc, MyUpdatePwdActivity.class);
        // The phone field is already filled in with the logged-in account's number.
        assertEquals("13900000032", ((TextView) pwd.findViewById(R.id.edittext_tel)).getText().toString());
        assertEquals("发送成功", clickForToast(pwd, R.id.textview_send_telcode));
        // With a wrong code and unequal passwords, the mismatch is reported first. Once the
        // passwords match, the code 000000 is refused, and only the backend's code is accepted.
        type(pwd, R.id.edittext_tel_code, "000000");
        type(pwd, R.id.edittext_new_pwd, "newpass9");
        type(pwd, R.id.edittext_confirm_new_pwd, "newpass8");
        click(pwd, R.id.textview_confirm);
        assertEquals("两次密码输入不一致！", lastToast());
        type(pwd, R.id.edittext_confirm_new_pwd, "newpass9");
        assertEquals("验证码错误", clickForToast(pwd, R.id.textview_confirm));
        type(pwd, R.id.edittext_tel_code, backend.smsCode("13900000032"));
        assertEquals("修改成功", clickForToast(pwd, R.id.textview_confirm));
        assertTrue(pwd.isFinishing());

        // A fresh login with the new password has to start a next screen, which shows the backend
        // took the change.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_editText_username, "13900000032");
        type(login, R.id.activity_login_editText_password, "newpass9");
        click(login, R.id.activity_login_button_login);
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void setWithdrawPasswordFromTheProfileWithAnSmsCode() throws Exception {
        PersonCenterActivity pc = personCenter(myTab("13800000002"));
        click(pc, R.id.layout_set_paypwd);
        MyUpdatePwdActivity pwd = next(pc, MyUpdatePwdActivity.class);
        assertEquals("发送成功", clickForToast(pwd, R.id.textview_send_telcode));
        type(pwd, R.id.edittext_tel_code, backend.smsCode("13800000002"));
        // A five-digit withdraw password is refused for its length. Six digits are accepted, and
        // the backend's tpw field holds them exactly as typed.
        type(pwd, R.id.edittext_new_pwd, "13579");
        type(pwd, R.id.edittext_confirm_new_pwd, "13579");
        click(pwd, R.id.textview_confirm);
        assertEquals("支付密码长度需要6位", lastToast());
        type(pwd, R.id.edittext_new_pwd, "135790");
        type(pwd, R.id.edittext_confirm_new_pwd, "135790");
        assertEquals("设置成功", clickForToast(pwd, R.id.textview_confirm));
        assertTrue(pwd.isFinishing());
        assertEquals("135790", backend.userField("13800000002", "tpw"));
    }

    @Test
    public void changePhoneNumberFromTheProfile() throws Exception {
        newAccount("13900000033");
        MainActivity main = myTab("13900000033");
        PersonCenterActivity pc = personCenter(main);
        click(pc, R.id.activity_personal_info_linearLayout_number);
        MyUpdateTelActivity tel = next(pc, MyUpdateTelActivity.class);
        // Three cases come in order: an empty number, then a number another account already has,
        // then a free number.
        click(tel, R.id.textview_confirm);
        assertEquals("您输入的手机号不能为空", lastToast());

        // 13800000001 belongs to a fixed account, so the change is refused as taken once the
        // result reaches the profile.
        type(tel, R.id.edittext_tel, "13800000001");
        click(tel, R.id.textview_confirm);
        shadowOf(pc).receiveResult(new Intent(pc, MyUpdateTelActivity.class), shadowOf(tel).getResultCode(), shadowOf(tel).getResultIntent());
        waitUntil("taken", () -> "该手机号已被使用".equals(lastToast()));

        click(pc, R.id.activity_personal_info_linearLayout_number);
        MyUpdateTelActivity tel2 = next(pc, MyUpdateTelActivity.class);
        type(tel2, R.id.edittext_tel, "13900000035");
        click(tel2, R.id.textview_confirm);
        shadowOf(pc).receiveResult(new Intent(pc, MyUpdateTelActivity.class), shadowOf(tel2).getResultCode(), shadowOf(tel2).getResultIntent());
        // The new number must show both on the profile that handled the result and on a fresh
        // profile screen.
        waitUntil("changed", () -> "修改成功".equals(lastToast()) && shows(pc, "13900000035"));
        PersonCenterActivity again = personCenter(main);
        assertTrue(shows(again, "13900000035"));
    }

    @Test
    public void changePasswordFromTheSafetyCenterWithAnSmsCode() throws Exception {
        newAccount("13900000034");
        SafetyCenterActivity safety = row(myTab("13900000034"), "账户安全", SafetyCenterActivity.class);
        click(safety, R.id.change_password);
        FindPasswordActivity find = next(safety, FindPasswordActivity.class);
        EditText phone = find.findViewById(R.id.activity_find_password_editText_username);
        assertEquals("13900000034", phone.getText().toString());
        shadowOf(find).setCurrentFocus(phone); // the user taps into the form (Robolectric keeps the focus here)
        assertEquals("验证码已发送!", clickForToast(find, R.id.activity_find_password_button_getValidate));
        // Without the repeated password the commit is refused first. Once it is typed, 000000 is
        // refused as a wrong code, and the backend's code then succeeds and leads to the login
        // screen.
        type(find, R.id.activity_find_password_editText_validate, "000000");
        type(find, R.id.activity_find_password_editText_password, "safe1234");
        click(find, R.id.activity_find_password_button_commit);
        assertEquals("请再次输入密码！", lastToast());
        type(find, R.id.activity_register_editText_password_again, "safe1234");
        assertEquals("验证码错误", clickForToast(find, R.id.activity_find_password_button_commit));
        type(find, R.id.activity_find_password_editText_validate, backend.smsCode("13900000034"));
        assertEquals("您已成功修改密码,请重新登录", clickForToast(find, R.id.activity_find_password_button_commit));
        nextIntent(find, LoginActivity.class);
        // The backend's password field holds the new password exactly as typed.
        assertEquals("safe1234", backend.userField("13900000034", "password"));
    }
}
