/*
 * Loads the four stored coordinates for the direction named by the intent into edit fields. The
 * menu action parses them and writes them back through DataUtil under that same direction before
 * closing, and the back button closes without storing.
 */
package com.syvolin.timeswip.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvolin.timeswip.R;
import com.syvolin.timeswip.Util.DataUtil;
import com.syvolin.timeswip.Util.MathUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Edits the start and end point of one direction's swipe (extra "direction").
 */
public class SetSwipDirectActivity extends BaseActivity {
    /**
     * Direction key passed to every DataUtil coordinate getter and setter, such as "up", so it
     * must match the key the swipe code reads.
     */
    private String mDirection;
    private EditText mIdX0, mIdY0, mIdX1, mIdY1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_swip_direct);
        mDirection = getIntent().getStringExtra("direction");
        mIdX0 = findViewById(R.id.id_x0);
        mIdY0 = findViewById(R.id.id_y0);
        mIdX1 = findViewById(R.id.id_x1);
        mIdY1 = findViewById(R.id.id_y1);
        // Appending an empty string turns each stored int into text for its field, e.g. 540
        // becomes "540".
        mIdX0.setText(DataUtil.getSwipPathX0(this, mDirection) + "");
        mIdY0.setText(DataUtil.getSwipPathY0(this, mDirection) + "");
        mIdX1.setText(DataUtil.getSwipPathX1(this, mDirection) + "");
        mIdY1.setText(DataUtil.getSwipPathY1(this, mDirection) + "");
        ((TitleBarView) findViewById(R.id.id_title_bar)).setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                saveData();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    private void saveData() {
        // Nothing is stored unless all four fields are whole numbers.
        try {
            // All four values are parsed before the first setter runs, so one bad field, e.g.
            // "12a" in y1, leaves the stored start point untouched as well.
            int x0 = MathUtils.parseInt(mIdX0.getText().toString());
            int y0 = MathUtils.parseInt(mIdY0.getText().toString());
            int x1 = MathUtils.parseInt(mIdX1.getText().toString());
            int y1 = MathUtils.parseInt(mIdY1.getText().toString());
            DataUtil.setSwipPathX0(this, mDirection, x0);
            DataUtil.setSwipPathY0(this, mDirection, y0);
            DataUtil.setSwipPathX1(this, mDirection, x1);
            DataUtil.setSwipPathY1(this, mDirection, y1);
            ToastUtil.success("保存成功");
            finish();
        } catch (NumberFormatException e) {
            // On a parse error the screen stays open with the typed values, so they can be
            // corrected and saved again.
            ToastUtil.err("数据转换错误！");
        }
    }
}
