/*
 * Checks which stored entries make AlarmUtil.check post a StopReadBean, by collecting the time of
 * each posted bean in a subscriber registered on the default EventBus.
 */
package com.syvolin.timeswip.AD;

import static org.junit.Assert.assertEquals;

import com.syvolin.timeswip.App.StopReadBean;
import com.syvolin.timeswip.AppTestCase;
import com.syvolin.timeswip.Bean.*;

import org.greenrobot.eventbus.*;
import org.junit.Test;

import java.util.*;

public class AlarmUtilTest extends AppTestCase {
    /**
     * AppTestCase.clearStatics drops the default bus after the test, so this subscriber does not
     * outlive it.
     */
    public static class Fired {
        final List<String> times = new ArrayList<>();

        @Subscribe
        public void on(StopReadBean bean) {
            times.add(bean.getTimeBean().getTime());
        }
    }

    @Test
    public void onlyEnabledEntriesAtThisTimeOnThisDayFire() {
        startMain();
        TimeBeanSqlUtil db = TimeBeanSqlUtil.getInstance();
        db.add(new TimeBean(null, "10:00:00", "36", true, true, "left"));
        db.add(new TimeBean(null, "10:00:01", "3", false, false, "left"));
        db.add(new TimeBean(null, "10:00:02", "0", true, false, "left"));
        Fired fired = new Fired();
        EventBus.getDefault().register(fired);
        for (String time : new String[]{"10:00:00", "10:00:01", "10:00:02", "10:00:03"}) {
            // Across these four checks and the one below, exactly two beans arrive, 10:00:00 then
            // 10:00:02; the 10:00:02 entry fires once though its time is checked twice with
            // different second arguments.
            AlarmUtil.check(time, 3);
        }
        AlarmUtil.check("10:00:02", 0);
        assertEquals(Arrays.asList("10:00:00", "10:00:02"), fired.times);
    }
}
