// Stand-in for the maker's ad service, which is not rebuilt: this version shows no ads.
package com.syvolin.timeswip.AD;

import android.content.Context;

public class ADSDK {
    private static final ADSDK INSTANCE = new ADSDK();
    // 当前版本号
    public static String nowCheckVersion = "1.0";

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
