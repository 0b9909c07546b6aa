// Stand-in for the maker's intentsdklibrary, which is not to be had: system screens and the screen wake-up.
package com.syvolin.intentsdklibrary.SDK.Action;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

public class ActionNormalSDK {
    private static final ActionNormalSDK INSTANCE = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return INSTANCE;
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Turns the screen on for a few seconds. */
    public void wakeUp(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "timeswip:wake").acquire(3000);
    }
}
