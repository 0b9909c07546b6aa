/*
 * Returns the device's Settings.Secure.ANDROID_ID string, read through the context's content
 * resolver.
 */
package com.syvolin.timeswip.wxapi;

import android.content.Context;
import android.provider.Settings;

public class PhoneUtil {
    // 设备标识
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
