package com.branelix.youpin.jobs;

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

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.InviteActivity;
import com.branelix.youpin.activity.MyMemberCenterActivity;
import com.branelix.youpin.activity.MyMembercenterPayActivity;

import org.junit.After;
import org.junit.Test;

/** VIP membership bought with the balance, and the invite screen's count of invited friends. */
public class MemberJobsTest extends AppTest {

    /** Runs what the last click posted (ButterKnife takes the next click only after that). */
    @After
    public void settle() {
        idle();
    }

    @Test
    public void buyVipWithTheBalance() throws Exception {
        MainActivity main = myTab("13800000001");
        MyMemberCenterActivity center = open(main, R.id.linear_memberCenter, MyMemberCenterActivity.class);
        View openButton = center.findViewById(R.id.textview_open);
        waitUntil("open button", () -> openButton.getVisibility() == View.VISIBLE && openButton.hasOnClickListeners());
        openButton.performClick();
        MyMembercenterPayActivity pay = next(center, MyMembercenterPayActivity.class);
        pay.findViewById(R.id.textview_pay).performClick();
        payPassword(pay, "123456");
        toast("购买成功");
        String rows = bill(main);
        assertTrue(rows, rows.contains("购买会员"));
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
}
