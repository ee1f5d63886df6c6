/*
 * Runs the app's utility classes under Robolectric, so Android types such as EditText, Context and
 * Resources work off-device. Each test feeds fixed inputs and asserts exact output strings, so any
 * change to padding, separators, rounding or locale codes shows up as a failure. Two tests change
 * process-wide defaults, the default Locale and the default TimeZone, and restore them in finally
 * blocks so later tests see the original values. Item is the bean used for the JSON round trips.
 */
package com.branelix.youpin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.widget.EditText;

import com.branelix.youpin.alipay.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The rules the screens rest on: input checks, money and card formatting, parsing, language, time text. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void validationAcceptsOnlyWellFormedInput() {
        assertTrue(Validation.isPhoneNum("13812345678"));
        assertFalse(Validation.isPhoneNum("12812345678"));   // second digit 3-9
        assertFalse(Validation.isPhoneNum("1381234567"));    // 10 digits
        assertTrue(Validation.isCaptcha("123456"));
        assertFalse(Validation.isCaptcha("12a456"));
        assertTrue(Validation.isPassword("abc123"));
        assertFalse(Validation.isPassword("abc12"));         // under 6
        assertFalse(Validation.isPassword("abc 1234"));
        // 18-digit ID: check digit, real birth date, province code
        assertTrue(Validation.IDCardValidate("11010519491231002X"));
        assertTrue(Validation.IDCardValidate("11010519491231002x"));
        assertFalse(Validation.IDCardValidate("110105194912310021"));  // wrong check digit
        assertFalse(Validation.IDCardValidate("110105194902300020"));  // 30 Feb, check digit right
        assertFalse(Validation.IDCardValidate("990105194912310023"));  // no province 99
        // bank card: 16-19 digits passing Luhn
        assertTrue(Validation.checkBankCard("6222020200112233446"));
        assertFalse(Validation.checkBankCard("6222020200112233445"));
        assertFalse(Validation.checkBankCard("622202020011"));
        // A null card number must give false rather than throw.
        assertFalse(Validation.checkBankCard(null));
    }

    @Test
    public void bankNameComesFromTheCardPrefix() {
        assertEquals("中国工商银行·借记卡", BankCardUtils.getDetailNameOfBank("6222020200112233446"));
        // The spaced form of the card is still recognised, so the prefix lookup must not be thrown
        // off by the grouping spaces the card watcher inserts.
        assertEquals("中国农业银行·借记卡", BankCardUtils.getDetailNameOfBank("6228 4800 1122 3344 554"));
        // An unknown prefix gives a fallback name, never null.
        assertEquals("未知银行", BankCardUtils.getDetailNameOfBank("9999999999999999"));
    }

    @Test
    public void moneyIsTwoDecimalsRoundedHalfUpAndParsesBack() {
        assertEquals("12.35", NumberUtils.formatNumber(12.345));
        assertEquals("3.00", NumberUtils.formatNumber(3));
        // No thousands separator is expected, which keeps the output parseable by
        // Double.parseDouble.
        assertEquals("1234567.10", NumberUtils.formatNumber(1234567.1));
        // In double arithmetic 0.1 + 0.2 is 0.30000000000000004, and two-decimal formatting must
        // hide that error.
        assertEquals("0.30", NumberUtils.formatNumber(0.1 + 0.2));
        assertEquals(19.9, Double.parseDouble(NumberUtils.formatNumber(19.9)), 0);
    }

    @Test
    public void inputWatchersShapeMoneyAndCardNumbers() {
        // Each watcher rewrites the text inside setText, so reading getText right after setText
        // shows the reshaped value.
        Context context = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        EditText money = new EditText(context);
        money.addTextChangedListener(new MyTextWatcher(money));
        // The third decimal is cut off, not rounded: 12.345 becomes 12.34 here, while formatNumber
        // gives 12.35.
        money.setText("12.345");
        assertEquals("12.34", money.getText().toString());
        money.setText(".5");
        assertEquals("0.5", money.getText().toString());
        money.setText("007");
        assertEquals("7", money.getText().toString());

        EditText card = new EditText(context);
        card.addTextChangedListener(new BankTextWatcher(card));
        // The 20th digit is dropped, and the remaining 19 are grouped in fours, which leaves 3
        // digits in the last group.
        card.setText("62220202001122334466");   // 20 digits: cut to 19
        assertEquals("6222 0202 0011 2233 446", card.getText().toString());
    }

    @Test
    public void jsonParsingAndPayResult() {
        // The second object has no count key, so its count keeps the int default of 0.
        List<Item> list = FastJsonUtils.getObjectsList("[{\"goods_name\":\"a\",\"count\":2},{\"goods_name\":\"b\"}]", Item.class);
        assertEquals(2, list.size());
        assertEquals("a", list.get(0).getGoods_name());
        assertEquals(2, list.get(0).getCount());
        // Empty or malformed JSON gives an empty list from getObjectsList but null from
        // parseObject, so callers of parseObject must check for null.
        assertTrue(FastJsonUtils.getObjectsList("", Item.class).isEmpty());
        assertTrue(FastJsonUtils.getObjectsList("{broken", Item.class).isEmpty());
        assertNull(FastJsonUtils.parseObject("{broken", Item.class));
        assertEquals("b", FastJsonUtils.parseObject(FastJsonUtils.toJSONString(list.get(1)), Item.class).getGoods_name());

        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "6001");
        raw.put("result", "");
        raw.put("memo", "用户取消");
        // An empty result value must come back as "" and not as null.
        PayResult payResult = new PayResult(raw);
        assertEquals("6001", payResult.getResultStatus());
        assertEquals("", payResult.getResult());
    }

    @Test
    public void savedLanguageSwitchesTheContextLocale() {
        Context app = RuntimeEnvironment.getApplication();
        // setLocal changes the JVM default Locale (asserted below), so the old value is restored
        // in finally.
        Locale old = Locale.getDefault();
        try {
            LocalManageUtil.saveSelectLanguage(app, 2);   // 俄语
            // The saved index is read back through SPUtil, which shows both utilities use the same
            // stored value.
            assertEquals(2, SPUtil.getInstance(app).getSelectLanguage());
            assertEquals("ru", LocalManageUtil.setLocal(app).getResources().getConfiguration().locale.getLanguage());
            // setLocal also updates the resources of the context passed in, not only those of the
            // context it returns.
            assertEquals("ru", app.getResources().getConfiguration().locale.getLanguage());
            LocalManageUtil.saveSelectLanguage(app, 1);   // 中文
            assertEquals("zh", LocalManageUtil.setLocal(app).getResources().getConfiguration().locale.getLanguage());
            assertEquals("zh", Locale.getDefault().getLanguage());
            LocalManageUtil.saveSelectLanguage(app, 0);   // 跟随系统
            assertEquals(Resources.getSystem().getConfiguration().locale.getLanguage(),
                    LocalManageUtil.setLocal(app).getResources().getConfiguration().locale.getLanguage());
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void timeTextsOfCountdownsAndDates() {
        assertEquals("00分05秒", DateMethod.getSecondTime(5));
        assertEquals("00分45秒", DateMethod.getSecondTime(45));
        // 125 s is 0 h 2 min 5 s; only the seconds are zero-padded here, while at 3725 s (1 h 2
        // min 5 s) every field is padded, and these expectations pin that exact mix.
        assertEquals("0时2分05秒", DateMethod.getSecondTime(125));
        assertEquals("01时02分05秒", DateMethod.getSecondTime(3725));
        TimeZone old = TimeZone.getDefault();
        // The zone is pinned so that epoch-second conversions give fixed wall-clock text on any
        // machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // Timestamps are whole seconds held as strings, not milliseconds.
            assertEquals("1700000000", DateMethod.getDateToTimestamp("2023-11-15 06:13:20", "yyyy-MM-dd HH:mm:ss"));
            assertEquals("2023-11-15", DateMethod.getTimestampToDate("1700000000", "yyyy-MM-dd"));
            assertEquals("2023-11-15 06:13:20", TimeUtils.timestampConvertFormattimeAllPhp(1700000000L));
        } finally {
            TimeZone.setDefault(old);
        }
        // Tags are stripped, the script body is dropped entirely, and the entities &nbsp;, &lt;
        // and &amp; become a space, < and &.
        assertEquals("标题 a<b & 1", HtmlUtil.delHTMLTag("<p>标题&nbsp;<b>a&lt;b</b> &amp; 1</p><script>x()</script>", false));
    }

    /** A bean as the server's JSON names it. */
    public static class Item {
        /**
         * The implicit public no-arg constructor plus these getters and setters are what the JSON
         * utilities bind to, and the underscore field name matches the key in the JSON.
         */
        private String goods_name;
        private int count;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
