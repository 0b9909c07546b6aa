package com.syvolin.timeswip.AD;

import com.syvolin.timeswip.App.StopReadBean;
import com.syvolin.timeswip.Bean.TimeBean;
import com.syvolin.timeswip.Bean.TimeBeanSqlUtil;
import com.syvolin.timeswip.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * Fires the timed entries: each second, every enabled entry whose time is now and whose days hold
 * today starts or stops swiping.
 */
public class AlarmUtil {
    private static boolean sStarted;

    /** Runs for the life of the process on the calling thread; only the first call loops. */
    public static void checkStartTime() {
        synchronized (AlarmUtil.class) {
            if (sStarted) {
                return;
            }
            sStarted = true;
        }
        while (true) {
            try {
                check(TimeUtils.getAlarmTime(), Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
                Thread.sleep(1000 - System.currentTimeMillis() % 1000);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // day: 0 = Sunday .. 6 = Saturday
    static void check(String time, int day) {
        for (TimeBean bean : TimeBeanSqlUtil.getInstance().searchAll()) {
            if (bean.getEnable() && bean.getTime().equals(time) && bean.getWeek().contains(String.valueOf(day))) {
                EventBus.getDefault().post(new StopReadBean(bean.getIsStop(), bean));
            }
        }
    }
}
