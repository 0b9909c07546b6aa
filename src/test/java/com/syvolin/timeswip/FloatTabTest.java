/*
 * Exercises MainActivity's floating-tab controls end to end: number edits through the input
 * dialog, the VIP gate on the swipe-time edit, the start button's overlay-permission check and
 * read window, the auto-start fallback and the accessibility tip. Each test drives the real views
 * and dialogs with AppTestCase helpers and checks both the on-screen text and the values stored
 * through DataUtil. Robolectric gives each test a fresh application, so stored settings start at
 * their defaults.
 */
package com.syvolin.timeswip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.syvolin.intentsdklibrary.Bean.OpenAsBean;
import com.syvolin.timeswip.AD.MyApp;
import com.syvolin.timeswip.Activity.*;
import com.syvolin.timeswip.FloatSDK.FloatWindow;
import com.syvolin.timeswip.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.*;

public class FloatTabTest extends AppTestCase {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void editsStoreTheValueAndABadNumberKeepsTheOld() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.id_time_edit).performClick();
        // answer types into the dialog opened by the click and confirms; the label then shows the
        // seconds with the 秒 suffix.
        answer("8");
        assertEquals("8秒", text(activity.findViewById(R.id.id_time)));
        assertEquals(8, DataUtil.getReadTime(app()));

        activity.findViewById(R.id.id_num_edit).performClick();
        // 1.5 is not a whole number, so the edit shows a conversion-error toast and readNum keeps
        // its default of 10.
        answer("1.5");
        assertEquals("数据转换错误！", toast());
        assertEquals(10, DataUtil.getReadNum(app()));
    }

    @Test
    public void swipeTimeEditIsForVipOnlyAndBuyingDoesNotGoThrough() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.id_swip_time_edit).performClick();
        // Without the VIP flag the click opens the members-only dialog instead of an input dialog.
        assertEquals("此功能需要会员才可以支持哦！", text(dialog().findViewById(android.R.id.message)));
        // The buy button leads to YYPaySDK.pay, which only toasts that payment did not complete,
        // so the swipe time stays at 300 ms.
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(toast().contains("支付未完成"));
        assertEquals(300, DataUtil.getSwipTime(app()));

        // Only a test may make the user a member.
        app().getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putBoolean("vip", true).commit();
        // The flag now sits under the same file and key YYPaySDK.getVip reads, so the same click
        // opens the input dialog.
        activity.findViewById(R.id.id_swip_time_edit).performClick();
        answer("500");
        assertEquals("500毫秒", text(activity.findViewById(R.id.id_swip_time)));
    }

    @Test
    public void startNeedsTheOverlayPermissionThenTogglesTheReadWindow() {
        View power = startMain().findViewById(R.id.id_power);
        // Without overlay permission the first click only sends the user to the overlay-permission
        // screen; the label stays 开始 and no actionRead window is made.
        power.performClick();
        assertEquals("开始", text(power));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertNull(FloatWindow.get("actionRead"));

        // With the permission granted in the shadow settings, the next click builds the read
        // window; idle runs the work the click posted.
        ShadowSettings.setCanDrawOverlays(true);
        power.performClick();
        idle();
        assertEquals("停止", text(power));
        assertTrue(DataUtil.getOpenRead(app()));
        assertEquals(View.VISIBLE, overlay(R.id.id_menu_layout).getVisibility());

        // A second click hides the window rather than destroying it: the overlay is still found,
        // with its menu layout GONE, and the stored flag is false.
        power.performClick();
        idle();
        assertEquals("开始", text(power));
        assertFalse(DataUtil.getOpenRead(app()));
        assertEquals(View.GONE, overlay(R.id.id_menu_layout).getVisibility());
    }

    @Test
    public void autoStartFallsBackToTheSettingsScreenWhenTheVendorScreenIsMissing() {
        ShadowBuild.setBrand("Xiaomi");
        // With checkActivities on, Robolectric refuses intents that no activity resolves, so only
        // the generic Settings intent registered below can start.
        shadowOf(MyApp.getInstance()).checkActivities(true);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);
        FloatFragment.openAutoStartSettings(app());
        // The started intent is the plain ACTION_SETTINGS one with no component, showing the
        // fallback was taken.
        Intent started = nextStarted();
        assertEquals(Settings.ACTION_SETTINGS, started.getAction());
        assertNull(started.getComponent());
    }

    @Test
    public void accessibilityTipOpensTheSettingsAndHidesOnceTheServiceIsOn() {
        View tip = startMain().findViewById(R.id.id_tip_layout);
        // Visible at start because no accessibility service of the app is enabled yet.
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        // The tip click opens a dialog whose positive button starts the accessibility settings
        // screen.
        press(Dialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());

        enableAccessibility();
        // The check comes straight after post with no idle, so the tip must be hidden during
        // delivery of OpenAsBean.
        EventBus.getDefault().post(new OpenAsBean());
        assertEquals(View.GONE, tip.getVisibility());
    }
}
