/*
 * Reads and writes the page-turner's settings in one private SharedPreferences file named
 * "DataUtil", through small typed helpers that every public getter and setter routes to. Each
 * getter names its own default, which callers get while the key was never written. Setters save
 * with apply, so the next read sees the new value at once while the disk write finishes in the
 * background. The now* fields are plain statics kept only in memory and are lost when the process
 * ends.
 */
package com.syvolin.timeswip.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored settings of the page-turner. The now* fields carry the chosen prompter text between
 * screens.
 */
public class DataUtil {
    public static String nowID;
    /**
     * nowTitle and nowDetail are what CoverViewSDK.show copies into the cover when it builds it.
     */
    public static String nowTitle;
    public static String nowDetail;

    /**
     * Looked up anew on each call; Android returns the same instance for the same name, so all
     * helpers share one in-memory copy.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    private static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    private static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    private static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    private static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    // 翻页器是否打开
    public static boolean getOpenRead(Context context) {
        return getBoolean(context, "openRead", false);
    }

    public static void setOpenRead(Context context, boolean value) {
        setBoolean(context, "openRead", value);
    }

    // 滑动方向：up, down, left, right
    public static String getReadDirect(Context context) {
        // Returns "left" when no direction was stored; any string may be saved here, since nothing
        // checks it.
        return sp(context).getString("readDirect", "left");
    }

    public static void setReadDirect(Context context, String value) {
        sp(context).edit().putString("readDirect", value).apply();
    }

    // 显示滑动路径
    public static boolean getShowPath(Context context) {
        return getBoolean(context, "showPath", false);
    }

    public static void setShowPath(Context context, boolean value) {
        setBoolean(context, "showPath", value);
    }

    /**
     * Reads true on a fresh install until setFirstData(context, false) is stored.
     */
    public static boolean getFirstData(Context context) {
        return getBoolean(context, "fisrtData", true);
    }

    public static void setFirstData(Context context, boolean value) {
        setBoolean(context, "fisrtData", value);
    }

    // 各方向的滑动路径
    public static int getSwipPathX0(Context context, String direct) {
        // The key is the prefix plus the direction, e.g. direct "up" reads "x0_up"; a direction
        // never stored gives 0.
        return getInt(context, "x0_" + direct, 0);
    }

    public static void setSwipPathX0(Context context, String direct, int value) {
        setInt(context, "x0_" + direct, value);
    }

    public static int getSwipPathX1(Context context, String direct) {
        return getInt(context, "x1_" + direct, 0);
    }

    public static void setSwipPathX1(Context context, String direct, int value) {
        setInt(context, "x1_" + direct, value);
    }

    public static int getSwipPathY0(Context context, String direct) {
        return getInt(context, "y0_" + direct, 0);
    }

    public static void setSwipPathY0(Context context, String direct, int value) {
        setInt(context, "y0_" + direct, value);
    }

    public static int getSwipPathY1(Context context, String direct) {
        return getInt(context, "y1_" + direct, 0);
    }

    public static void setSwipPathY1(Context context, String direct, int value) {
        setInt(context, "y1_" + direct, value);
    }

    // 停留时间，单位秒
    public static int getReadTime(Context context) {
        // Defaults to 5 seconds.
        return getInt(context, "readTime", 5);
    }

    public static void setReadTime(Context context, int value) {
        setInt(context, "readTime", value);
    }

    // 翻页次数
    public static int getReadNum(Context context) {
        // Defaults to 10; FloatTabTest expects this value to survive a rejected edit.
        return getInt(context, "readNum", 10);
    }

    public static void setReadNum(Context context, int value) {
        setInt(context, "readNum", value);
    }

    // 滑动时间，单位毫秒
    public static int getSwipTime(Context context) {
        // Defaults to 300 ms, which FloatTabTest checks after a failed purchase.
        return getInt(context, "swipTime", 300);
    }

    public static void setSwipTime(Context context, int value) {
        setInt(context, "swipTime", value);
    }
}
