/*
 * Reuses the developer layout's single text view to show the device id from PhoneUtil and whether
 * YYPaySDK reports VIP as active.
 */
package com.syvolin.timeswip.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syvolin.timeswip.R;
import com.syvolin.timeswip.wxapi.PhoneUtil;
import com.syvolin.timeswip.wxapi.YYPaySDK;

/**
 * Developer screen (debug builds): the device id and the VIP state.
 */
public class YYUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev);
        ((TextView) findViewById(R.id.id_text)).setText("设备ID：" + PhoneUtil.getIMEI(this)
                + "\n会员：" + (YYPaySDK.getVip(this) ? "已开通" : "未开通"));
    }
}
