// Stand-in for the maker's intentsdklibrary, which is not to be had: volume key and screen listeners.
package com.syvolin.intentsdklibrary.SDK.Event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.syvolin.intentsdklibrary.KeyClickBean;

public class EvenSDK {
    private static final EvenSDK INSTANCE = new EvenSDK();
    private OnKeyClickListener mOnKeyClickListener;

    public enum ScreenType {
        SCREEN_ON, USER_PRESENT, SCREEN_OFF
    }

    public interface OnKeyClickListener {
        void onResult(KeyClickBean mKeyClickBean);
    }

    public interface onScreenEventListener {
        void onResult(ScreenType mScreenType);
    }

    public static EvenSDK getInstance() {
        return INSTANCE;
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        mOnKeyClickListener = listener;
    }

    /** Called by the accessibility service for each volume key event. */
    public void postKey(KeyClickBean bean) {
        if (mOnKeyClickListener != null) {
            mOnKeyClickListener.onResult(bean);
        }
    }

    public void setOnScreenListener(Context context, final onScreenEventListener listener) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                switch (intent.getAction()) {
                    case Intent.ACTION_SCREEN_ON:
                        listener.onResult(ScreenType.SCREEN_ON);
                        break;
                    case Intent.ACTION_USER_PRESENT:
                        listener.onResult(ScreenType.USER_PRESENT);
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        listener.onResult(ScreenType.SCREEN_OFF);
                        break;
                }
            }
        }, filter);
    }
}
