// Stand-in for the maker's billing service, which is not rebuilt: no payment goes through, so every
// user stays unpaid. Nothing in the app sets the stored VIP flag.
package com.syvolin.timeswip.wxapi;

import android.content.Context;

import com.syvolin.timeswip.Util.LayoutDialogUtil;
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
        LayoutDialogUtil.showSureDialog(context, "会员功能", msg, true, true, "取消", "购买会员", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isOk) {
                if (isOk) {
                    pay(context);
                }
            }
        });
    }

    /** The payment service is not to be had here: every payment answers unpaid. */
    public static void pay(Context context) {
        ToastUtil.err("支付未完成，当前不是会员");
    }
}
