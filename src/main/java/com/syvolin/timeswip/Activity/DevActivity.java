/*
 * Fills one text view with the swipe settings DataUtil holds: the stay seconds, the page count,
 * the swipe duration in milliseconds, the chosen direction and whether paths are drawn. It then
 * adds the stored start and end point for each of the four directions.
 */
package com.syvolin.timeswip.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syvolin.timeswip.R;
import com.syvolin.timeswip.Util.DataUtil;

/**
 * Developer screen (debug builds): the stored swipe settings.
 */
public class DevActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev);
        StringBuilder text = new StringBuilder()
                .append("停留时间：").append(DataUtil.getReadTime(this)).append("秒\n")
                .append("翻页次数：").append(DataUtil.getReadNum(this)).append("次\n")
                .append("滑动时间：").append(DataUtil.getSwipTime(this)).append("毫秒\n")
                .append("滑动方向：").append(DataUtil.getReadDirect(this)).append("\n")
                .append("显示路径：").append(DataUtil.getShowPath(this)).append("\n");
        // Each line reads as direction, then (x0,y0) → (x1,y1), the same two points AutoThread
        // joins into its swipe path for that direction.
        for (String direct : new String[]{"up", "down", "left", "right"}) {
            text.append(direct).append("：(").append(DataUtil.getSwipPathX0(this, direct)).append(",")
                    .append(DataUtil.getSwipPathY0(this, direct)).append(") → (")
                    .append(DataUtil.getSwipPathX1(this, direct)).append(",")
                    .append(DataUtil.getSwipPathY1(this, direct)).append(")\n");
        }
        ((TextView) findViewById(R.id.id_text)).setText(text);
    }
}
