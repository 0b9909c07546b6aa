package com.syvolin.timeswip.Bean;

/**
 * The page count shown in the read window, e.g. "3/10".
 */
public class FreshNum {
    private final String value;

    public FreshNum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
