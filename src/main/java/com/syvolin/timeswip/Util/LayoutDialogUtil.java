/*
 * Shows a two-button confirm dialog and reports the choice to one listener: true from the sure
 * button, false from the cancel button.
 */
package com.syvolin.timeswip.Util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A confirm dialog: the sure button reports true, the cancel button false.
 */
public class LayoutDialogUtil {

    public interface OnResultClickListener {
        void result(boolean isOk);
    }

    /**
     * cancelable governs the back key and outsideCancel touches outside the window; a dialog
     * dismissed either way calls the listener with neither value.
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean outsideCancel,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(false);
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                })
                .create();
        // Set on the built dialog because AlertDialog.Builder offers no outside-touch option.
        dialog.setCanceledOnTouchOutside(outsideCancel);
        dialog.show();
    }
}
