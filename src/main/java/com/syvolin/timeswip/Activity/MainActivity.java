/*
 * Acts as the launcher screen. It initialises the app, keeps the screen on, verifies the signature
 * outside debug builds, seeds the default swipe paths on first run, checks the time and builds the
 * bottom navigation. The navigation swaps three long-lived fragments into one FrameLayout,
 * starting with the float tab.
 */
package com.syvolin.timeswip.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvolin.timeswip.AD.MyApp;
import com.syvolin.timeswip.R;
import com.syvolin.timeswip.Util.ActivityUtil;
import com.syvolin.timeswip.Util.DataUtil;
import com.syvolin.timeswip.Util.DebugUtil;
import com.syvolin.timeswip.wxapi.PaySettingFragment;
import com.youyi.yyviewsdklibrary.YYSDK;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    // 底部菜单 参数
    private BottomNavigationView mNavigation;
    private FrameLayout mIdMainFramelayout;

    // 碎片区域
    private FloatFragment mFloatFragment;
    private TimeFragment mTimeFragment;
    private PaySettingFragment mSettingFragment;

    // 意图
    private Intent mIntent;
    private LinearLayout mIdTopRemain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全局初始化，必须在首次数据设置读取屏幕宽高之前
        MyApp.getInstance().init();
        // Ad setup runs before the layout is inflated.
        MyApp.getInstance().initAD();
        setContentView(R.layout.activity_main);
        initView();
        // 保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 设置菜单
        setMenu();

        // 校验签名
        if (!DebugUtil.isDebugVersion(MyApp.getContext())) {
            // Outside debug builds a signature mismatch exits the app before the first-run data
            // and the time check are reached.
            boolean rightSignString = YYSDK.getInstance().isRightSignString("bde532ec159019420cd4194af459e86b");
            if (!rightSignString) {
                MyApp.getInstance().exit();
            }
        }

        // 首次数据设置
        initFirstData();

        // 校验时间
        MyApp.getInstance().checkTime();

        // In debug builds only, a long press on the navigation opens two activities back to back,
        // so YYUserActivity ends up above DevActivity.
        if (DebugUtil.isDebugVersion(MyApp.getContext())) {
            mNavigation.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this,DevActivity.class);
                    ActivityUtil.skipActivity(MainActivity.this,YYUserActivity.class);
                    return true;
                }
            });
        }

    }

    // 首次数据设置
    private void initFirstData() {
        // The first-run flag is cleared only after all four directions are written, so the
        // defaults are computed once from the screen size MyApp holds. The direction keys match
        // the extras FloatFragment sends to SetSwipDirectActivity.
        if (DataUtil.getFirstData(MyApp.getContext())) {
            // 向左滑动
            DataUtil.setSwipPathX0(MyApp.getContext(), "left",MyApp.mWidth - 100);
            DataUtil.setSwipPathX1(MyApp.getContext(), "left",100);
            DataUtil.setSwipPathY0(MyApp.getContext(), "left",MyApp.mHeight / 2);
            DataUtil.setSwipPathY1(MyApp.getContext(), "left",MyApp.mHeight / 2);

            // 向右滑动
            DataUtil.setSwipPathX0(MyApp.getContext(), "right",100);
            DataUtil.setSwipPathX1(MyApp.getContext(), "right",MyApp.mWidth - 100);
            DataUtil.setSwipPathY0(MyApp.getContext(), "right",MyApp.mHeight / 2);
            DataUtil.setSwipPathY1(MyApp.getContext(), "right",MyApp.mHeight / 2);

            // 向上滑动
            DataUtil.setSwipPathX0(MyApp.getContext(), "up",MyApp.mWidth / 2);
            DataUtil.setSwipPathX1(MyApp.getContext(), "up",MyApp.mWidth / 2);
            // Vertical swipes run along the centre line between one fifth and four fifths of the
            // height, dividing before multiplying. For a height of 1920, "up" goes from y 1536 to
            // y 384, and "down" is the reverse.
            DataUtil.setSwipPathY0(MyApp.getContext(), "up",MyApp.mHeight / 5 * 4);
            DataUtil.setSwipPathY1(MyApp.getContext(), "up",MyApp.mHeight / 5);

            // 向下滑动
            DataUtil.setSwipPathX0(MyApp.getContext(), "down",MyApp.mWidth / 2);
            DataUtil.setSwipPathX1(MyApp.getContext(), "down",MyApp.mWidth / 2);
            DataUtil.setSwipPathY0(MyApp.getContext(), "down",MyApp.mHeight / 5);
            DataUtil.setSwipPathY1(MyApp.getContext(), "down",MyApp.mHeight / 5  * 4);

            DataUtil.setFirstData(MyApp.getContext(),false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setMenu() {
        // The three fragments are created once and reused on every tab switch, so each keeps its
        // fields while its view is torn down and rebuilt by replace.
        mFloatFragment = new FloatFragment(MainActivity.this);
        mTimeFragment = new TimeFragment(MainActivity.this);
        mSettingFragment = new PaySettingFragment(MainActivity.this);

        // 禁用动画
        MainActivityHelper.disableShiftMode(mNavigation);

        // 点击监听
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_float:
                        // commitAllowingStateLoss lets the switch go through even after the
                        // activity state has been saved, at the cost of that transaction possibly
                        // not being restored.
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.id_main_framelayout, mFloatFragment)
                                .commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_time:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.id_main_framelayout, mTimeFragment)
                                .commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.id_main_framelayout, mSettingFragment)
                                .commitAllowingStateLoss();
                        break;
                }
                return true;
            }
        });

        // Selecting the item programmatically runs the listener above, which puts the float
        // fragment in place on start.
        mNavigation.setSelectedItemId(R.id.id_menu_float);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mIdTopRemain = findViewById(R.id.id_top_remain);
        mIdMainFramelayout = findViewById(R.id.id_main_framelayout);
        mNavigation = findViewById(R.id.navigation);
    }
}
