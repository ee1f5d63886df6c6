package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.LoginRegisterJobsTest.click;
import static com.branelix.youpin.jobs.LoginRegisterJobsTest.clickForToast;
import static com.branelix.youpin.jobs.LoginRegisterJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.activity.MyCommonProblemActivity;
import com.branelix.youpin.activity.MyExclusiveKefuActivity;
import com.branelix.youpin.activity.MyFeedbackActivity;
import com.branelix.youpin.activity.MyUpdateUsernameActivity;
import com.branelix.youpin.activity.PayPasswordActivity;
import com.branelix.youpin.activity.PayPasswordCodeActivity;
import com.branelix.youpin.activity.PersonCenterActivity;
import com.branelix.youpin.activity.SafetyCenterActivity;
import com.branelix.youpin.utils.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** 我的、个人资料、账户安全、帮助与客服: from the "My" tab's rows. */
public class AccountJobsTest extends AppTest {

    @Before
    public void settleClickGuard() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        FastClickUtil.isSlowClick();
    }

    static MainActivity myTab(String phone) throws Exception {
        MainActivity main = login(phone);
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(4)).setChecked(true);
        idle();
        return main;
    }

    static boolean shows(Activity a, String text) {
        return visibleTexts(a.getWindow().getDecorView()).contains(text);
    }

    /** The "更多服务" row of the My tab with this name. */
    static <T extends Activity> T row(MainActivity main, String name, Class<T> type) {
        ViewGroup rows = main.findViewById(R.id.my_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i)).getText().toString())) rows.getChildAt(i).performClick();
        }
        return next(main, type);
    }

    static PersonCenterActivity personCenter(MainActivity main) throws Exception {
        click(main, R.id.info_layout);
        PersonCenterActivity pc = next(main, PersonCenterActivity.class);
        waitUntil("profile", () -> ((TextView) pc.findViewById(R.id.activity_personal_info_textView_number)).length() > 0);
        return pc;
    }

    static void typeCode(Activity a, int id, String code) {
        find(a.findViewById(id), EditText.class).setText(code);
    }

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
        find(root, NumberPicker.class).setValue(1);
        clickText(root, "确定");
        idle();
    }

    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) root.performClick();
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
    }

    @Test
    public void myTabShowsTheUserAndProfileEditsNicknameAndSex() throws Exception {
        MainActivity main = myTab("13800000001");
        waitUntil("my tab", () -> shows(main, "张小明") && shows(main, "1000.00") && shows(main, "800"));

        PersonCenterActivity pc = personCenter(main);
        assertTrue(shows(pc, "张小明") && shows(pc, "男"));
        click(pc, R.id.layout_name);
        MyUpdateUsernameActivity name = next(pc, MyUpdateUsernameActivity.class);
        click(name, R.id.textview_ok);
        assertEquals("不能为空!", lastToast());
        type(name, R.id.edittext_input, "小明同学");
        click(name, R.id.textview_ok);
        shadowOf(pc).receiveResult(new Intent(pc, MyUpdateUsernameActivity.class), shadowOf(name).getResultCode(),
                shadowOf(name).getResultIntent());
        waitUntil("renamed", () -> "修改成功".equals(lastToast()));

        click(pc, R.id.layout_sex);
        pickSecond();
        waitUntil("sex", () -> shows(pc, "女"));

        PersonCenterActivity again = personCenter(main);
        assertTrue(shows(again, "小明同学") && shows(again, "女"));
    }

    @Test
    public void logoutFromProfileOpensLoginAndEndsTheSession() throws Exception {
        PersonCenterActivity pc = personCenter(myTab("13800000002"));
        click(pc, R.id.out_login);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        nextIntent(pc, LoginActivity.class);
        assertEquals("", MyApplication.getInstance().getBaseSharePreference().readUserId());
    }

    @Test
    public void setPayPasswordFromSafetyCenterWithSmsCode() throws Exception {
        SafetyCenterActivity safety = row(myTab("13800000002"), "账户安全", SafetyCenterActivity.class);
        click(safety, R.id.set_pay_password);
        PayPasswordCodeActivity codeScreen = next(safety, PayPasswordCodeActivity.class);
        type(codeScreen, R.id.telephone, "13800000002");
        assertEquals("验证码已发送!", clickForToast(codeScreen, R.id.button_getValidate));
        type(codeScreen, R.id.editText_validate, backend.smsCode("13800000002"));
        click(codeScreen, R.id.button_next);
        PayPasswordActivity pay = next(codeScreen, PayPasswordActivity.class);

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
        assertEquals("请填写反馈内容", clickForToast(feedback, R.id.btn_feedback));
        type(feedback, R.id.et_feedback, "希望多上新品");
        assertEquals("您的建议已提交!", clickForToast(feedback, R.id.btn_feedback));
        assertTrue(feedback.isFinishing());

        click(main, R.id.linear_common_problem);
        MyCommonProblemActivity help = next(main, MyCommonProblemActivity.class);
        waitUntil("article", () -> shows(help, "常见问题") && visibleTexts(help.getWindow().getDecorView()).size() > 2);

        click(main, R.id.fragment_my_contact);
        MyExclusiveKefuActivity kf = next(main, MyExclusiveKefuActivity.class);
        waitUntil("service contact", () -> shows(kf, "小优") && shows(kf, "4008001234") && shows(kf, "youpin_kf"));
    }
}
