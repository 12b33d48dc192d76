/*
 * Joins the Whale SDK to the cocos2d-x activity lifecycle and gives static helpers for storage,
 * device, exit and payment queries. onCreate registers the init and login listeners, then
 * initializes the SDK. When initialization succeeds, isSdkInitFinish is set and a guest login
 * starts. From then on, pause, resume, restart, stop and destroy are forwarded to Whale, while
 * start and new-intent events are always forwarded. onCreate also stores the instance in three
 * static fields, so getPhoneIMEI, getSdkId and buy need onCreate to have run first. buy turns a
 * product id into a price, gets a pay key from kmlMapHelp, runs Whale.dskyPay and reports the
 * outcome through JavaCallCpp.
 */
package com.garnemex.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.idsky.single.pack.Whale;
import com.idsky.single.pack.entity.PayResult;
import com.idsky.single.pack.notifier.PayResultListener;
import com.garnemex.pay.JavaCallCpp;
import com.lanlenex.lib.kmlMapHelp;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class cocosMainActivity extends Cocos2dxActivity {
    private static final String TAG = "garnemex";
    /**
     * Time of the last back-press prompt in isAppExit; starting at 0 makes the first check always
     * pass the 2000 ms gap.
     */
    private static long exitTime = 0L;
    public static Context STATIC_REF = null;
    /**
     * Returned by getMusicState; nothing in this class changes it.
     */
    private static int musicState   = 2;
    private static Activity actInstance;
    private static Activity _mActivity;
    public static void sendEvent(final int _typeid) {
    }

    // Whale
    private boolean isDebugMode = true;
    /**
     * Replaced in onCreate by a handler bound to the main looper.
     */
    protected Handler mainThreadHandler = new Handler();
    /**
     * Gates the lifecycle forwarding to Whale; both SDK init success and login success set it.
     */
    protected Boolean isSdkInitFinish = false;
    private boolean m_isTiShen =true;


    /**
     * Registered with Whale in onCreate; only a successful login changes state here.
     */
    Whale.WhaleLoginListener mWhaleLoginListener = new Whale.WhaleLoginListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onLoginSuccess(Whale.UserInfo userInfo) {
            isSdkInitFinish = true;
        }

        @Override
        public void onLoginFailed(int i, String msg) {
        }

        @Override
        public void onLoginOut() {
        }
    };

    // Whale

	public static Context getContext() {
		return STATIC_REF;
	}


    /*
     * 获取游戏参数
     * return: 0-免费版; 1-收费版
     */
    public static int getGameParameter() {
        return 1;
    }

    /*
     * android客户端是否需要显示支付确认对话框
     * return: 0-不需要显示; 1-需要显示
     */
    public static int getShowPayConfirm() {
        return 1;
    }

    /*
     * 获取SDCARD路径
     * return ""-失败
     */
    static String getSDPath() {
        // Returns "" when external storage is not mounted, so callers test for the empty string
        // instead of null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();// 获取跟目录
        } else {
            return "";
        }
    }

    /*
     * 判断SDCARD是否存在
     * return: 0-不存在;  1-存在
     */
    static int isSDExist() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            return 1;
        } else {
            return 0;
        }
    }

    /*
     * 获取手机IMEI
     */
    static String getPhoneIMEI() {
        // Needs onCreate to have run; until then actInstance is null and this call throws.
        TelephonyManager tm = (TelephonyManager) actInstance.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /*
     * 判断游戏是否可以退出
     * return 0-不可以退出；1-可以退出
     */
    static int isAppExit() {
        // Double-press check: with exitTime 0 the first call fires event 5, records the time and
        // returns 0. A second call within 2000 ms returns 1. Returning 1 does not update exitTime,
        // so later calls in the same window also return 1.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            sendEvent(5);
            exitTime = System.currentTimeMillis();
            return 0;
        } else {
            return 1;
        }
    }


    static int getMusicState() {
        return musicState;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Whale

        Whale.setInitListener(new Whale.WhaleCallBack() {
            @Override
            public void onSucceeded(String msg) {
                isSdkInitFinish = true;
                // Guest login begins only after init succeeds; its success sets isSdkInitFinish
                // again through mWhaleLoginListener.
                loginInGuest();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });

        // Rebinds the handler to the main looper after the field's default one was made.
        mainThreadHandler = new Handler(Looper.getMainLooper());

        Whale.setLoginListener(mWhaleLoginListener);
        // Called after both listeners are set, so init and login results have handlers in place.
        Whale.initialize(this);

        // Whale

        _mActivity = this;
        // The static references are set only after the SDK calls above, so static helpers fail if
        // called before this point.
        actInstance = this;
        STATIC_REF = this;

	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565, no alpha, 16-bit depth, 8-bit stencil
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;  
	}

    @Override
    public void onBackPressed() {
        Log.i(TAG,"buck show init skd 222200450-9555555 ");
        // Back-press shows the SDK exit dialog; the activity's default back handling runs only
        // when exit is confirmed.
        Whale.showExit(this, new Whale.ExitCallback() {
            @Override
            public void onExitConfirmed() {
                cocosMainActivity.super.onBackPressed();
            }

            @Override
            public void onExitCanceled() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Whale hears about destruction only if it finished initializing; otherwise it is skipped.
        if(isSdkInitFinish){
            Whale.onDestroy(this);
        }

    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent keyEvent) {
        // The back key is taken over here. The SDK exit dialog is shown, and a confirmed exit
        // calls finish(). Other keys go to the cocos2d-x handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "buck show 548888888 ");
            Whale.showExit(this, new Whale.ExitCallback() {
                @Override
                public void onExitConfirmed() {
                    finish();
                }

                @Override
                public void onExitCanceled() {
                }
            });
            return false;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Forwarded before super and without the init check, unlike the other lifecycle callbacks.
        Whale.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isSdkInitFinish) {
            Whale.onPause(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isSdkInitFinish) {
            Whale.onRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSdkInitFinish) {
            Whale.onResume(this);
        }
    }

    @Override
    protected void onStart() {
        // Sent to Whale unconditionally and before super, even when SDK init has not finished.
        Whale.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isSdkInitFinish) {
            Whale.onStop(this);
        }
    }

    protected void loginInGuest() {
        Whale.guestLogin(this);
    }

    public static void sendPayMsg(String msg) {
    }

    static String getSdkId() {
        String id = "";
        try {
            // Reads the FEIFAN_PAY_ID manifest meta-data. It returns "" only when the package
            // lookup fails and null when the key is absent.
            ApplicationInfo ai = STATIC_REF.getPackageManager().getApplicationInfo(STATIC_REF.getPackageName(), PackageManager.GET_META_DATA);
            id = ai.metaData.getString("FEIFAN_PAY_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return id;
    }


    public static void exitGame() {
    }

    private static int getProductPrice(String productId) {
        // Maps a product id to its price. For example, gift3 gives 4 and unlockallgun gives 48.
        // Unknown ids are logged and priced 0.
        int spend = 0;
        if(productId.equals("com.g2.fkjy.35000coins")) {
            spend = 6;
        } else if(productId.equals("com.g2.fkjy.120000coins")){
            spend = 12;
        } else if(productId.equals("com.g2.fkjy.60diamond")){
            spend = 6;
        } else if(productId.equals("com.g2.fkjy.200diamond")){
            spend = 12;
        } else if(productId.equals("com.g2.fkjy.jiatelin")){
            spend = 16;
        } else if(productId.equals("com.g2.fkjy.xijin")){
            spend = 2;
        } else if(productId.equals("com.g2.fkjy.gift1") ||
                productId.equals("com.g2.fkjy.gift2") ||
                productId.equals("com.g2.fkjy.gift3") ||
                productId.equals("com.g2.fkjy.gift4") ||
                productId.equals("com.g2.fkjy.gift5") ||
                productId.equals("com.g2.fkjy.gift6")){
            spend = 4;
        } else if(productId.equals("com.g2.fkjy.jihuo")){
            spend = 6;
        } else if(productId.equals("com.g2.fkjy.unlockallgun")){
            spend = 48;
        } else if(productId.equals("com.g2.fkjy.unlockandbuy")){
            spend = 48;
        }
        else{
            Log.i("buck log","can't find key::"+productId);
        }

        return spend;
    }

    public static void buy(String productId) {
        Log.i("tttt","buy : "+productId);
        // An empty id returns without paying. A null id passes this test and throws in
        // getProductPrice.
        if("".equals(productId))
            return;
        // The pay key sent to Whale comes from kmlMapHelp, keyed by product id and its price.
        String payIdx = kmlMapHelp.getInstace(_mActivity).getMapKeyStr(productId,getProductPrice(productId));
        Whale.dskyPay(_mActivity,payIdx,  new PayResultListener() {
            @Override
            public void onPayNotify(PayResult result) {
                // Only code 0 counts as success. Codes -2, -3 and any other code all call
                // PayFailed with the same key.
                if (result.code == 0) {
                    // The key reported to native code is read from kmlMapHelp when the result
                    // arrives, not taken from productId.
                    JavaCallCpp.PayScucess(kmlMapHelp.getInstace(_mActivity).getRealKeyStr());
                } else if (result.code == -2) {
                    JavaCallCpp.PayFailed(kmlMapHelp.getInstace(_mActivity).getRealKeyStr());
                } else if (result.code == -3) {
                    JavaCallCpp.PayFailed(kmlMapHelp.getInstace(_mActivity).getRealKeyStr());
                } else {
                    JavaCallCpp.PayFailed(kmlMapHelp.getInstace(_mActivity).getRealKeyStr());
                }
            }
        });
    }
}
