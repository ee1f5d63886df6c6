package com.branelix.youpin;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (`mvn -q test -Dtest=Start`): starts the replacement backend and launches the
 * manifest's launcher activity in Robolectric, printing what its screen shows. Not part of the test run.
 */
public class Start extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        System.out.println("backend on 127.0.0.1:" + backend.getPort());
        System.out.println(type.getSimpleName() + " shows: " + visibleTexts(activity.getWindow().getDecorView()));
    }
}
