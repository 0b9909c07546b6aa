/*
 * Starts the given class from an activity through ActivityUtil, so no new-task flag.
 */
package com.syvolin.timeswip.Util;

import android.app.Activity;

public class JumpActivityUtils {
    public static void JumpToActivity(Activity activity, Class<?> cls) {
        ActivityUtil.skipActivity(activity, cls);
    }
}
