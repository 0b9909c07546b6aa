// Stand-in for the maker's intentsdklibrary, which is not to be had: a pause, resume or exit request.
package com.syvolin.intentsdklibrary.Bean;

public class TopClickTypeBean {
    private final TopClickType topClickType;

    public TopClickTypeBean(TopClickType topClickType, String msg) {
        this.topClickType = topClickType;
    }

    public TopClickType getTopClickType() {
        return topClickType;
    }
}
