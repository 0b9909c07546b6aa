// Stand-in for the maker's yyviewsdklibrary, which is not to be had: the signature check and the popup menu.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

import java.security.MessageDigest;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private static Context sContext;

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return sContext;
    }

    public void init(Application application) {
        sContext = application;
    }

    /** Whether the MD5 of the package's signing certificate, in lower-case hex, is the given one. */
    public boolean isRightSignString(String md5) {
        try {
            Signature[] signatures = sContext.getPackageManager()
                    .getPackageInfo(sContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(md5);
        } catch (Exception e) {
            return false;
        }
    }

    public void showPopup(Activity activity, String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        for (int i = 0; i < items.length; i++) {
            MenuItem item = popup.getMenu().add(0, i, i, items[i]);
            if (icons != null) {
                item.setIcon(icons[i]);
            }
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onSelect(item.getItemId(), item.getTitle().toString());
                return true;
            }
        });
        popup.show();
    }
}
