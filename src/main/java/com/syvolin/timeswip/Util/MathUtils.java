package com.syvolin.timeswip.Util;

public class MathUtils {
    /** Throws NumberFormatException when the text is not a whole number. */
    public static int parseInt(String value) {
        return Integer.parseInt(value);
    }
}
