/*
 * Callback reporting whether an operation succeeded, with a message.
 */
package com.syvolin.timeswip.AD;

public interface OnBasicListener {
    void result(boolean mResult, String msg);
}
