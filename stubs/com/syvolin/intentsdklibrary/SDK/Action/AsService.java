// Stand-in for the maker's intentsdklibrary, which is not to be had: the accessibility service that
// swipes and reports the volume keys.
package com.syvolin.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.syvolin.intentsdklibrary.Bean.OpenAsBean;
import com.syvolin.intentsdklibrary.KeyClickBean;
import com.syvolin.intentsdklibrary.KeyClickBean.KeyClickType;
import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK;

import org.greenrobot.eventbus.EventBus;

public class AsService extends AccessibilityService {
    static AsService sInstance;

    @Override
    protected void onServiceConnected() {
        sInstance = this;
        EventBus.getDefault().post(new OpenAsBean());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        sInstance = null;
        return super.onUnbind(intent);
    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        // Only the first down of a held key counts, so a long press is one down and one up.
        if (event.getRepeatCount() > 0) {
            return false;
        }
        boolean up = event.getAction() == KeyEvent.ACTION_UP;
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            EvenSDK.getInstance().postKey(new KeyClickBean(up ? KeyClickType.Volume_Up_Action_Up : KeyClickType.Volume_Up_Action_Down));
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            EvenSDK.getInstance().postKey(new KeyClickBean(up ? KeyClickType.Volume_Down_Action_Up : KeyClickType.Volume_Down_Action_Down));
        }
        return false;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
