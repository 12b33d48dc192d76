/*
 * Repeats CarTest's purchase check with a Whale shadow that pays every order, to cover the success
 * path of buy().
 */
package com.garnemex.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.idsky.single.pack.Whale;
import com.idsky.single.pack.entity.PayResult;
import com.idsky.single.pack.notifier.PayResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidBuyTest.ShadowWhale.class)
public class PaidBuyTest {
    /** Answers every payment paid: the SDK stand-in itself never does. */
    @Implements(Whale.class)
    public static class ShadowWhale {
        @Implementation
        protected static void dskyPay(Activity activity, String payIdx, PayResultListener listener) {
            PayResult result = new PayResult();
            // Code 0 counts as paid, so buy() reports PayScucess.
            result.code = 0;
            // The answer arrives before dskyPay returns, so the log can be read right after buy().
            listener.onPayNotify(result);
        }
    }

    @Test
    public void buyReportsAPaidProductToTheGame() throws Exception {
        CarTest.launch();
        cocosMainActivity.buy("com.g2.fkjy.gift3");
        // Exactly one report is expected, the success, with no PayFailed.
        assertEquals(List.of("PayScucess com.g2.fkjy.gift3"), CarTest.log("cocos2dcpp"));
    }
}
