/*
 * Robolectric tests of the main screen. They check the texts on the first tab, which fragment each
 * bottom-navigation item puts in the main frame, and that the default swipe paths are written on
 * the first start only. They also cover the two screens opened by a long press on the navigation
 * bar and the help screen reached from the title bar. Each test starts from startMain() and reads
 * results back through DataUtil, the shown views and the activities the app started.
 */
package com.syvolin.timeswip;

import static org.junit.Assert.*;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.syvolin.timeswip.AD.MyApp;
import com.syvolin.timeswip.Activity.*;
import com.syvolin.timeswip.Util.DataUtil;
import com.syvolin.timeswip.wxapi.PaySettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * idle() runs between the selection and the lookup so that the lookup finds the fragment this
     * selection placed in the main frame, not the one before it.
     */
    private static Fragment select(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }

    @Test
    public void startShowsThePageTurnerTabAndEachTabOpensItsPage() {
        MainActivity activity = startMain();
        // These are the first tab's defaults, in order: seconds between pages, page count, swipe
        // duration in milliseconds and the power button's label.
        assertEquals("5秒", text(activity, R.id.id_time));
        assertEquals("10次", text(activity, R.id.id_num));
        assertEquals("300毫秒", text(activity, R.id.id_swip_time));
        assertEquals("开始", text(activity, R.id.id_power));
        assertTrue(select(activity, R.id.id_menu_time) instanceof TimeFragment);
        assertTrue(select(activity, R.id.id_menu_setting) instanceof PaySettingFragment);
        assertTrue(select(activity, R.id.id_menu_float) instanceof FloatFragment);
    }

    @Test
    public void firstStartWritesTheSwipePathsOnlyOnce() {
        startMain();
        // The defaults depend on the screen size. For example, a 1080x1920 screen gives the left
        // swipe x0 = 980 and the up swipe y0 = 1920 / 5 * 4 = 384 * 4 = 1536, with the integer
        // division done first.
        assertEquals(MyApp.mWidth - 100, DataUtil.getSwipPathX0(app(), "left"));
        assertEquals(MyApp.mHeight / 5 * 4, DataUtil.getSwipPathY0(app(), "up"));
        assertEquals(MyApp.mHeight / 5 * 4, DataUtil.getSwipPathY1(app(), "down"));
        // One stored value is overwritten and the app started again, to prove that the second
        // start keeps it instead of writing the defaults over it.
        DataUtil.setSwipPathX0(app(), "left", 5);
        startMain();
        assertEquals(5, DataUtil.getSwipPathX0(app(), "left"));
    }

    @Test
    public void debugLongPressOpensBothDeveloperScreens() {
        // The developer screen must show this stored read time as 7 seconds.
        DataUtil.setReadTime(app(), 7);
        startMain().findViewById(R.id.navigation).performLongClick();
        // Started ones are read back last first.
        assertEquals(YYUserActivity.class.getName(), nextStartedClass());
        assertEquals(DevActivity.class.getName(), nextStartedClass());
        // Each screen is set up on its own so its text can be checked: the stored read time on
        // one, the membership line on the other.
        assertTrue(text(Robolectric.setupActivity(DevActivity.class), R.id.id_text).contains("停留时间：7秒"));
        assertTrue(text(Robolectric.setupActivity(YYUserActivity.class), R.id.id_text).contains("会员：未开通"));
    }

    @Test
    public void helpOpensFromTheTabAndItsBackSlotClosesIt() {
        // The same BACK slot of the title bar opens help from the main screen and finishes the
        // help screen itself.
        tap(startMain().findViewById(R.id.id_title_bar), BACK);
        assertEquals(HelpActivity.class.getName(), nextStartedClass());
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        tap(help.findViewById(R.id.id_title_bar), BACK);
        assertTrue(help.isFinishing());
    }
}
