/*
 * Base for the Robolectric tests: helpers start MainActivity, drive the main looper, read the
 * latest toast and dialog, find floating windows through the shadow WindowManager and inspect
 * started intents. After every test it removes the "actionRead" and "cover" windows, stops MyApp's
 * thread and drops the default EventBus, since these live in static state that would otherwise
 * carry into the next test. Dialog helpers act on ShadowDialog's latest dialog, so each call sees
 * whichever dialog opened last.
 */
package com.syvolin.timeswip;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.EditText;

import com.syvolin.timeswip.AD.MyApp;
import com.syvolin.timeswip.Activity.MainActivity;
import com.syvolin.timeswip.FloatSDK.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.lang.reflect.*;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does; clears what a test leaves in static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Child indexes within a title bar, for tap: BACK is the first child and MENU the third.
     */
    protected static final int BACK = 0, MENU = 2;

    @After
    public void clearStatics() throws Exception {
        FloatWindow.destroy("actionRead");
        FloatWindow.destroy("cover");
        MyApp.getInstance().stopThread();
        // Nulling EventBus's static defaultInstance makes the next getDefault build a new bus, so
        // nothing registered in this test receives later posts.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static MainActivity startMain() {
        // setup runs create, start and resume and makes the window visible, so the activity's
        // views and listeners exist before a test clicks them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static Context app() {
        return MyApp.getContext();
    }

    /**
     * Runs every task already queued on the main looper, such as posted callbacks; tests call it
     * after a click before checking state.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ms milliseconds. */
    protected static boolean waitFor(long ms, BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before the deadline, so one already true succeeds even with ms
        // 0; with ms 100 the loop idles and sleeps 20 ms about five times before returning false.
        for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) return false;
            idle();
        }
        return true;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the latest dialog's field and presses its sure button. */
    protected static void answer(String text) {
        // EditDialogUtil places one EditText in its dialog, and this takes the first found; with
        // none, find returns null and setText throws.
        find(dialog().getWindow().getDecorView()).setText(text);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        // Depth-first: children are searched in order and the first match at any depth wins; a
        // view that is not a group ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * which is an AlertDialog button constant; idle lets the work the click posted run before the
     * caller checks.
     */
    protected static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /**
     * slot counts the title bar's children in layout order, e.g. MENU selects index 2.
     */
    protected static void tap(View titleBar, int slot) {
        ((ViewGroup) titleBar).getChildAt(slot).performClick();
        idle();
    }

    protected static List<View> overlays() {
        // Every view the app added to the window manager, which is how floating windows are seen.
        return ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The overlay window holding a view with the given id. */
    protected static View overlay(int childId) {
        // Returns the first overlay containing the id, or null when none does.
        for (View view : overlays()) {
            if (view.findViewById(childId) != null) return view;
        }
        return null;
    }

    protected static Intent nextStarted() {
        // Robolectric removes the intent it returns, so consecutive calls walk through started
        // activities in turn; null when none is left.
        return shadowOf(MyApp.getInstance()).getNextStartedActivity();
    }

    protected static String nextStartedClass() {
        return nextStarted().getComponent().getClassName();
    }

    protected static void enableAccessibility() {
        // Writes the enabled-services setting so that any check of it finds the app's AsService
        // listed.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app().getPackageName() + "/com.syvolin.intentsdklibrary.SDK.Action.AsService");
    }

    /** Calls a protected Android callback, as the system does. */
    protected static void call(Object target, Class<?> owner, String name, Object... args) throws Exception {
        // Matches by name and argument count only, among methods declared on owner itself, and
        // invokes the first; an exception thrown by the callback arrives wrapped in
        // InvocationTargetException.
        for (Method m : owner.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(target, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }
}
