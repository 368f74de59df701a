/*
 * Robolectric tests of the main screen. Notes are written straight into the app database through
 * DaoHelper, the activity is built fresh, and the tests read the shown rows, the toolbar title,
 * the drawer highlight and the empty text. The helpers are static so that ComposeTest can reuse
 * them. Every row click and drawer pick is followed by idling the main looper, so fragment swaps
 * and list refreshes land before the assertions run.
 */
package im.chair.takedown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import im.chair.takedown.entity.bean.DrawerMenuItemBean;
import im.chair.takedown.entity.table.NotesTable;
import im.chair.takedown.helper.DaoHelper;
import im.chair.takedown.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen: its three lists, the drawer, the row actions and the analytics hits.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesListTest {

    /**
     * Drawer positions of the three lists, in menu order.
     */
    static final int NORMAL = 0, STAR = 1, TRASH = 2;

    /**
     * Each call makes a new helper, but it opens the same database file, so notes written here are
     * seen by the activity.
     */
    static DaoHelper dao() {
        return new DaoHelper(RuntimeEnvironment.getApplication(), NotesTable.class);
    }

    static void store(String status, String... contents) {
        for (String content : contents) {
            dao().create(new NotesTable(content, status));
        }
    }

    static List<String> stored(String status) {
        List<String> contents = new ArrayList<>();
        for (Object note : dao().findAllByStatus(status)) {
            contents.add(((NotesTable) note).getContent());
        }
        return contents;
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs main-looper work that is due within half a second, which covers posted tasks and
     * briefly delayed ones.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static RecyclerView list(MainActivity activity) {
        View list = activity.findViewById(R.id.fragment_base_notes_recycler_view);
        // The trash fragment uses its own recycler id, so the base id is tried first and the trash
        // id is the fallback.
        return (RecyclerView) (list != null ? list : activity.findViewById(R.id.fragment_trash_notes_recycler_view));
    }

    /**
     * @return the subject and the description of each row, as the list shows them
     */
    static List<String> rows(MainActivity activity) {
        RecyclerView list = list(activity);
        // Measuring and laying out at 480 by 800 makes the recycler bind rows as child views;
        // without this, getChildCount would be zero. Only rows that fit in that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is a SwipeLayout, and the first two children of its surface are read as the
            // subject and description text views.
            ViewGroup surface = (ViewGroup) ((SwipeLayout) list.getChildAt(i)).getSurfaceView();
            rows.add(((TextView) surface.getChildAt(0)).getText() + "|" + ((TextView) surface.getChildAt(1)).getText());
        }
        return rows;
    }

    static void clickInRow(MainActivity activity, int position, int id) {
        // The layout pass first creates the view holder at this position so it can be found.
        rows(activity);
        list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    static void pickInDrawer(MainActivity activity, int position) {
        ListView menu = activity.findViewById(R.id.drawer_menu_list_view);
        // The click gets a view built by the drawer adapter, as a real tap would pass, and the
        // position also serves as the id.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        idle();
    }

    static void assertShows(MainActivity activity, int title, int highlighted) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(title), toolbar.getTitle());
        ListView menu = activity.findViewById(R.id.drawer_menu_list_view);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Only the highlighted drawer item may be selected.
            assertEquals(i == highlighted, ((DrawerMenuItemBean) menu.getAdapter().getItem(i)).isSelected());
        }
    }

    static int emptyText(MainActivity activity) {
        View empty = activity.findViewById(R.id.fragment_base_empty_text_view);
        // Like list(), this falls back to the trash fragment's empty-text id.
        return (empty != null ? empty : activity.findViewById(R.id.fragment_trash_empty_text_view)).getVisibility();
    }

    @Test
    public void startsOnTheNormalListWithStoredNotesNewestFirst() {
        MainActivity activity = start();
        assertShows(activity, R.string.app_sub_name_normal, NORMAL);
        assertEquals(View.VISIBLE, emptyText(activity));

        store("normal", "First\nolder", "Second\nnewer\ntext");
        store("star", "Starred");
        activity = start();
        // Only normal notes show, newest first; a note's first line is the subject, and the rest,
        // with its newlines kept, is the description.
        assertEquals(Arrays.asList("Second|newer\ntext", "First|older"), rows(activity));
        assertEquals(View.GONE, emptyText(activity));
    }

    @Test
    public void drawerShowsEachListWithItsTitleAndHighlight() {
        store("star", "Starred");
        store("delete", "Trashed");
        MainActivity activity = start();

        pickInDrawer(activity, STAR);
        assertShows(activity, R.string.app_sub_name_star, STAR);
        assertEquals(Arrays.asList("Starred|"), rows(activity));

        pickInDrawer(activity, TRASH);
        assertShows(activity, R.string.app_sub_name_trash, TRASH);
        assertEquals(Arrays.asList("Trashed|"), rows(activity));
        // The trash list has no float button for composing.
        assertNull(activity.findViewById(R.id.fragment_base_float_button));

        pickInDrawer(activity, NORMAL);
        assertShows(activity, R.string.app_sub_name_normal, NORMAL);
        assertEquals(View.VISIBLE, emptyText(activity));
    }

    @Test
    public void aboutShowsTheThanksToast() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you"));
    }

    @Test
    public void rowActionsMoveTheirOwnNoteBetweenLists() {
        store("normal", "One", "Two", "Three");
        MainActivity activity = start();

        // The rows rebind after each move, so row 1 holds another note the second time.
        clickInRow(activity, 1, R.id.adapter_notes_list_normal_item_star_text_view);
        // After Two is starred, the rows are Three and One, so row 1 now deletes One.
        clickInRow(activity, 1, R.id.adapter_notes_list_normal_item_delete_text_view);
        assertEquals(Arrays.asList("Three|"), rows(activity));
        assertEquals(Arrays.asList("Two"), stored("star"));
        assertEquals(Arrays.asList("One"), stored("delete"));

        pickInDrawer(activity, STAR);
        clickInRow(activity, 0, R.id.adapter_notes_list_star_item_delete_text_view);
        assertEquals(View.VISIBLE, emptyText(activity));
        // Notes are stored newest first by id, so Two (id 2) comes before One (id 1) in the trash.
        assertEquals(Arrays.asList("Two", "One"), stored("delete"));

        pickInDrawer(activity, TRASH);
        // The trash rows are Two and One: row 1 restores One to normal, then row 0 stars Two.
        clickInRow(activity, 1, R.id.adapter_notes_list_trash_item_normal_text_view);
        clickInRow(activity, 0, R.id.adapter_notes_list_trash_item_star_text_view);
        assertEquals(Arrays.asList("Three", "One"), stored("normal"));
        assertEquals(Arrays.asList(), stored("delete"));

        pickInDrawer(activity, STAR);
        clickInRow(activity, 0, R.id.adapter_notes_list_star_item_normal_text_view);
        // The ids 3, 2 and 1 set the order of the normal list, no matter when each note moved
        // back.
        assertEquals(Arrays.asList("Three", "Two", "One"), stored("normal"));
        assertEquals(Arrays.asList(), stored("star"));
    }

    @Test
    public void hideClosesTheSwipedRow() {
        store("normal", "One");
        MainActivity activity = start();
        rows(activity);
        SwipeLayout row = (SwipeLayout) list(activity).getChildAt(0);
        // The row opens without animation, so its status is Open at once.
        row.open(false);
        assertEquals(SwipeLayout.Status.Open, row.getOpenStatus());

        clickInRow(activity, 0, R.id.adapter_notes_list_normal_item_hide_text_view);
        // The row slides closed over time: settle it as a drawing pass would.
        row.computeScroll();
        assertEquals(SwipeLayout.Status.Close, row.getOpenStatus());
    }

    @Test
    public void listsReportTheirScreensAfterCrashReportingStarts() {
        MainActivity activity = start();
        pickInDrawer(activity, STAR);
        pickInDrawer(activity, TRASH);
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only lines under these two log tags are kept, so other logging cannot break the
            // expected sequence.
            if (item.tag.equals("Fabric") || item.tag.equals("GoogleAnalytics")) {
                hits.add(item.msg);
            }
        }
        // Crash reporting starts once, before the normal list's screen view; after that, each
        // drawer pick logs an activity start, its screen view and an activity stop.
        assertEquals(Arrays.asList("started Crashlytics for im.chair.takedown",
                "activity start: MainActivity", "UA-XXXXXXXX-X screenview: NormalFragment",
                "activity start: MainActivity", "UA-XXXXXXXX-X screenview: StarFragment", "activity stop: MainActivity",
                "activity start: MainActivity", "UA-XXXXXXXX-X screenview: TrashFragment", "activity stop: MainActivity"), hits);
    }
}
