/*
 * Builds an input dialog around one EditText prefilled with a value and hint, and passes the raw
 * text to the caller's EditMethod only when the positive button is pressed; cancel closes it with
 * no callback.
 */
package com.syvolin.timeswip.Util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

/**
 * A dialog with one text field; 确定 hands its text to the EditMethod.
 */
public class EditDialogUtil {
    private static final EditDialogUtil INSTANCE = new EditDialogUtil();

    public interface EditMethod {
        void edit(String result);
    }

    public static EditDialogUtil getInstance() {
        return INSTANCE;
    }

    /**
     * inputType takes InputType flags, such as numbers only; the text is handed over unparsed,
     * even when empty, so any conversion and its errors belong to the callback.
     */
    public void edit(Context context, int inputType, String title, String message, String hint, String value, final EditMethod method) {
        final EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(value);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        method.edit(editText.getText().toString());
                    }
                })
                .show();
    }
}
