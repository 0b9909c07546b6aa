/*
 * Tests HistoryActivity over three stored texts: search filtering and title highlighting, clearing
 * all, deleting with and without confirmation, editing through AddWordActivity, the floating cover
 * and the two prompter screens. Before each test the texts are written through WordBeanSqlUtil and
 * the activity is built with a controller kept in a field, so a test can pause and resume it to
 * force a reload. Rows are built straight from the grid's adapter, and in these tests row 0 is the
 * first stored text.
 */
package com.syvolin.timeswip;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.*;

import com.syvolin.timeswip.Activity.*;
import com.syvolin.timeswip.Bean.*;
import com.syvolin.timeswip.FloatSDK.FloatWindow;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

public class HistoryTest extends AppTestCase {
    private ActivityController<HistoryActivity> mController;
    private HistoryActivity mHistory;
    private GridView mGrid;

    @Before
    public void openHistoryOverStoredTexts() {
        startMain();
        // The texts suit the cases below: "ab" occurs twice in the first title and once in the
        // second detail, and the third detail runs 200 lines so its prompter has room to scroll.
        WordBeanSqlUtil.getInstance().add(new WordBean("1", "abcab", "first"));
        WordBeanSqlUtil.getInstance().add(new WordBean("2", "second", "has ab inside"));
        WordBeanSqlUtil.getInstance().add(new WordBean("3", "third", "long\n".repeat(200)));
        mController = Robolectric.buildActivity(HistoryActivity.class).setup();
        mHistory = mController.get();
        mGrid = mHistory.findViewById(R.id.id_gridview);
    }

    private View row(int i) {
        // Builds the row view afresh with no recycled view, so it reflects the adapter's current
        // data without a layout pass.
        return mGrid.getAdapter().getView(i, null, mGrid);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void popup(int item) {
        // Runs the item with that id on the popup opened last; 0 and 1 are the ids the tests use
        // for edit and delete.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void searchFiltersByTitleOrDetailAndMarksTheTitle() {
        assertEquals(3, mGrid.getAdapter().getCount());
        EditText search = mHistory.findViewById(R.id.id_search_view);
        search.setText("ab");
        // "ab" keeps abcab by title and the second entry by detail, dropping the third.
        assertEquals(2, mGrid.getAdapter().getCount());
        Spanned title = (Spanned) ((TextView) row(0).findViewById(R.id.id_title)).getText();
        // abcab holds "ab" at offsets 0 and 3, so the title carries two color spans.
        assertEquals(2, title.getSpans(0, title.length(), ForegroundColorSpan.class).length);
        search.setText("");
        // An empty query shows every entry again.
        assertEquals(3, mGrid.getAdapter().getCount());
    }

    @Test
    public void menuClearsAllAfterTheSureDialog() {
        // The menu asks first; its positive button deletes every entry and shows the empty view.
        tap(mHistory.findViewById(R.id.id_title_bar), MENU);
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(WordBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(View.VISIBLE, mHistory.findViewById(R.id.id_empty).getVisibility());
        tap(mHistory.findViewById(R.id.id_title_bar), MENU);
        // With nothing stored, the same tap only toasts that the list is empty.
        assertEquals("当前内容数量为空", toast());
    }

    @Test
    public void deleteButtonAsksFirstAndThePopupDeletesAtOnce() {
        row(0).findViewById(R.id.bt_del).performClick();
        // The row's delete button asks with the sd09 string before deleting.
        assertEquals(mHistory.getString(R.string.sd09), text(dialog().getWindow().getDecorView(), android.R.id.message));
        press(Dialog.BUTTON_POSITIVE);
        assertEquals(2, mGrid.getAdapter().getCount());
        row(0).performClick();
        // A row click opens a popup whose item 1 deletes without a dialog, leaving one stored
        // entry.
        popup(1);
        assertEquals(1, WordBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void editOpensTheEditorWhoseSaveTheListShowsOnReturn() {
        row(0).performClick();
        popup(0);
        // Item 0 starts the editor with the row's title as the "title" extra; nextStarted consumes
        // that intent.
        assertEquals("abcab", nextStarted().getStringExtra("title"));
        row(0).findViewById(R.id.bt_more).performClick();
        // The next started intent comes from the row's bt_more button and is handed to a real
        // AddWordActivity.
        Intent intent = nextStarted();
        AddWordActivity editor = Robolectric.buildActivity(AddWordActivity.class, intent).setup().get();
        ((TextView) editor.findViewById(R.id.id_title)).setText("renamed");
        // The editor's MENU slot saves and finishes it.
        tap(editor.findViewById(R.id.id_title_bar), MENU);
        assertTrue(editor.isFinishing());
        // Pausing and resuming the list makes it read the store again, so row 0 shows the new
        // title.
        mController.pause().resume();
        assertEquals("renamed", text(row(0), R.id.id_title));
    }

    @Test
    public void floatButtonNeedsTheOverlayPermissionThenShowsAClosableCover() {
        row(0).findViewById(R.id.bt_float).performClick();
        // Without overlay permission the float button only toasts and makes no cover.
        assertEquals("请先打开悬浮权限！", toast());
        assertNull(FloatWindow.get("cover"));

        ShadowSettings.setCanDrawOverlays(true);
        row(0).findViewById(R.id.bt_float).performClick();
        View cover = overlay(R.id.id_close);
        // The cover is found as the overlay holding the close button; its detail is row 0's detail
        // text.
        assertEquals("first", text(cover, R.id.id_detail));
        cover.findViewById(R.id.id_close).performClick();
        // Closing destroys the window under the "cover" tag, so FloatWindow.get returns null.
        assertNull(FloatWindow.get("cover"));
    }

    @Test
    public void prompterButtonsOpenScrollingScreensTheLandscapeOneInLandscape() throws Exception {
        row(2).findViewById(R.id.bt_lan).performClick();
        assertEquals(WordLanTiCiActivity.class.getName(), nextStartedClass());
        // The landscape orientation is fixed in the manifest entry for WordLanTiCiActivity, read
        // here from the package manager.
        ActivityInfo info = mHistory.getPackageManager().getActivityInfo(new ComponentName(mHistory, WordLanTiCiActivity.class), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.screenOrientation);

        row(2).findViewById(R.id.bt_start).performClick();
        assertEquals(WordProTiCiActivity.class.getName(), nextStartedClass());
        // Built with no intent, yet it shows row 2's title, so the text reaches it through state
        // the button click left rather than through extras.
        WordProTiCiActivity prompter = Robolectric.setupActivity(WordProTiCiActivity.class);
        assertEquals("third", text(prompter.getWindow().getDecorView(), R.id.id_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second of main-looper time the 200-line text has scrolled down from the top.
        assertTrue(prompter.findViewById(R.id.id_scroll).getScrollY() > 0);
    }
}
