/*
 * Drives the membership, invite and code-owner screens end to end under Robolectric against the
 * shared test backend, reusing the tap, wait, bill and toast helpers of the other job tests. Each
 * test signs in a test account through myTab or login, opens screens by clicking views or building
 * them directly, takes the screen each one started with next, and then checks texts, toasts and
 * ledger rows. The code-owner test first inserts extra goods and account-log rows so the shop's
 * totals go beyond the seeded data. The VIP test checks that paying from the balance lowers it and
 * removes the purchase offer.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.HomeGoodsJobsTest.click;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOut;
import static com.branelix.youpin.jobs.LoginRegisterJobsTest.type;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.clickText;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.row;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.tap;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.whole;
import static com.branelix.youpin.jobs.WalletJobsTest.bill;
import static com.branelix.youpin.jobs.WalletJobsTest.myTab;
import static com.branelix.youpin.jobs.WalletJobsTest.open;
import static com.branelix.youpin.jobs.WalletJobsTest.payPassword;
import static com.branelix.youpin.jobs.WalletJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.InviteActivity;
import com.branelix.youpin.activity.MyApplyCodeownerActivity;
import com.branelix.youpin.activity.MyCodeownerActivity;
import com.branelix.youpin.activity.MyOpenCodeownerActivity;
import com.branelix.youpin.activity.MyInviteDetailedActivity;
import com.branelix.youpin.activity.MyMemberCenterActivity;
import com.branelix.youpin.activity.MyMembercenterPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** VIP membership bought with the balance, the invite screen's invited friends and commission, the code-owner shop. */
public class MemberJobsTest extends AppTest {

    @Test
    public void buyVipWithTheBalance() throws Exception {
        MainActivity main = myTab("13800000001");
        MyMemberCenterActivity center = open(main, R.id.linear_memberCenter, MyMemberCenterActivity.class);
        View openButton = center.findViewById(R.id.textview_open);
        // Visibility alone is not enough, because the tap below needs a click listener attached,
        // so the wait covers both.
        waitUntil("open button", () -> openButton.getVisibility() == View.VISIBLE && openButton.hasOnClickListeners());
        ImageView head = center.findViewById(R.id.iv_userHeadicon);
        RecyclerView groups = center.findViewById(R.id.rv_memberGroup);
        // 名字与头像同一回应：名字到了，头像要么在加载（无图），要么已显示
        waitUntil("head picture and groups", () -> "张小明".contentEquals(((TextView) center.findViewById(R.id.textview_userName)).getText()) && head.getDrawable() != null && groups.getAdapter() != null);
        // Runs pending main-looper work so the group list is laid out before the fully-on-screen
        // checks.
        idle();
        assertTrue(groups.getChildCount() > 0 && whole(groups.getChildAt(0)) && whole(openButton)); // 头像不撑满屏：会员组和立即开通都在屏内
        tap(openButton, "立即开通￥18.90/1月"); // 月度会员 19.90，九五折
        // The first tap must already open the pay screen at the discounted price, and next returns
        // the screen that the center started.
        assertEquals("¥18.90", ((TextView) next(center, MyMembercenterPayActivity.class).findViewById(R.id.textview_money)).getText().toString());
        // The group list must lay out three rows, and row 0 is the monthly plan at the same 18.90.
        laidOut(groups, 3);
        assertTrue(visibleTexts(row(groups, 0)).contains("立即开通月度会员 ¥18.90/1月"));
        tap(row(groups, 0), "立即开通月度会员 ¥18.90/1月");
        MyMembercenterPayActivity pay = next(center, MyMembercenterPayActivity.class);
        assertEquals("¥18.90", ((TextView) pay.findViewById(R.id.textview_money)).getText().toString());
        // Paying asks for the six-digit pay password through the shared helper, and the success
        // toast is required afterwards.
        pay.findViewById(R.id.textview_pay).performClick();
        payPassword(pay, "123456");
        toast("购买成功");
        // bill returns the wallet ledger text, and the purchase must be its first row, as a charge
        // of -18.90.
        String rows = bill(main);
        assertTrue(rows, rows.startsWith("-18.90 ") && rows.contains("购买会员 月度会员"));
        // Re-opening the My tab reloads the balance: 981.10 is what remains of 1000.00 after
        // 18.90.
        assertEquals("981.10", ((TextView) myTab("13800000001").findViewById(R.id.tv_balance)).getText().toString());
        MyMemberCenterActivity member = open(main, R.id.linear_memberCenter, MyMemberCenterActivity.class);
        RecyclerView memberGroups = member.findViewById(R.id.rv_memberGroup);
        // As a member, the text under the name ends with the expiry wording instead of offering a
        // purchase.
        waitUntil("member", () -> memberGroups.getAdapter() != null && ((TextView) member.findViewById(R.id.textview_userNameBottomText)).getText().toString().endsWith("到期"));
        // Searches every visible text under the content root, so the offer must be gone from the
        // whole screen and not just from one view.
        assertFalse(visibleTexts(member.findViewById(android.R.id.content)).contains("立即开通￥18.90/1月"));
    }

    @Test
    public void inviteShowsTheInvitedFriends() throws Exception {
        MainActivity main = myTab("13800000001");
        LinearLayout more = main.findViewById(R.id.my_layout);
        // The third child of the My tab's layout opens the invite screen, so the test depends on
        // that position and not on an id.
        more.getChildAt(2).performClick();
        InviteActivity invite = next(main, InviteActivity.class);
        TextView count = invite.findViewById(R.id.textview_inviteFrientNum);
        // The friend count fills in asynchronously, and this account has two invited friends, both
        // listed in the next test.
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
        // Waits for two rows, one per invited friend, in the order the backend returns them.
        laidOut(friends, 2);
        assertTrue(visibleTexts(row(friends, 0)).contains("李小红"));
        assertTrue(visibleTexts(row(friends, 1)).contains("王大力"));
        TextView pending = detail.findViewById(R.id.textview_onTheWay_money);
        // Waiting for the pending commission to read zero means the figures have arrived before
        // the withdraw tap, so the refusal comes from the empty amount.
        waitUntil("commission", () -> "0.00元".contentEquals(pending.getText()));
        View title = detail.findViewById(R.id.title_bar);
        // The withdraw action has no id here, so the title bar's touchables are scanned and each
        // one whose text is the withdraw label is clicked.
        for (View v : title.getTouchables()) if (v instanceof TextView && "提现".contentEquals(((TextView) v).getText())) v.performClick();
        toast("没有可提现的佣金");
    }

    @Test
    public void codeOwnerShopListsItsGoodsCodes() throws Exception {
        // Inserts three extra goods for seller 1 with ids 901 to 903, which brings the shop's
        // total to 13 with the seeded goods.
        for (int i = 1; i <= 3; i++) backend.insert("goods", "id", "90" + i, "name", "码主新品" + i, "img", "g1.png", "sell_price", "9.00", "seller_id", "1");
        // Nine profit-share rows of 2.00 for user 2 add 18.00 to the income and, with the three
        // seeded rows, make 12 rows.
        for (int i = 1; i <= 9; i++) backend.insert("account_log", "id", "90" + i, "user_id", "2", "amount", "2.00", "note", "码主分润：码主新品");
        MainActivity main = myTab("13800000002"); // 已审核的码主
        TextView count = main.findViewById(R.id.textview_goods_codenumber), income = main.findViewById(R.id.textview_income);
        // 13 件商品、12 条利润，后台一页 10 条：第二页也算进去
        waitUntil("格子铺 and 收益", () -> "13".contentEquals(count.getText()) && "37.20".contentEquals(income.getText())); // 5.90+4.50+8.80+9×2
        MyCodeownerActivity shop = open(main, R.id.linear_goods_codenumber, MyCodeownerActivity.class);
        // The shop holds its tabs as fragments: index 0 is the goods-code list and index 1, once
        // the profit tab is tapped, is the profit list.
        Fragment codes = shop.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = codes.getView().findViewById(R.id.rv);
        laidOut(rv, 1);
        assertTrue(visibleTexts(rv).toString(), visibleTexts(rv).containsAll(java.util.Arrays.asList("坚果礼盒", "¥59.00")));
        // Switches to the profit tab by its label, and the qualified name picks the
        // HomeGoodsJobsTest tap that takes a label.
        HomeGoodsJobsTest.tap(shop.getWindow().getDecorView(), "利润");
        RecyclerView profit = shop.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv);
        laidOut(profit, 3);
        // Rows 0 and 2 must be seeded profit rows of 5.90 and 8.80, two of the amounts that make
        // up the 37.20 income.
        assertTrue(visibleTexts(row(profit, 0)).containsAll(java.util.Arrays.asList("码主分润：坚果礼盒", "获利: 5.90")));
        assertTrue(visibleTexts(row(profit, 2)).containsAll(java.util.Arrays.asList("码主分润：绿茶 200g", "获利: 8.80")));
    }

    @Test
    public void codeOwnerApplicationIsTypedAndSent() throws Exception {
        login("13800000001");
        MyOpenCodeownerActivity start = Robolectric.buildActivity(MyOpenCodeownerActivity.class).setup().get(); // 应用里没有页面打开它
        start.findViewById(R.id.textview_open_codeowner).performClick();
        MyApplyCodeownerActivity apply = next(start, MyApplyCodeownerActivity.class);
        // Every field except the address is typed here, and the address is chosen from a dialog
        // later, so the first send must fail.
        type(apply, R.id.edittext_userId, "1");
        type(apply, R.id.edittext_tel, "13800000001");
        type(apply, R.id.edittext_sex, "男");
        type(apply, R.id.edittext_detailed_address, "长安街 1 号");
        type(apply, R.id.edittext_number, "5");
        click(apply.findViewById(R.id.textview_open_codeowner));
        toast("您还有相关信息未填写"); // 「地址」只是提示，还没选
        click(apply.findViewById(R.id.textview_address));
        // Confirms the address picker with its default choice, which fills the last missing field.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(apply.findViewById(R.id.textview_open_codeowner));
        // The second send is accepted, and the answer says the application waits for review.
        toast("您已申请，请等待管理员审核");
    }
}
