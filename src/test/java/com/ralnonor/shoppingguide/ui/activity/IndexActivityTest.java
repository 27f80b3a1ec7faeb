/*
 * Checks the manifest's launcher entry: the launch intent for the app's package must name
 * IndexActivity. That class, loaded by name and started with the same intent, must then reach
 * RESUMED.
 */
package com.ralnonor.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.ralnonor.shoppingguide.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void launcherIntentStartsIndexActivityResumed() throws Exception {
        // The server is started first so the activity's requests during start-up get answers.
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, which would make the next
        // line fail.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IndexActivity.class.getName(), launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup drives create, start, resume and visible, so the lifecycle monitor should report
        // RESUMED for the built activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(start, launch).setup();
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(controller.get()));
    }
}
