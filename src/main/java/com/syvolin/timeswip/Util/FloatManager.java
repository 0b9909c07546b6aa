package com.syvolin.timeswip.Util;

import com.syvolin.timeswip.Bean.InitFloatBean;
import com.syvolin.timeswip.Bean.SetFloatBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks MyApp to show or hide a floating window; MyApp builds it first when it does not exist.
 */
public class FloatManager {
    public static void show(InitFloatBean.FloatType floatType) {
        EventBus.getDefault().post(new SetFloatBean(floatType, true));
    }

    public static void hide(InitFloatBean.FloatType floatType) {
        EventBus.getDefault().post(new SetFloatBean(floatType, false));
    }
}
