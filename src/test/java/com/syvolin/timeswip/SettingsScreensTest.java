/*
 * Robolectric tests of three settings paths. The first is the swipe path editor, opened from a
 * direction on the first tab. The second is the read settings screen, opened from the title bar's
 * MENU slot. The third is the settings tab's membership purchase, which here leaves the user
 * unpaid.
 */
package com.syvolin.timeswip;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.*;

import com.syvolin.timeswip.Activity.*;
import com.syvolin.timeswip.Util.DataUtil;
import com.syvolin.timeswip.wxapi.YYPaySDK;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsScreensTest extends AppTestCase {

    @Test
    public void swipePathEditorShowsAndStoresItsDirectionsPoints() {
        startMain().findViewById(R.id.id_swip_up).performClick();
        Intent intent = nextStarted();
        // The editor is built from the intent the main screen started, so it edits the up
        // direction's points.
        SetSwipDirectActivity editor = Robolectric.buildActivity(SetSwipDirectActivity.class, intent).setup().get();
        EditText y0 = editor.findViewById(R.id.id_y0);
        assertEquals(String.valueOf(DataUtil.getSwipPathY0(app(), "up")), y0.getText().toString());
        // Text that does not parse as a number is refused with a toast and the editor stays open.
        // A valid number is stored and the editor finishes.
        y0.setText("9x");
        tap(editor.findViewById(R.id.id_title_bar), MENU);
        assertEquals("数据转换错误！", toast());
        assertFalse(editor.isFinishing());

        y0.setText("900");
        tap(editor.findViewById(R.id.id_title_bar), MENU);
        assertEquals(900, DataUtil.getSwipPathY0(app(), "up"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void readSettingsSwitchesShowPath() {
        tap(startMain().findViewById(R.id.id_title_bar), MENU);
        assertEquals(ReadSettingActivity.class.getName(), nextStartedClass());
        Switch showPath = Robolectric.setupActivity(ReadSettingActivity.class).findViewById(R.id.id_show_path);
        // Since one click leaves show path on, it must start off.
        showPath.performClick();
        assertTrue(DataUtil.getShowPath(app()));
    }

    @Test
    public void settingsTabShowsUnpaidAndBuyingDoesNotGoThrough() {
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_setting);
        idle();
        assertEquals("会员状态：未开通", ((TextView) main.findViewById(R.id.id_vip_state)).getText().toString());
        // The purchase ends with a toast saying the payment did not go through, and getVip stays
        // false.
        main.findViewById(R.id.id_buy).performClick();
        assertTrue(toast().contains("支付未完成"));
        assertFalse(YYPaySDK.getVip(app()));
    }
}
