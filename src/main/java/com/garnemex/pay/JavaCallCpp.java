/*
 * Native entry points that hand the game each purchase outcome by product key.
 */
package com.garnemex.pay;

public class JavaCallCpp {
    // Implemented by the native game in cocos2dcpp: tells it how a purchase ended.
    public static native void PayScucess(String key);

    public static native void PayFailed(String key);
}
