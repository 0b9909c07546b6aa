// Stand-in for the maker's intentsdklibrary, which is not to be had: a volume key going down or up.
package com.syvolin.intentsdklibrary;

public class KeyClickBean {
    public enum KeyClickType {
        Volume_Up_Action_Up, Volume_Up_Action_Down, Volume_Down_Action_Up, Volume_Down_Action_Down
    }

    private final KeyClickType keyClickType;

    public KeyClickBean(KeyClickType keyClickType) {
        this.keyClickType = keyClickType;
    }

    public KeyClickType getKeyClickType() {
        return keyClickType;
    }
}
