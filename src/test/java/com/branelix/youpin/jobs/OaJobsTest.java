/*
 * Exercises the OA, device, Bluetooth and shop-authentication screens reached from the My tab,
 * under Robolectric with the shared test backend. Tests open screens through openFromMy or by
 * building activities with Robolectric. When a screen starts another for a result, the test
 * fetches the started Intent, builds the target activity from it and hands its result back with
 * receiveResult, as the system would. The static helpers at the end advance the simulated clock
 * past click guards, answer picker dialogs, feed a camera picture and a crop through the
 * invoice-photo flow, and read data counts or drawn text from views.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.AccountJobsTest.find;
import static com.branelix.youpin.jobs.CircleJobsTest.openFromMy;
import static com.branelix.youpin.jobs.CircleJobsTest.shows;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOut;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.row;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.backstage;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.choose;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.clickText;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.idPhotos;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.pictures;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.shopOfUser3;
import static com.branelix.youpin.jobs.ShopOpenJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.AddDeviceActivity;
import com.branelix.youpin.activity.AddGuaranteePhotoActivity;
import com.branelix.youpin.activity.BlueToothActivity;
import com.branelix.youpin.activity.CostAddActivity;
import com.branelix.youpin.activity.CostDetailsActivity;
import com.branelix.youpin.activity.CostFillActivity;
import com.branelix.youpin.activity.CostInformationActivity;
import com.branelix.youpin.activity.DeviceControlActivity;
import com.branelix.youpin.activity.OaStaffListActivity;
import com.branelix.youpin.activity.StaffListActivity;
import com.branelix.youpin.activity.WorkActivity;
import com.branelix.youpin.activity.shop.ShopAuthenticationActivity;
import com.branelix.youpin.activity.shop.ShopBackstageActivity;
import com.branelix.youpin.utils.FileUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** OA and devices from the "My" tab: attendance, cost claims, the organisation chart, devices, Bluetooth. */
public class OaJobsTest extends AppTest {

    @Test
    public void addDeviceByNumberAndItsChecks() throws Exception {
        MainActivity main = login("13800000001");
        AddDeviceActivity add = openFromMy(main, "添加设备", AddDeviceActivity.class);
        add.findViewById(R.id.sure_add).performClick();
        // With the number left empty, the add is refused with a prompt.
        assertEquals("请输入设备编号", lastToast());
        ((EditText) add.findViewById(R.id.device_number)).setText("D2002");
        ((EditText) add.findViewById(R.id.device_back)).setText("二楼水表");
        add.findViewById(R.id.sure_add).performClick();
        // A successful add finishes the screen, so the test waits for isFinishing before reading
        // the toast.
        waitUntil("added", add::isFinishing);
        assertEquals("添加成功", lastToast());
    }

    @Test
    public void aSwitchedDeviceCanBeSwitchedAgainAMinuteLater() throws Exception {
        login("13800000001");
        Bundle extras = new Bundle();
        // The test expects state 01 to start the device switched on, so the tap below switches it
        // off.
        extras.putString("state", "01");
        extras.putString("equipmentId", "D1001");
        DeviceControlActivity control = Robolectric.buildActivity(DeviceControlActivity.class, new Intent().putExtras(extras)).setup().get();
        tap(control.findViewById(R.id.switchView));
        waitUntil("off", () -> "已关闭".equals(lastToast()));
        View button = control.findViewById(R.id.switch_button);
        // Right after switching, the button is disabled.
        assertTrue(!button.isEnabled());
        // Advancing the main looper 61 seconds runs the delayed re-enable, one second past the
        // minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled() && control.findViewById(R.id.switchView).isEnabled());
    }

    @Test
    public void attendanceCalendarShowsTodayAndTheSignRecords() throws Exception {
        MainActivity main = login("13800000001");
        WorkActivity work = openFromMy(main, "考勤", WorkActivity.class);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: a month index of 10 shows as 11月, with no
        // zero padding.
        assertTrue(shows(work, c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月"));
        // Today must appear as year-month-day without padding, for example 2026-11-3.
        assertTrue(shows(work, c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH)));
        // Two record rows are required before both the sign-in and the sign-out words can show.
        laidOut(work.findViewById(R.id.recyclerView), 2);
        assertTrue(shows(work, "签到") && shows(work, "签退"));
    }

    @Test
    public void fileACostClaimWithAnInvoicePhotoThenFindItByDateAndOpenIt() throws Exception {
        MainActivity main = login("13800000003");
        CostInformationActivity list = openFromMy(main, "费用信息", CostInformationActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The list must hold one claim before filing, and it holds two afterwards.
        laidOut(rv, 1);
        ViewGroup bar = list.findViewById(R.id.title_bar);
        // The add button is taken as the title bar's last child, so changing the bar's children
        // changes what gets clicked.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        CostFillActivity fill = next(list, CostFillActivity.class);
        click(fill, R.id.cardLayout2);
        pickRow(1); // 费用类型：提现
        click(fill, R.id.cardLayout3);
        // DatePicker months are zero-based, so (2026, 10, 3) is 3 November 2026, which later shows
        // as 2026-11-03.
        pickDate(2026, 10, 3);
        click(fill, R.id.cardLayout4);
        // The amount goes into the dialog that the card opens, and 88.5 later shows as 88.50 on
        // the details screen.
        View amount = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) amount.findViewById(R.id.dialog_edit_phone)).setText("88.5");
        amount.findViewById(R.id.dialog_ok).performClick();
        click(fill, R.id.cardLayout5);
        pickRow(0); // 用途：出差
        click(fill, R.id.select_people);
        // nextIntent returns the started Intent instead of a screen, so the staff picker can be
        // built from it and its result passed back to the form.
        Intent pick = nextIntent(fill, StaffListActivity.class);
        StaffListActivity staff = Robolectric.buildActivity(StaffListActivity.class, pick).setup().get();
        RecyclerView staffList = staff.findViewById(R.id.Oa_RecyclerView);
        laidOut(staffList, 3);
        row(staffList, 1).performClick(); // 李小红 approves
        // Delivers the picker's result to the form as the system would after
        // startActivityForResult.
        shadowOf(fill).receiveResult(pick, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());

        click(fill, R.id.text_submit);
        // Everything except the invoice photo is filled, so the submit is refused for the missing
        // voucher.
        assertEquals("报销凭证不能为空!", lastToast());
        takeInvoicePhoto(fill);
        assertTrue(shows(fill, "已选择"));
        click(fill, R.id.text_submit);
        waitUntil("filed", fill::isFinishing);
        assertEquals("您的申请已提交,请耐心等待审核!", lastToast());

        waitUntil("listed", () -> count(rv) == 2); // with 广州出差高铁 of 2024-05-06
        assertTrue(list.findViewById(R.id.the_start_time).getLeft() < list.findViewById(R.id.the_end_time).getLeft()); // start box before end box, in one row
        click(list, R.id.the_end_time); // the end first: the start box holds only its hint
        // Month index 10 is November, so the query range becomes 2026-11-01 to 2026-11-30, which
        // leaves out the 2024 claim.
        pickDate(2026, 10, 30);
        click(list, R.id.the_start_time);
        pickDate(2026, 10, 1);
        click(list, R.id.query_button);
        waitUntil("November only", () -> count(rv) == 1);
        assertTrue(shows(list, "2026-11-01") && shows(list, "2026-11-30"));
        // Advances the clock so the row tap is not taken for a fast repeat of the query click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row(rv, 0).performClick();
        CostDetailsActivity details = next(list, CostDetailsActivity.class);
        // Details load asynchronously, and a non-empty amount shows they arrived before the field
        // checks.
        waitUntil("details", () -> ((TextView) details.findViewById(R.id.text_money)).length() > 0);
        // Each expected text is also the assertion message, so a failure names the missing value.
        for (String s : new String[]{"王大力", "提现", "2026-11-03", "88.50", "出差", "已上传", "李小红"}) assertTrue(s, shows(details, s));
    }

    @Test
    public void costListFiltersByApplicantAndStatus() throws Exception {
        MainActivity main = login("13800000001");
        CostInformationActivity list = openFromMy(main, "费用信息", CostInformationActivity.class);
        // This account has filed no claims, so its own list starts with the empty view.
        waitUntil("own claims: none", () -> list.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        // The applicant tab opens the staff picker; row 2 is chosen below and its result handed
        // back, which lists that person's claim.
        click(list, R.id.tabLayout1);
        Intent pick = nextIntent(list, StaffListActivity.class);
        StaffListActivity staff = Robolectric.buildActivity(StaffListActivity.class, pick).setup().get();
        RecyclerView staffList = staff.findViewById(R.id.Oa_RecyclerView);
        laidOut(staffList, 3);
        row(staffList, 2).performClick();
        shadowOf(list).receiveResult(pick, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        laidOut(rv, 1);
        row(rv, 0);
        assertTrue(shows(list, "广州出差高铁"));
        click(list, R.id.tabLayout2);
        // The status tab opens a popup window, and its list is taken from the latest popup that
        // Robolectric recorded.
        ListView statuses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        // Position 1 is the approved status, and the chosen applicant has no approved claims, so
        // the empty view must return.
        statuses.performItemClick(null, 1, 1); // 已审核
        // Runs main-looper work delayed by up to 400 ms before the wait on the empty view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitUntil("none approved", () -> list.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void costAddScreenOpensWithABlankClaimRow() throws Exception {
        login("13800000003");
        CostAddActivity add = Robolectric.buildActivity(CostAddActivity.class).setup().get(); // nothing in the app opens it
        laidOut(add.findViewById(R.id.recyclerView), 1);
        assertTrue(shows(add, "报销用途") && !shows(add, "取消"));
    }

    @Test
    public void orgChartDepartmentsLeadToStaffAndTheStaffSearch() throws Exception {
        MainActivity main = login("13800000001");
        OaStaffListActivity org = openFromMy(main, "组织架构", OaStaffListActivity.class);
        ListView depts = org.findViewById(R.id.department_list);
        // Two top-level departments load first, and clicking position 1 replaces them with that
        // department's single sub-department.
        waitUntil("departments", () -> depts.getAdapter().getCount() == 2 && shows(org, "销售部"));
        depts.performItemClick(null, 1, 1);
        waitUntil("sub-departments", () -> shows(org, "华南销售组") && depts.getAdapter().getCount() == 1);
        // Clicking the sub-department lists its two staff in the recycler view, and the third
        // staff member must not appear.
        depts.performItemClick(null, 0, 0);
        laidOut(org.findViewById(R.id.Oa_RecyclerView), 2);
        assertTrue(shows(org, "李小红") && shows(org, "王大力") && !shows(org, "张小明"));
        RecyclerView staff = org.findViewById(R.id.Oa_RecyclerView);
        // Forces a fresh layout pass so the icon has its final size before it is measured.
        staff.requestLayout();
        idle();
        View icon = staff.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.crm_icon);
        // The icon must be fully on screen and 48 dp wide, converted with the display density and
        // rounded, for example 96 px at density 2.
        assertTrue(HomeGoodsJobsTest.whole(icon) && icon.getWidth() == Math.round(48 * icon.getResources().getDisplayMetrics().density));
        assertEquals(java.util.Collections.singletonList("小红"), drawn(icon)); // 李小红 的头像画名字后两个字

        org.findViewById(R.id.main_search).performClick();
        StaffListActivity search = next(org, StaffListActivity.class);
        RecyclerView rv = search.findViewById(R.id.Oa_RecyclerView);
        laidOut(rv, 3);
        ((EditText) search.findViewById(R.id.edit_search)).setText("李小");
        // Searching part of a name must leave exactly one staff record; count reads the adapter
        // data and not the laid-out rows.
        search.findViewById(R.id.search_button).performClick();
        waitUntil("found", () -> count(rv) == 1);
        laidOut(rv, 1);
        // The one result found must show the matching person's phone number.
        assertTrue(shows(search, "13800000002"));
    }

    @Test
    public void bluetoothSwitchesOnAndListsTheDevicesTheClientReports() throws Exception {
        // The connect and scan permissions are granted up front so the screen goes ahead without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        Set<BluetoothDevice> near = new HashSet<>();
        near.add(device("00:11:22:33:44:55", "水表网关", BluetoothDevice.DEVICE_TYPE_LE));
        near.add(device("66:77:88:99:AA:BB", "耳机", BluetoothDevice.DEVICE_TYPE_CLASSIC));
        // The shadow adapter reports the two devices, one low-energy and one classic, as bonded,
        // and the screen must list both after its scans.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(near);
        MainActivity main = login("13800000001");
        BlueToothActivity bt = openFromMy(main, "蓝牙", BlueToothActivity.class);
        assertTrue(shows(bt, "开启后可被附近的蓝牙设备发现"));
        // The first tap on the layout switches Bluetooth on, and the second tap below switches it
        // off again.
        bt.findViewById(R.id.bluetooth_layout).performClick();
        idle();
        assertEquals("蓝牙已开启", lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // 低功耗扫描，再经典扫描
        assertTrue(shows(bt, "水表网关") && shows(bt, "耳机") && shows(bt, "搜索设备"));
        bt.findViewById(R.id.bluetooth_layout).performClick();
        idle();
        assertEquals("蓝牙已关闭", lastToast());
        // Switching Bluetooth off must clear the device list.
        assertTrue(!shows(bt, "水表网关"));
    }

    @Test
    public void enterpriseAuthenticationWithIdAndLicencePhotosCertifiesTheShop() throws Exception {
        // Gives the third test account a shop so that its backstage can be reached.
        shopOfUser3();
        MainActivity main = login("13800000003");
        ShopBackstageActivity b = backstage(main);
        b.findViewById(R.id.ll_shopAuthentication).performClick();
        ShopAuthenticationActivity auth = next(b, ShopAuthenticationActivity.class);
        // Switches to the enterprise tab, whose fields are filled next.
        tap(auth.findViewById(R.id.tv_tab2));
        ((EditText) auth.findViewById(R.id.et_businessName_tab2)).setText("阿三贸易有限公司");
        ((EditText) auth.findViewById(R.id.et_legalPersonName_tab2)).setText("王大力");
        ((EditText) auth.findViewById(R.id.et_BusinessLicenseNumber_tab2)).setText("91440300MA5F000001");
        idPhotos(auth);

        AddGuaranteePhotoActivity licence = licencePage(auth);
        // Confirming before any picture is chosen is refused.
        tap(licence.findViewById(R.id.sure_upload));
        assertEquals("请上传营业执照", lastToast());
        tap(licence.findViewById(R.id.img_front));
        // choose and pictures select one licence picture through the shared shop helpers.
        choose(1);
        pictures(licence, 1);
        tap(licence.findViewById(R.id.sure_upload));
        // A fresh Intent naming AddGuaranteePhotoActivity is enough here, because Robolectric
        // matches it to the earlier start by comparing intents, so the licence result reaches the
        // authentication form.
        shadowOf(auth).receiveResult(new Intent(auth, AddGuaranteePhotoActivity.class), shadowOf(licence).getResultCode(), shadowOf(licence).getResultIntent());
        String chosen = shadowOf(licence).getResultIntent().getStringExtra("licenseImg");
        AddGuaranteePhotoActivity again = licencePage(auth); // 再打开：已选的执照还在，直接确认
        tap(again.findViewById(R.id.sure_upload));
        // The returned licenseImg must equal the first choice, which shows that reopening keeps
        // the picked file.
        assertEquals(chosen, shadowOf(again).getResultIntent().getStringExtra("licenseImg"));

        auth.findViewById(R.id.sure_submit).performClick();
        waitUntil("submitted", auth::isFinishing);
        // Saving finishes the screen and shows the saved toast.
        assertEquals("保存成功", lastToast());
        backstage(main).findViewById(R.id.ll_shopAuthentication).performClick();
        // Once the shop is certified, opening authentication again only shows the
        // already-certified toast.
        assertEquals("您已认证为企业用户!", lastToast());
    }

    // ---------- helpers ----------

    /** A tap after the one-second guard against double taps; the looper runs after it (ButterKnife re-arms there). */
    static void click(Activity a, int id) {
        // Two seconds clears the one-second guard even when the previous click happened at the
        // same simulated instant.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        a.findViewById(id).performClick();
        // Runs the main looper so the click's effects, and the guard's re-arming, are done before
        // the next step.
        idle();
    }

    /** Chooses row i of the option picker just shown and confirms. */
    static void pickRow(int i) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // NumberPicker values here are row indices, so i is the zero-based row.
        find(root, NumberPicker.class).setValue(i);
        // The option picker confirms with 确定, while the date picker below uses 确认.
        clickText(root, "确定");
        idle();
    }

    /** 拍照：选“拍照”，相机（替身：测试写入一张图）存到应用给的位置，再经压缩、裁剪回到填报页 */
    static void takeInvoicePhoto(CostFillActivity fill) throws Exception {
        click(fill, R.id.photo_layout);
        // The chooser is found by its fragment tag, and its list has two options, of which row 0
        // leads to the camera.
        DialogFragment chooser = (DialogFragment) fill.getSupportFragmentManager().findFragmentByTag("ChooseDialogFragment");
        RecyclerView options = chooser.getDialog().findViewById(R.id.dialog_fragment_choose_layout_rv);
        laidOut(options, 2);
        row(options, 0).performClick();
        Intent camera = shadowOf(fill).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app passes the output location in EXTRA_OUTPUT, and the test writes the picture
        // under FileUtil.PIC with the same file name, which relies on the URI pointing into that
        // folder.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = new FileOutputStream(new File(FileUtil.PIC, out.getLastPathSegment()))) {
            // A blank 480x280 bitmap, compressed as JPEG at quality 90, serves as the photo.
            Bitmap.createBitmap(480, 280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // RESULT_OK with null data matches a camera that saved its picture to EXTRA_OUTPUT.
        shadowOf(fill).receiveResult(camera, Activity.RESULT_OK, null);
        // Compression runs asynchronously, and the start of the next activity shows it has
        // finished.
        waitUntil("compressed", () -> shadowOf(fill).peekNextStartedActivity() != null);
        Intent crop = nextIntent(fill, CropImageActivity.class);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The cropper runs with its setup defaults, and its result is handed back to the form.
        shadowOf(fill).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** Sets the date picker just shown and confirms. */
    static void pickDate(int year, int month, int day) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // updateDate takes a zero-based month, which the callers' arguments rely on.
        find(root, DatePicker.class).updateDate(year, month, day);
        clickText(root, "确认");
        idle();
    }

    /** The words the view draws. */
    static List<String> drawn(View v) {
        List<String> words = new ArrayList<>();
        // A Canvas subclass records each string passed to drawText(String, float, float, Paint);
        // text drawn through the other drawText overloads is not recorded.
        v.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                words.add(text);
            }
        });
        return words;
    }

    static int count(RecyclerView rv) {
        // Counts the adapter's data list, so items that are not laid out count too; the adapter
        // must be a BaseQuickAdapter or the cast fails.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static AddGuaranteePhotoActivity licencePage(ShopAuthenticationActivity auth) {
        // Each call taps the licence field again and returns the newly started photo page, so two
        // calls give two separate pages.
        auth.findViewById(R.id.tv_businessLicense_tab2).performClick();
        return next(auth, AddGuaranteePhotoActivity.class);
    }

    static BluetoothDevice device(String mac, String name, int type) {
        // Builds a device from its MAC address and sets the name and type that the scan results
        // show.
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(d).setName(name);
        shadowOf(d).setType(type);
        return d;
    }
}
