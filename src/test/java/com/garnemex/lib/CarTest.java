package com.garnemex.lib;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CarTest {
    /** Starts the activity that the manifest's launcher intent names, as the device would. */
    static ActivityController<? extends cocosMainActivity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends cocosMainActivity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(cocosMainActivity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void startsFromTheLauncher() throws Exception {
        cocosMainActivity activity = launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(activity.isSdkInitFinish);
    }
}
