/*
 * Robolectric tests of the floating read window, which opens when the start button is pressed with
 * overlay permission granted. They cover picking a direction, the gestures dispatched through the
 * accessibility service and pausing, resuming and exiting through EventBus events. They also cover
 * stopping by a long volume-down press, by screen off or by the exit button, and the swipe path
 * drawn on an overlay. Setup opens the window before each test and keeps its root in mWindow.
 * Tests that need real swiping first connect an AsService so gestures can be dispatched and key
 * events reach the app.
 */
package com.syvolin.timeswip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription.StrokeDescription;
import android.content.Intent;
import android.graphics.*;
import android.provider.Settings;
import android.view.*;
import android.widget.TextView;

import com.syvolin.intentsdklibrary.Bean.*;
import com.syvolin.intentsdklibrary.PathViewBean;
import com.syvolin.intentsdklibrary.SDK.Action.AsService;
import com.syvolin.intentsdklibrary.SDK.FloatView.PathViewSDK;
import com.syvolin.timeswip.App.StopReadBean;
import com.syvolin.timeswip.Bean.TimeBean;
import com.syvolin.timeswip.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

public class ReadWindowTest extends AppTestCase {
    /**
     * Root of the read window, taken from the overlays again before each test.
     */
    private View mWindow;

    @Before
    public void openReadWindowWithOverlayPermission() {
        // Permission is granted before the click so that pressing start opens the read window.
        ShadowSettings.setCanDrawOverlays(true);
        startMain().findViewById(R.id.id_power).performClick();
        idle();
        mWindow = overlay(R.id.id_menu_layout);
    }

    /**
     * Enables the service, builds it and invokes its protected onServiceConnected, which sets
     * AsService.sInstance and posts OpenAsBean. Until then ActionAsSDK.swip returns false, because
     * it finds no running service.
     */
    private static AsService connectService() throws Exception {
        enableAccessibility();
        AsService service = Robolectric.setupService(AsService.class);
        call(service, AccessibilityService.class, "onServiceConnected");
        return service;
    }

    /**
     * Feeds a volume-down event of the given action into the protected onKeyEvent. A new KeyEvent
     * has repeat count 0, so every call passes the repeat filter and is reported through EvenSDK.
     */
    private static void key(AsService service, int action) throws Exception {
        call(service, AsService.class, "onKeyEvent", new KeyEvent(action, KeyEvent.KEYCODE_VOLUME_DOWN));
    }

    @Test
    public void directionWithoutAccessibilityIsStoredAndAsksForIt() {
        // Without accessibility, choosing a direction still stores it, then toasts, opens the
        // accessibility settings and leaves the menu showing.
        mWindow.findViewById(R.id.bt_down).performClick();
        assertEquals("down", DataUtil.getReadDirect(app()));
        assertEquals("请先开启无障碍权限！", toast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
        assertEquals(View.VISIBLE, mWindow.findViewById(R.id.id_menu_layout).getVisibility());
    }

    @Test
    public void directionSwipesTheStoredPathUntilThePageCount() throws Exception {
        AsService service = connectService();
        // A read time of 0 and a count of 2 keep the run short, so the stop toast comes within the
        // 3-second wait.
        DataUtil.setReadTime(app(), 0);
        DataUtil.setReadNum(app(), 2);
        mWindow.findViewById(R.id.bt_up).performClick();
        assertEquals(View.VISIBLE, mWindow.findViewById(R.id.id_record_layout).getVisibility());

        assertTrue(waitFor(3000, () -> "已停止滑动".equals(toast())));
        assertEquals(2, shadowOf(service).getGesturesDispatched().size());
        // The first stroke's bounds span from the stored Y1 at the top to Y0 at the bottom, and
        // its duration is the default 300 ms.
        StrokeDescription stroke = shadowOf(service).getGesturesDispatched().get(0).description().getStroke(0);
        RectF bounds = new RectF();
        stroke.getPath().computeBounds(bounds, true);
        assertEquals(DataUtil.getSwipPathY1(app(), "up"), (int) bounds.top);
        assertEquals(DataUtil.getSwipPathY0(app(), "up"), (int) bounds.bottom);
        assertEquals(300, stroke.getDuration());
        // After the run the whole window root is hidden, even though the record layout inside it
        // was shown when swiping began.
        assertEquals(View.GONE, mWindow.getVisibility());
    }

    @Test
    public void pauseResumeAndExitControlTheSwiping() throws Exception {
        connectService();
        // A 1-second read time leaves time to see the counter, shown as done/total with the
        // default 10 pages.
        DataUtil.setReadTime(app(), 1);
        mWindow.findViewById(R.id.bt_right).performClick();
        TextView num = mWindow.findViewById(R.id.id_num);
        assertTrue(waitFor(2000, () -> "1/10".equals(num.getText().toString())));

        // Waiting 1.5 s, longer than one read interval, and still finding 1/10 shows that the
        // pause held.
        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
        Thread.sleep(1500);
        idle();
        assertEquals("1/10", num.getText().toString());

        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
        assertEquals("恢复动作", toast());
        assertTrue(waitFor(1000, () -> "2/10".equals(num.getText().toString())));

        // A timed start while swiping counts anew, and exit then stops all swiping.
        EventBus.getDefault().post(new StopReadBean(false, new TimeBean(null, "06:30:00", "0", true, false, "right")));
        assertTrue(waitFor(1000, () -> "1/10".equals(num.getText().toString())));
        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
        assertFalse(DataUtil.getOpenRead(app()));
        assertEquals(View.GONE, mWindow.getVisibility());
        // Waiting past one interval after exit and idling leaves the counter text empty.
        Thread.sleep(1200);
        idle();
        assertEquals("", num.getText().toString());
    }

    @Test
    public void longVolumeDownScreenOffAndExitStopButAShortPressDoesNot() throws Exception {
        AsService service = connectService();
        // A down followed by an up is a short press and keeps reading on.
        key(service, KeyEvent.ACTION_DOWN);
        key(service, KeyEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(DataUtil.getOpenRead(app()));

        // A down held for a second with no up is a long press and turns reading off.
        key(service, KeyEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(DataUtil.getOpenRead(app()));

        DataUtil.setOpenRead(app(), true);
        // The screen-off broadcast alone is enough to turn reading off.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(DataUtil.getOpenRead(app()));

        DataUtil.setOpenRead(app(), true);
        mWindow.findViewById(R.id.id_exit).performClick();
        assertFalse(DataUtil.getOpenRead(app()));
    }

    @Test
    public void withShowPathEachSwipeIsDrawnFor200Ms() {
        // With show path on, a posted PathViewBean puts its path on the last overlay, which is
        // PathViewSDK's view.
        DataUtil.setShowPath(app(), true);
        Path path = new Path();
        path.lineTo(50, 50);
        EventBus.getDefault().post(new PathViewBean(path));
        PathViewSDK.PathView view = (PathViewSDK.PathView) overlays().get(overlays().size() - 1);
        assertSame(path, view.path);
        // Advancing the main looper by 200 ms runs the delayed clear that PathViewSDK.show posted,
        // which sets the path to null.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNull(view.path);
    }
}
