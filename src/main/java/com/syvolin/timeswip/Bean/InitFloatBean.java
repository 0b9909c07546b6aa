package com.syvolin.timeswip.Bean;

/**
 * Asks MyApp to build a floating window.
 */
public class InitFloatBean {
    public enum FloatType {
        read
    }

    private final FloatType floatType;

    public InitFloatBean(FloatType floatType) {
        this.floatType = floatType;
    }

    public FloatType getFloatType() {
        return floatType;
    }
}
