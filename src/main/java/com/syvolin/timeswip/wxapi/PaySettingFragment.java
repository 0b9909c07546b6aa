/*
 * Settings tab that shows whether the stored VIP flag is on and offers a buy button that calls
 * YYPaySDK.pay.
 */
package com.syvolin.timeswip.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.timeswip.AD.MyApp;
import com.syvolin.timeswip.R;

/**
 * Settings tab: the VIP state and the buy button.
 */
public class PaySettingFragment extends Fragment {
    /**
     * Set only by the one-argument constructor and passed to pay on the buy click.
     */
    private Context mContext;
    private TextView mIdVipState;

    public PaySettingFragment() {
    }

    public PaySettingFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, null);
        mIdVipState = view.findViewById(R.id.id_vip_state);
        view.findViewById(R.id.id_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.pay(mContext);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed in onResume so the label follows the flag whenever the tab comes back into
        // view; it reads through the application context rather than mContext.
        mIdVipState.setText(YYPaySDK.getVip(MyApp.getContext()) ? "会员状态：已开通" : "会员状态：未开通");
    }
}
