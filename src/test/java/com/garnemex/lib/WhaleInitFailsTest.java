/*
 * Launches the activity with a Whale shadow whose initialize reports failure at once. The test
 * checks that the activity then starts no login and withholds Whale's lifecycle calls until a
 * login succeeds. The shadow records the listeners the activity registers, so the test can later
 * deliver a login success by hand.
 */
package com.garnemex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.idsky.single.pack.Whale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WhaleInitFailsTest.ShadowWhale.class)
public class WhaleInitFailsTest {
    /** Reports init failure, and keeps the login listener that the activity hands over. */
    @Implements(Whale.class)
    public static class ShadowWhale {
        /**
         * These are static because the shadowed methods are static; the activity must register
         * both listeners before calling initialize, or initialize meets a null initListener.
         */
        static Whale.WhaleCallBack initListener;
        static Whale.WhaleLoginListener loginListener;

        @Implementation
        protected static void setInitListener(Whale.WhaleCallBack listener) {
            initListener = listener;
        }

        @Implementation
        protected static void setLoginListener(Whale.WhaleLoginListener listener) {
            loginListener = listener;
        }

        @Implementation
        protected static void initialize(Activity activity) {
            // Fails synchronously during launch, and logs no initialize because the shadow
            // replaces that method.
            initListener.onFailed(-1, "init failed");
        }
    }

    @Test
    public void initFailureTriesNoLoginAndGatesLifecycleUntilLoginSucceeds() throws Exception {
        ActivityController<? extends cocosMainActivity> controller = CarTest.launch().pause();
        assertFalse(controller.get().isSdkInitFinish);
        // Only onStart reached Whale: no guestLogin was logged, and onResume and onPause were held
        // back while init was unfinished.
        assertEquals(List.of("onStart"), CarTest.log("Whale"));
        // A login success delivered later through the recorded listener is enough to set the flag.
        ShadowWhale.loginListener.onLoginSuccess(new Whale.UserInfo());
        assertTrue(controller.get().isSdkInitFinish);
    }
}
