// Stand-in for the maker's intentsdklibrary, which is not to be had: the accessibility service's state
// and its gestures.
package com.syvolin.intentsdklibrary.SDK.Action;

import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Path;
import android.provider.Settings;

public class ActionAsSDK {
    private static final ActionAsSDK INSTANCE = new ActionAsSDK();

    public static ActionAsSDK getInstance() {
        return INSTANCE;
    }

    /** Whether this app's accessibility service is turned on in the system settings. */
    public boolean checkAs(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        ComponentName service = new ComponentName(context, AsService.class);
        if (enabled != null) {
            for (String name : enabled.split(":")) {
                if (service.equals(ComponentName.unflattenFromString(name))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The service binds itself once it is turned on, so there is nothing to prepare. */
    public void init(Context context) {
    }

    /** Swipes along the path over the given time; false when the service is not running or the path can't be swiped. */
    public boolean swip(Path path, long duration) {
        AsService service = AsService.sInstance;
        if (service == null) {
            return false;
        }
        try {
            return service.dispatchGesture(new GestureDescription.Builder()
                    .addStroke(new GestureDescription.StrokeDescription(path, 0, duration)).build(), null, null);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
