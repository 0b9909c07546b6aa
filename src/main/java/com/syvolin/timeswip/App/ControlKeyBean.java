package com.syvolin.timeswip.App;

/**
 * A volume key press, named by one of MyApp's BIND_VOLUME_* values.
 */
public class ControlKeyBean {
    private final String keyValue;

    public ControlKeyBean(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
