/*
 * Shows the title and detail held in DataUtil.nowTitle and nowDetail when the screen is created.
 * It scrolls them upward by having one runnable repost itself on the scroll view until the screen
 * is destroyed.
 */
package com.syvolin.timeswip.Activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvolin.timeswip.R;
import com.syvolin.timeswip.Util.DataUtil;

/**
 * Prompter: the chosen title and detail, scrolling up by themselves.
 */
public class WordProTiCiActivity extends BaseActivity {
    private ScrollView mIdScroll;
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            // Moving 2 pixels every 50 ms comes to about 40 pixels a second, and at the end
            // scrollBy has no effect while the runnable keeps reposting.
            mIdScroll.scrollBy(0, 2);
            mIdScroll.postDelayed(this, 50);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tici);
        ((TextView) findViewById(R.id.id_title)).setText(DataUtil.nowTitle);
        ((TextView) findViewById(R.id.id_detail)).setText(DataUtil.nowDetail);
        mIdScroll = findViewById(R.id.id_scroll);
        mIdScroll.postDelayed(mScroll, 50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending post ends the loop, which otherwise would keep scrolling a
        // destroyed view.
        mIdScroll.removeCallbacks(mScroll);
    }
}
