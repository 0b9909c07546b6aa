package com.syvolin.timeswip.FloatSDK;

/**
 * Asks MyApp to change the style of a floating window, by name.
 */
public class ChangViewBean {
    private final String viewName;

    public ChangViewBean(String viewName) {
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }
}
