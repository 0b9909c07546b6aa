// Stand-in for the maker's yyviewsdklibrary, which is not to be had: short toasts on the application context.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.widget.Toast;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {
    public static void success(String msg) {
        Toast.makeText(YYSDK.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void warning(String msg) {
        Toast.makeText(YYSDK.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void err(String msg) {
        Toast.makeText(YYSDK.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
