/*
 * Stand-in for the pay and sign-in SDK, which no registry serves. Init and guest login succeed,
 * the exit dialog is a plain one, the lifecycle calls are logged, and every payment answers unpaid.
 */
package com.idsky.single.pack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.idsky.single.pack.entity.PayResult;
import com.idsky.single.pack.notifier.PayResultListener;

public class Whale {
    private static final String TAG = "Whale";
    private static WhaleCallBack initListener;
    private static WhaleLoginListener loginListener;

    public interface WhaleCallBack {
        void onSucceeded(String msg);

        void onFailed(int code, String msg);
    }

    public interface WhaleLoginListener {
        void onCancel();

        void onLoginSuccess(UserInfo userInfo);

        void onLoginFailed(int code, String msg);

        void onLoginOut();
    }

    public interface ExitCallback {
        void onExitConfirmed();

        void onExitCanceled();
    }

    public static class UserInfo {
    }

    public static void setInitListener(WhaleCallBack listener) {
        initListener = listener;
    }

    public static void setLoginListener(WhaleLoginListener listener) {
        loginListener = listener;
    }

    public static void initialize(Activity activity) {
        Log.i(TAG, "initialize");
        if (initListener != null) {
            initListener.onSucceeded("init succeeded");
        }
    }

    public static void guestLogin(Activity activity) {
        Log.i(TAG, "guestLogin");
        if (loginListener != null) {
            loginListener.onLoginSuccess(new UserInfo());
        }
    }

    public static void showExit(Activity activity, final ExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirmed())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCanceled())
                .show();
    }

    public static void dskyPay(Activity activity, String payIdx, PayResultListener listener) {
        Log.i(TAG, "dskyPay " + payIdx);
        PayResult result = new PayResult();
        result.code = -1;
        listener.onPayNotify(result);
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
