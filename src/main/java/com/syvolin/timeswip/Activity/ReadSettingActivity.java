/*
 * A single switch mirrors DataUtil's show-path setting and writes every change straight back, so
 * there is nothing to save, and the title bar's back button only closes the screen.
 */
package com.syvolin.timeswip.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.syvolin.timeswip.R;
import com.syvolin.timeswip.Util.DataUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Read settings: whether each swipe's path is drawn on the screen.
 */
public class ReadSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_setting);
        Switch showPath = findViewById(R.id.id_show_path);
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write it back.
        showPath.setChecked(DataUtil.getShowPath(this));
        showPath.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Each toggle is stored at once with no confirm step, so leaving the screen by any
                // route keeps the latest state.
                DataUtil.setShowPath(ReadSettingActivity.this, checked);
            }
        });
        ((TitleBarView) findViewById(R.id.id_title_bar)).setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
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
}
