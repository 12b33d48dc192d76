/* Stand-in for the pay and sign-in SDK's payment callback. */
package com.idsky.single.pack.notifier;

import com.idsky.single.pack.entity.PayResult;

public interface PayResultListener {
    void onPayNotify(PayResult result);
}
