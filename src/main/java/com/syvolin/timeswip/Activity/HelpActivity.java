/*
 * Shows the static help layout. The title bar's back slot closes the screen, and its menu and
 * title clicks do nothing.
 */
package com.syvolin.timeswip.Activity;

import android.os.Bundle;
import android.view.View;

import com.syvolin.timeswip.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class HelpActivity extends BaseActivity {

    private TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        initView();

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // Finishing returns to whatever screen opened help, such as the float tab via its
                // title-bar back slot.
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
    }

}
