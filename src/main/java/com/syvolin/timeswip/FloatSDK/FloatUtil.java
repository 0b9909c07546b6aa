package com.syvolin.timeswip.FloatSDK;

/**
 * Whether the floating read window was last asked to show.
 */
public class FloatUtil {
    public static boolean read;

    public static void setRead(boolean value) {
        read = value;
    }
}
