/*
 * Keeps one shared instance that turns a product key and price into a pay point and remembers the
 * key for later lookup.
 */
package com.lanlenex.lib;

import android.content.Context;

public class kmlMapHelp {
    private static kmlMapHelp instance;
    /**
     * Empty until the first getMapKeyStr call; each call replaces it, so getRealKeyStr gives only
     * the latest key.
     */
    private String realKey = "";

    public static kmlMapHelp getInstace(Context context) {
        if (instance == null) {
            instance = new kmlMapHelp();
        }
        return instance;
    }

    /*
     * Remembers key as the product of the purchase under way and returns its pay point, the price
     * as text: products that share a price share one pay point, so the real key is kept apart.
     */
    public String getMapKeyStr(String key, int price) {
        realKey = key;
        // A price of 16 gives the pay point "16".
        return String.valueOf(price);
    }

    public String getRealKeyStr() {
        return realKey;
    }
}
