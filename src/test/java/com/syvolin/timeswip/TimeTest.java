/*
 * Robolectric tests of timed swiping. They cover the add/edit form that stores a TimeBean keyed by
 * its time text, and the timing tab's list that opens, enables and deletes entries. They also
 * check that an enabled entry starts reading when its time comes. Entries are written and read
 * through TimeBeanSqlUtil, and each form is built from an Intent whose "time" extra names the
 * entry to edit, or from null for a new one.
 */
package com.syvolin.timeswip;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.*;

import com.syvolin.timeswip.Activity.*;
import com.syvolin.timeswip.Bean.*;
import com.syvolin.timeswip.Util.*;
import com.syvolin.timeswip.View.TextConfigNumberPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTest extends AppTestCase {

    /**
     * Builds and fully sets up the form. A null intent opens an empty form; an intent with a
     * "time" extra loads that entry.
     */
    private static AddTimeSwipActivity form(Intent intent) {
        return Robolectric.buildActivity(AddTimeSwipActivity.class, intent).setup().get();
    }

    private static TextConfigNumberPicker picker(AddTimeSwipActivity form, int id) {
        return form.findViewById(id);
    }

    @Test
    public void addTimeFormCreatesAndEditsAnEntry() {
        startMain();
        AddTimeSwipActivity form = form(null);
        // A new form's hour picker starts at the first two characters of TimeUtils.getAlarmTime(),
        // its hour, and left is the preselected direction.
        assertEquals(TimeUtils.getAlarmTime().substring(0, 2), picker(form, R.id.id_picker_hour).getNowValue());
        assertTrue(((RadioButton) form.findViewById(R.id.direct_left)).isChecked());
        picker(form, R.id.id_picker_hour).showValue("07");
        picker(form, R.id.id_picker_min).showValue("08");
        picker(form, R.id.id_picker_second).showValue("09");
        // The week and direction chosen here are read back below from the entry saved under
        // "07:08:09", since the time text serves as its id.
        form.findViewById(R.id.id_bt0).performClick();
        form.findViewById(R.id.direct_up).performClick();
        tap(form.findViewById(R.id.id_title_bar), MENU);
        assertTrue(form.isFinishing());
        TimeBean bean = TimeBeanSqlUtil.getInstance().searchByID("07:08:09");
        assertEquals("123456", bean.getWeek());
        assertEquals("up", bean.getAction_direct());
        assertFalse(bean.getIsStop());

        // Editing loads the stored entry into the pickers. Choosing stop hides the settings
        // layout, and saving replaces the entry rather than adding one, so the count stays 1.
        AddTimeSwipActivity edit = form(new Intent().putExtra("time", "07:08:09"));
        assertEquals("08", picker(edit, R.id.id_picker_min).getNowValue());
        edit.findViewById(R.id.bt_stop).performClick();
        assertEquals(View.GONE, edit.findViewById(R.id.id_set_layout).getVisibility());
        tap(edit.findViewById(R.id.id_title_bar), MENU);
        assertEquals(1, TimeBeanSqlUtil.getInstance().searchAll().size());

        // A stop entry opens as stop and stays one when saved unchanged.
        AddTimeSwipActivity again = form(new Intent().putExtra("time", "07:08:09"));
        tap(again.findViewById(R.id.id_title_bar), MENU);
        assertTrue(TimeBeanSqlUtil.getInstance().searchByID("07:08:09").getIsStop());
    }

    @Test
    public void timingTabListsOpensEnablesAndDeletesEntries() {
        // The controller is kept so that pause().resume() can make the tab reload its list after
        // an entry is added straight to the database.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_time);
        idle();
        tap(main.findViewById(R.id.id_title_bar), MENU);
        assertEquals(AddTimeSwipActivity.class.getName(), nextStartedClass());

        TimeBeanSqlUtil.getInstance().add(new TimeBean(null, "06:30:00", "135", true, false, "down"));
        controller.pause().resume();
        ListView list = main.findViewById(R.id.id_listview);
        // The row is built straight from the adapter. Week "135" and direction "down" come back
        // formatted as the row's labels.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("周一三五", ((TextView) row.findViewById(R.id.id_week)).getText().toString());
        assertEquals("开始 下滑", ((TextView) row.findViewById(R.id.id_action)).getText().toString());
        // Clicking a row opens the form with that row's time as the "time" extra.
        list.performItemClick(row, 0, 0);
        assertEquals("06:30:00", nextStarted().getStringExtra("time"));

        row.findViewById(R.id.id_enable).performClick();
        assertFalse(TimeBeanSqlUtil.getInstance().searchByID("06:30:00").getEnable());

        // A long click asks for confirmation. The positive button deletes the only entry, and the
        // empty view then shows.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(TimeBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void anEnabledEntryStartsSwipingAtItsTime() throws Exception {
        startMain();
        // The time is set 2 s ahead as HH:mm:ss, and the week "0123456" covers every day, so the
        // entry is due whatever the weekday. waitFor allows 4 s for reading to start.
        String soon = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() + 2000));
        TimeBeanSqlUtil.getInstance().add(new TimeBean(null, soon, "0123456", true, false, "right"));
        assertTrue(waitFor(4000, () -> DataUtil.getOpenRead(app())));
        assertEquals("right", DataUtil.getReadDirect(app()));
    }
}
