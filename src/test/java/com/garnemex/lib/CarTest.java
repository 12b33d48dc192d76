/*
 * Robolectric tests that launch the game's main activity from the manifest's launcher intent and
 * check its behaviour through the log. Whale writes each SDK call under the tag Whale, and
 * purchase outcomes appear under cocos2dcpp. PaidBuyTest and WhaleInitFailsTest also use the
 * static helpers launch() and log(), while swapping in Whale shadows that give other answers. Each
 * test launches its own activity before making static calls such as buy() and getContext(), and
 * getContext() answers with that launched activity.
 */
package com.garnemex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CarTest {
    /** Starts the activity that the manifest's launcher intent names, as the device would. */
    static ActivityController<? extends cocosMainActivity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity, this is null and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the launcher names a class that is not a cocosMainActivity, so the
        // test fails instead of starting some other activity.
        Class<? extends cocosMainActivity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(cocosMainActivity.class);
        // setup() drives create, start, postCreate, resume and visible, so the activity is fully
        // resumed when it is returned.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static List<String> log(String tag) {
        // Keeps only the message text, in logging order, so assertions compare plain strings such
        // as "dskyPay 16".
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startsFromTheLauncher() throws Exception {
        cocosMainActivity activity = launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // With Whale succeeding, the flag is already set by the time setup() returns.
        assertTrue(activity.isSdkInitFinish);
    }

    @Test
    public void tellsWhaleOfResumeAndPauseOnceInitSucceeded() throws Exception {
        // pause() after setup() adds onPause to the onStart and onResume that launching already
        // logged; containsAll ignores order and other entries such as initialize.
        launch().pause();
        assertTrue(log("Whale").containsAll(List.of("onStart", "onResume", "onPause")));
    }

    @Test
    public void backShowsTheExitDialogWhichCancelsOrFinishes() throws Exception {
        // true sends a back key event and false calls onBackPressed, so both routes to the exit
        // dialog are checked, each on a fresh activity.
        for (boolean key : new boolean[] {true, false}) {
            cocosMainActivity activity = launch().get();
            // Cancel must leave the activity running, and a second back press on the same activity
            // must show the dialog again so that Exit can finish it.
            pressBackAndClick(activity, key, AlertDialog.BUTTON_NEGATIVE);
            assertFalse(activity.isFinishing());
            pressBackAndClick(activity, key, AlertDialog.BUTTON_POSITIVE);
            assertTrue(activity.isFinishing());
        }
    }

    private static void pressBackAndClick(cocosMainActivity activity, boolean key, int button) {
        if (key) {
            // onKeyDown is expected to return false for back even though it opens the dialog.
            assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        } else {
            activity.onBackPressed();
        }
        // The newest dialog is the one Whale.showExit built for this press.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs the work that the click posted to the main looper, so any finish shows in
        // isFinishing() before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyReportsAnUnpaidProductToTheGame() throws Exception {
        launch();
        cocosMainActivity.buy("com.g2.fkjy.jiatelin");
        // Whale answers every payment with code -1, so the game hears PayFailed; the logged pay
        // point 16 is the price found for this product.
        assertTrue(log("Whale").contains("dskyPay 16"));
        // Exact list equality also proves there is only one report, with no PayScucess.
        assertEquals(List.of("PayFailed com.g2.fkjy.jiatelin"), log("cocos2dcpp"));
    }

    @Test
    public void buyStartsNothingForAnEmptyIdAndPricesAnUnknownOneZero() throws Exception {
        launch();
        cocosMainActivity.buy("");
        // An empty product id must not reach dskyPay at all.
        assertFalse(log("Whale").stream().anyMatch(msg -> msg.startsWith("dskyPay")));
        cocosMainActivity.buy("com.g2.fkjy.unknown");
        // An id with no known price still goes to payment, with pay point 0.
        assertTrue(log("Whale").contains("dskyPay 0"));
    }

    @Test
    public void answersTheNativeGamesQueries() throws Exception {
        cocosMainActivity activity = launch().get();
        // The device id is set after launch, so getPhoneIMEI must read it at call time.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        assertSame(activity, cocosMainActivity.getContext());
        assertEquals("your_pay_id", cocosMainActivity.getSdkId());
        assertEquals("356938035643809", cocosMainActivity.getPhoneIMEI());
        // Two calls answer 0 then 1, so isAppExit keeps state between calls.
        assertEquals(0, cocosMainActivity.isAppExit());
        assertEquals(1, cocosMainActivity.isAppExit());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage mounted, the path is the external storage directory and isSDExist gives 1;
        // with it removed, they give an empty string and 0.
        assertEquals(Environment.getExternalStorageDirectory().toString(), cocosMainActivity.getSDPath());
        assertEquals(1, cocosMainActivity.isSDExist());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("", cocosMainActivity.getSDPath());
        assertEquals(0, cocosMainActivity.isSDExist());
    }
}
