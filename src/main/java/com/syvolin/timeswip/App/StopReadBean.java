package com.syvolin.timeswip.App;

import com.syvolin.timeswip.Bean.TimeBean;

/**
 * Stops swiping, or starts it in the direction of the timed entry.
 */
public class StopReadBean {
    private final boolean stop;
    private final TimeBean timeBean;

    public StopReadBean(boolean stop, TimeBean timeBean) {
        this.stop = stop;
        this.timeBean = timeBean;
    }

    public boolean isStop() {
        return stop;
    }

    public TimeBean getTimeBean() {
        return timeBean;
    }
}
