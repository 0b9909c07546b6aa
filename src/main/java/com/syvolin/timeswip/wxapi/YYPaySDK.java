// Stand-in for the maker's billing service, which is not rebuilt: no payment goes through, so every
// user stays unpaid. Nothing in the app sets the stored VIP flag.
package com.syvolin.timeswip.wxapi;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class YYPaySDK {
    private static final YYPaySDK INSTANCE = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public static boolean getVip(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getBoolean("vip", false);
    }

    /** Shows the message with a buy button. */
    public static void checkVIP(final Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("会员功能")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("购买会员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pay(context);
                    }
                })
                .show();
    }

    /** The payment service is not to be had here: every payment answers unpaid. */
    public static void pay(Context context) {
        ToastUtil.err("支付未完成，当前不是会员");
    }
}
