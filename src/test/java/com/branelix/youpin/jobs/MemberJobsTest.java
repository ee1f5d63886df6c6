package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOut;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.row;
import static com.branelix.youpin.jobs.WalletJobsTest.bill;
import static com.branelix.youpin.jobs.WalletJobsTest.myTab;
import static com.branelix.youpin.jobs.WalletJobsTest.open;
import static com.branelix.youpin.jobs.WalletJobsTest.payPassword;
import static com.branelix.youpin.jobs.WalletJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.InviteActivity;
import com.branelix.youpin.activity.MyCodeownerActivity;
import com.branelix.youpin.activity.MyInviteDetailedActivity;
import com.branelix.youpin.activity.MyMemberCenterActivity;
import com.branelix.youpin.activity.MyMembercenterPayActivity;

import org.junit.Test;

/** VIP membership bought with the balance, the invite screen's invited friends and commission, the code-owner shop. */
public class MemberJobsTest extends AppTest {

    @Test
    public void buyVipWithTheBalance() throws Exception {
        MainActivity main = myTab("13800000001");
        MyMemberCenterActivity center = open(main, R.id.linear_memberCenter, MyMemberCenterActivity.class);
        View openButton = center.findViewById(R.id.textview_open);
        waitUntil("open button", () -> openButton.getVisibility() == View.VISIBLE && openButton.hasOnClickListeners());
        RecyclerView groups = center.findViewById(R.id.rv_memberGroup);
        laidOut(groups, 3);
        row(groups, 1).findViewById(R.id.linear_btn).performClick(); // 年度会员 199.00，九折
        MyMembercenterPayActivity pay = next(center, MyMembercenterPayActivity.class);
        assertEquals("¥179.1", ((TextView) pay.findViewById(R.id.textview_money)).getText().toString());
        pay.findViewById(R.id.textview_pay).performClick();
        payPassword(pay, "123456");
        toast("购买成功");
        String rows = bill(main);
        assertTrue(rows, rows.startsWith("-179.10 ") && rows.contains("购买会员 年度会员"));
        assertEquals("820.90", ((TextView) myTab("13800000001").findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void inviteShowsTheInvitedFriends() throws Exception {
        MainActivity main = myTab("13800000001");
        LinearLayout more = main.findViewById(R.id.my_layout);
        more.getChildAt(2).performClick();
        InviteActivity invite = next(main, InviteActivity.class);
        TextView count = invite.findViewById(R.id.textview_inviteFrientNum);
        waitUntil("invite count", () -> "2".contentEquals(count.getText()));
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void inviteDetailListsTheFriendsAndRefusesAnEmptyCommissionWithdrawal() throws Exception {
        MainActivity main = myTab("13800000001");
        ((LinearLayout) main.findViewById(R.id.my_layout)).getChildAt(2).performClick();
        InviteActivity invite = next(main, InviteActivity.class);
        invite.findViewById(R.id.linear_invite_detailed).performClick();
        MyInviteDetailedActivity detail = next(invite, MyInviteDetailedActivity.class);
        RecyclerView friends = detail.findViewById(R.id.rv);
        laidOut(friends, 2);
        assertTrue(visibleTexts(row(friends, 0)).contains("李小红"));
        assertTrue(visibleTexts(row(friends, 1)).contains("王大力"));
        TextView pending = detail.findViewById(R.id.textview_onTheWay_money);
        waitUntil("commission", () -> "0.00元".contentEquals(pending.getText()));
        View title = detail.findViewById(R.id.title_bar);
        for (View v : title.getTouchables()) if (v instanceof TextView && "提现".contentEquals(((TextView) v).getText())) v.performClick();
        toast("没有可提现的佣金");
    }

    @Test
    public void codeOwnerShopListsItsGoodsCodes() throws Exception {
        MainActivity main = myTab("13800000002"); // 已审核的码主
        MyCodeownerActivity shop = open(main, R.id.linear_goods_codenumber, MyCodeownerActivity.class);
        Fragment codes = shop.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = codes.getView().findViewById(R.id.rv);
        laidOut(rv, 1);
        assertTrue(visibleTexts(rv).toString(), visibleTexts(rv).containsAll(java.util.Arrays.asList("坚果礼盒", "¥59.00")));
    }
}
