package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.CircleJobsTest.openFromMy;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.AddDeviceActivity;

import org.junit.Test;

/** Devices from the "My" tab: adding a device by its number. */
public class OaJobsTest extends AppTest {

    @Test
    public void addDeviceByNumberAndItsChecks() throws Exception {
        MainActivity main = login("13800000001");
        AddDeviceActivity add = openFromMy(main, "添加设备", AddDeviceActivity.class);
        add.findViewById(R.id.sure_add).performClick();
        assertEquals("请输入设备编号", lastToast());
        ((EditText) add.findViewById(R.id.device_number)).setText("D2002");
        ((EditText) add.findViewById(R.id.device_back)).setText("二楼水表");
        add.findViewById(R.id.sure_add).performClick();
        waitUntil("added", add::isFinishing);
        assertEquals("添加成功", lastToast());
    }
}
