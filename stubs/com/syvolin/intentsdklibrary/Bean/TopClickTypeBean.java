// Stand-in for the maker's intentsdklibrary, which is not to be had: a pause, resume or exit request.
package com.syvolin.intentsdklibrary.Bean;

public class TopClickTypeBean {
    private final TopClickType topClickType;
    private final String msg;

    public TopClickTypeBean(TopClickType topClickType, String msg) {
        this.topClickType = topClickType;
        this.msg = msg;
    }

    public TopClickType getTopClickType() {
        return topClickType;
    }
}
