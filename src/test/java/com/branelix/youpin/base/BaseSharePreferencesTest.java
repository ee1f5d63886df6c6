/*
 * Checks that BaseSharePreferences keeps its values in storage reached through the Context, so
 * that values written by one instance after init are read by a second instance initialised on the
 * same application.
 */
package com.branelix.youpin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's session store: what one screen saves, another instance on the same Context reads back. */
@RunWith(RobolectricTestRunner.class)
public class BaseSharePreferencesTest {

    @Test
    public void savedLoginSurvivesANewInstanceAndDefaultsAreEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        BaseSharePreferences first = new BaseSharePreferences();
        first.init(context);
        // A fresh store gives an empty user id, not null, since assertEquals with "" would fail on
        // null.
        assertEquals("", first.readUserId());
        assertTrue(first.readIsJizhuPwd()); // remembering the password is the default

        first.saveUserId("42");
        first.saveIsJizhuPwd(false);
        first.saveMsgNoreadNum(3);

        // The values are read back by a second instance rather than the first, which shows they
        // were written to storage and not only held in fields.
        BaseSharePreferences second = new BaseSharePreferences();
        second.init(context);
        assertEquals("42", second.readUserId());
        assertFalse(second.readIsJizhuPwd());
        assertEquals(3, second.readMsgNoreadNum());
    }
}
