/*
 * Formats the current moment as 24-hour text, e.g. 14:05:09, in the device locale.
 */
package com.syvolin.timeswip.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    // 当前时间，格式 HH:mm:ss
    public static String getAlarmTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
