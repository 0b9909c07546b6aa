/*
 * True when the manifest marks the app debuggable, tested through the FLAG_DEBUGGABLE bit.
 */
package com.syvolin.timeswip.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtil {
    // 是否是调试版本
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
