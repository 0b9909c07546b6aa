package com.syvolin.timeswip.App;

/**
 * A volume key press, named by one of MyApp's BIND_VOLUME_* values.
 */
public class ControkeyBean {
    private final String keyValue;

    public ControkeyBean(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
