/*
 * Screen for creating or editing one timed swipe entry. onCreate either loads a stored TimeBean,
 * looked up by the "time" extra, or falls back to defaults, and copies its values into the
 * widgets: hour, minute and second pickers, seven weekday checkboxes, a start/stop pair and four
 * direction buttons. The title bar's menu item calls saveData, which reads the widgets back,
 * writes the entry through TimeBeanSqlUtil.add and closes the screen. onClick only shows or hides
 * the settings layout to match the start/stop choice.
 */
package com.syvolin.timeswip.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.syvolin.timeswip.Bean.TimeBean;
import com.syvolin.timeswip.Bean.TimeBeanSqlUtil;
import com.syvolin.timeswip.R;
import com.syvolin.timeswip.Util.TimeUtils;
import com.syvolin.timeswip.View.TextConfigNumberPicker;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class AddTimeSwipActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddHandActivity";


    /**
     * Null means a new entry is being created; saveData decides between updating and inserting on
     * this.
     */
    private TimeBean mTimeBean;
    /**
     * mTime holds three colon-separated parts, mWeek holds one digit 0 to 6 per selected day, and
     * mAction_direct is one of left, right, up or down.
     */
    private String mTime, mWeek, mAction_direct;
    /**
     * Only read while loading; saving takes the stop state from mBtStop instead.
     */
    private boolean mIsStop; //是否是暂停

    private TitleBarView mIdTitleBar;
    private RadioButton mDirectLeft;
    private RadioButton mDirectRight;
    private RadioButton mDirectUp;
    private RadioButton mDirectDown;
    private RadioButton mBtStart;
    private RadioButton mBtStop;
    private TextConfigNumberPicker mIdPickerHour;
    private TextConfigNumberPicker mIdPickerMin;
    private TextConfigNumberPicker mIdPickerSecond;
    /**
     * Checkbox mIdBtN stands for the digit N in the week string.
     */
    private CheckBox mIdBt0, mIdBt1, mIdBt2, mIdBt3, mIdBt4, mIdBt5, mIdBt6;
    /**
     * Hidden while the entry is stopped, shown while it is running.
     */
    private LinearLayout mIdSetLayout;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_time_swip);
        // Must run first, because every later step, including setTitle, uses the views found here.
        initView();
        setTitle();
        Intent intent = getIntent();
        mTime = intent.getStringExtra("time");
        if (!TextUtils.isEmpty(mTime)) {
            // The time string doubles as the lookup key, and the stored bean's fields seed the
            // screen.
            mTimeBean = TimeBeanSqlUtil.getInstance().searchByID(mTime);
            mWeek = mTimeBean.getWeek();
            mIsStop = mTimeBean.getIsStop();
            mAction_direct = mTimeBean.getAction_direct();
        } else {
            // A new entry starts at TimeUtils' alarm time, with all seven days selected, running,
            // and swiping left.
            mTime = TimeUtils.getAlarmTime();
            mWeek = "0123456";
            mIsStop = false;
            mAction_direct = "left";
        }
        // Needs at least three parts, e.g. "07:30:00" gives "07", "30" and "00" for the three
        // pickers.
        String[] split = mTime.split(":");
        mIdPickerHour.showValue(split[0]);
        mIdPickerMin.showValue(split[1]);
        mIdPickerSecond.showValue(split[2]);
        mIdSetLayout.setVisibility(mIsStop ? View.GONE : View.VISIBLE);
        // saveData reads the stop button, so it starts as the entry was stored.
        (mIsStop ? mBtStop : mBtStart).setChecked(true);
        // Each day is checked when its digit appears anywhere in mWeek, e.g. "135" checks only
        // boxes 1, 3 and 5.
        if (mWeek.contains("0")) mIdBt0.setChecked(true);
        else mIdBt0.setChecked(false);
        if (mWeek.contains("1")) mIdBt1.setChecked(true);
        else mIdBt1.setChecked(false);
        if (mWeek.contains("2")) mIdBt2.setChecked(true);
        else mIdBt2.setChecked(false);
        if (mWeek.contains("3")) mIdBt3.setChecked(true);
        else mIdBt3.setChecked(false);
        if (mWeek.contains("4")) mIdBt4.setChecked(true);
        else mIdBt4.setChecked(false);
        if (mWeek.contains("5")) mIdBt5.setChecked(true);
        else mIdBt5.setChecked(false);
        if (mWeek.contains("6")) mIdBt6.setChecked(true);
        else mIdBt6.setChecked(false);

        // An unrecognised direction checks no button, and saveData then keeps the loaded value
        // because none of its checks match.
        switch (mAction_direct) {
            case "left":
                mDirectLeft.setChecked(true);
                break;
            case "right":
                mDirectRight.setChecked(true);
                break;
            case "down":
                mDirectDown.setChecked(true);
                break;
            case "up":
                mDirectUp.setChecked(true);
                break;
        }

    }

    private void setTitle() {
        // The menu item saves and closes, while back closes without saving.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View v) {
                saveData();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
    }

    private void saveData() {
        // Rebuilt in the same colon-separated form that onCreate splits.
        mTime = mIdPickerHour.getNowValue() + ":" + mIdPickerMin.getNowValue() + ":" + mIdPickerSecond.getNowValue();
        StringBuffer stringBuffer = new StringBuffer();
        // Digits are appended in ascending order, so all boxes give "0123456" and none gives an
        // empty string.
        if (mIdBt0.isChecked()) stringBuffer.append("0");
        if (mIdBt1.isChecked()) stringBuffer.append("1");
        if (mIdBt2.isChecked()) stringBuffer.append("2");
        if (mIdBt3.isChecked()) stringBuffer.append("3");
        if (mIdBt4.isChecked()) stringBuffer.append("4");
        if (mIdBt5.isChecked()) stringBuffer.append("5");
        if (mIdBt6.isChecked()) stringBuffer.append("6");
        mWeek = stringBuffer.toString().trim();
        // If several were checked the last matching check wins; if none is checked the previous
        // value stays.
        if (mDirectLeft.isChecked()) mAction_direct = "left";
        if (mDirectRight.isChecked()) mAction_direct = "right";
        if (mDirectUp.isChecked()) mAction_direct = "up";
        if (mDirectDown.isChecked()) mAction_direct = "down";

        // An existing bean is updated in place and handed to add again, while a new one is built
        // with a null first argument.
        if (mTimeBean != null) {
            mTimeBean.setAction_direct(mAction_direct);
            mTimeBean.setTime(mTime);
            mTimeBean.setWeek(mWeek);
            // The saved stop state comes from the button, so toggling start/stop on screen is what
            // gets stored.
            mTimeBean.setIsStop(mBtStop.isChecked());
            TimeBeanSqlUtil.getInstance().add(mTimeBean);
        } else {
            TimeBeanSqlUtil.getInstance().add(new TimeBean(null,
                    mTime,
                    mWeek,
                    true,
                    mBtStop.isChecked(),
                    mAction_direct));
        }


        // Reports success, then closes the screen.
        ToastUtil.success("保存成功");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mDirectLeft = findViewById(R.id.direct_left);
        mDirectRight = findViewById(R.id.direct_right);
        mDirectUp = findViewById(R.id.direct_up);
        mDirectDown = findViewById(R.id.direct_down);

        mDirectLeft.setOnClickListener(this);
        mDirectRight.setOnClickListener(this);
        mDirectUp.setOnClickListener(this);
        mDirectDown.setOnClickListener(this);
        mBtStart = findViewById(R.id.bt_start);
        mBtStop = findViewById(R.id.bt_stop);
        mIdPickerHour = findViewById(R.id.id_picker_hour);
        mIdPickerMin = findViewById(R.id.id_picker_min);
        mIdPickerSecond = findViewById(R.id.id_picker_second);
        mIdBt0 = findViewById(R.id.id_bt0);
        mIdBt1 = findViewById(R.id.id_bt1);
        mIdBt2 = findViewById(R.id.id_bt2);
        mIdBt3 = findViewById(R.id.id_bt3);
        mIdBt4 = findViewById(R.id.id_bt4);
        mIdBt5 = findViewById(R.id.id_bt5);
        mIdBt6 = findViewById(R.id.id_bt6);
        mBtStart.setOnClickListener(this);
        mBtStop.setOnClickListener(this);
        mIdBt0.setOnClickListener(this);
        mIdBt1.setOnClickListener(this);
        mIdBt2.setOnClickListener(this);
        mIdBt3.setOnClickListener(this);
        mIdBt4.setOnClickListener(this);
        mIdBt5.setOnClickListener(this);
        mIdBt6.setOnClickListener(this);

        mIdSetLayout = findViewById(R.id.id_set_layout);
    }

    @Override
    public void onClick(View v) {
        // Only the start/stop buttons change anything here; clicks on the day and direction views
        // fall through, and their state is read later by saveData.
        switch (v.getId()) {
            case R.id.bt_start:
                mIdSetLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_stop:
                mIdSetLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Callback carrying a success flag, a name, a uuid and an enable flag.
     */
    public interface OnTimerBeanListener {
        void result(boolean success, String name, String uuid, boolean enable);
    }
}
