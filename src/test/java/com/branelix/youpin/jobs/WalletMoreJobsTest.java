package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.WalletJobsTest.myTab;
import static com.branelix.youpin.jobs.WalletJobsTest.open;
import static com.branelix.youpin.jobs.WalletJobsTest.toast;
import static com.branelix.youpin.jobs.WalletJobsTest.type;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.AddBankActivity2;
import com.branelix.youpin.activity.DepositListActivity;
import com.branelix.youpin.activity.IncomeActivity;
import com.branelix.youpin.activity.MyTixianActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** More wallet jobs: binding a bank card, the wallet log and withdrawals, exchanging goods for points. */
public class WalletMoreJobsTest extends AppTest {

    /** Runs what the last click posted (ButterKnife takes the next click only after that). */
    @After
    public void settle() {
        idle();
    }

    @Test
    public void bindBankCardFromTheMyTab() throws Exception {
        MainActivity main = myTab("13800000001");
        AddBankActivity2 add = open(main, R.id.fragment_my_bank, AddBankActivity2.class);
        type(add, R.id.card_name, "张小明");
        type(add, R.id.ids_edittext, "110101199001011234");
        type(add, R.id.card_number, "6225880000001231");
        type(add, R.id.phone_edittext, "13800000001");
        add.findViewById(R.id.bank_button_getCode).performClick();
        toast("验证码已发送");
        type(add, R.id.code_edittext, backend.smsCode("13800000001"));
        add.findViewById(R.id.next_step).performClick();
        toast("请校验并获取银行卡开户行！");
        idle();
        add.findViewById(R.id.card_bank_layout).performClick();
        idle();
        add.findViewById(R.id.next_step).performClick();
        toast("绑定成功");
        // 再开此页，卡已在列表里
        AddBankActivity2 again = open(main, R.id.fragment_my_bank, AddBankActivity2.class);
        idle();
        type(again, R.id.card_name, "张小明");
        type(again, R.id.ids_edittext, "110101199001011234");
        type(again, R.id.card_number, "6225880000001231");
        type(again, R.id.code_edittext, "1");
        again.findViewById(R.id.next_step).performClick();
        idle();
        again.findViewById(R.id.card_bank_layout).performClick();
        idle();
        waitUntil("cards listed", () -> { again.findViewById(R.id.next_step).performClick(); idle();
            return "此银行卡已经添加过了!".equals(lastToast()); });
    }

    @Test
    public void walletLogAndWithdrawalsShowAWithdrawal() throws Exception {
        MainActivity main = myTab("13800000001");
        MyTixianActivity tixian = open(main, R.id.textview_tixian, MyTixianActivity.class);
        type(tixian, R.id.edittext_money, "100");
        type(tixian, R.id.edittext_realName, "张小明");
        type(tixian, R.id.edittext_bankOfDeposit, "招商银行");
        type(tixian, R.id.edittext_bankCardNumber, "6225880000001234");
        tixian.findViewById(R.id.textview_ok).performClick();
        toast("提交成功");
        IncomeActivity income = open(main, R.id.layout_wallet, IncomeActivity.class);
        RecyclerView log = income.findViewById(R.id.activity_income_rv);
        waitUntil("log rows", () -> log.getChildCount() > 0);
        String rows = String.join(" ", visibleTexts(log));
        assertTrue(rows, rows.contains("提现") && rows.contains("-100.00"));
        // 提现记录：只有 DepositMoneyActivity 提交后打开它
        DepositListActivity list = Robolectric.buildActivity(DepositListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.activity_income_rv);
        waitUntil("withdraw rows", () -> rv.getChildCount() > 0);
        rows = String.join(" ", visibleTexts(rv));
        assertTrue(rows, rows.contains("张小明") && rows.contains("100.00") && rows.contains("未处理"));
    }
}
