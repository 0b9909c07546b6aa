// Stand-in for the maker's yyhttplibrary, which is not to be had: keeps the app version and device id that
// its requests would carry; this version of the app sends none.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK INSTANCE = new YYHttpSDK();
    private Context mContext;
    private String mVersion;
    private String mDeviceId;

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String version, String deviceId) {
        mContext = context;
        mVersion = version;
        mDeviceId = deviceId;
    }
}
