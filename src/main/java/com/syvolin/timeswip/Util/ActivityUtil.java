package com.syvolin.timeswip.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtil {
    public static void skipActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // A context outside an activity can start one only in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
