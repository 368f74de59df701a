/*
 * Robolectric tests that open the create, edit and preview screens with the intents the main
 * screen itself starts, then check stored rows, toasts, the clipboard, the rendered HTML and
 * outgoing intents. Saved results are handed back to the main activity by hand through its shadow,
 * and the looper is idled so the list refreshes before rows are read. Helpers from NotesListTest
 * fill and read the database and the list.
 */
package im.chair.takedown;

import static im.chair.takedown.NotesListTest.STAR;
import static im.chair.takedown.NotesListTest.clickInRow;
import static im.chair.takedown.NotesListTest.idle;
import static im.chair.takedown.NotesListTest.list;
import static im.chair.takedown.NotesListTest.pickInDrawer;
import static im.chair.takedown.NotesListTest.rows;
import static im.chair.takedown.NotesListTest.start;
import static im.chair.takedown.NotesListTest.store;
import static im.chair.takedown.NotesListTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.EditText;

import im.chair.takedown.ui.CreateNotesActivity;
import im.chair.takedown.ui.EditNotesActivity;
import im.chair.takedown.ui.MainActivity;
import im.chair.takedown.ui.PreviewNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

/**
 * The compose, edit and preview screens, opened as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so its views are ready
     * when it is returned.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static EditText content(Activity activity) {
        return activity.findViewById(R.id.activity_compose_notes_content_edit_text);
    }

    /**
     * Saves the text on the compose screen and hands its result back to the list that asked.
     */
    static void save(Activity compose, String text, MainActivity main, Intent request) {
        content(compose).setText(text);
        compose.findViewById(R.id.activity_compose_notes_save_text_view).performClick();
        // Robolectric does not deliver a finished screen's result by itself, so the result code
        // and intent are passed to the main activity's shadow; a null main skips this for screens
        // that no list opened.
        if (main != null) {
            shadowOf(main).receiveResult(request, shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());
            idle();
        }
    }

    /**
     * Saving empty text must show the empty-note toast and leave the screen open.
     */
    static void assertEmptyTextOnlyToasts(Activity compose) {
        save(compose, "", null, null);
        assertToast(R.string.activity_compose_notes_save_empty_notes);
        assertFalse(compose.isFinishing());
    }

    static void assertToast(int text) {
        // Only the latest toast is compared, so call this right after the action that should show
        // it.
        assertEquals(RuntimeEnvironment.getApplication().getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createFromAListStoresTheNoteWithItsStatusAtTheTop() {
        store("star", "Old");
        MainActivity main = start();
        pickInDrawer(main, STAR);
        main.findViewById(R.id.fragment_base_float_button).performClick();
        // The intent that the float button started for a result is reused below, both to open the
        // screen and to deliver its result.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        CreateNotesActivity create = open(CreateNotesActivity.class, request);
        Toolbar toolbar = create.findViewById(R.id.toolbar);
        assertEquals(create.getString(R.string.activity_compose_notes_create_star_subtitle), toolbar.getSubtitle());

        assertEmptyTextOnlyToasts(create);

        save(create, "New\nnote", main, request);
        assertToast(R.string.activity_compose_notes_save_success);
        // Rows read as subject|description: the new note splits at its newline and sorts above
        // "Old" because its id is higher.
        assertEquals(Arrays.asList("New|note", "Old|"), rows(main));
        assertEquals(Arrays.asList("New\nnote", "Old"), stored("star"));

        // A second screen opened from the same request leaves through the toolbar's home item
        // without saving.
        CreateNotesActivity other = open(CreateNotesActivity.class, request);
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void clearCopyAndPreviewActOnTheText() {
        CreateNotesActivity create = open(CreateNotesActivity.class, new Intent());
        content(create).setText("# Title");

        create.findViewById(R.id.activity_compose_notes_copy_text_view).performClick();
        ClipboardManager clipboard = (ClipboardManager) create.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("# Title", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertToast(R.string.activity_compose_notes_copy_success);

        create.findViewById(R.id.activity_compose_notes_preview_text_view).performClick();
        // Idling lets posted work run before the next started intent is read.
        idle();
        Intent preview = shadowOf(create).getNextStartedActivity();
        assertEquals(PreviewNoteActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("# Title", preview.getStringExtra("content"));

        // Clear runs last, so copy and preview above still see the text.
        create.findViewById(R.id.activity_compose_notes_clear_text_view).performClick();
        assertEquals("", content(create).getText().toString());
    }

    @Test
    public void editUpdatesTheStoredNoteAndItsRow() {
        store("normal", "Old", "Other");
        MainActivity main = start();
        // Row 1 holds "Old", because the list is newest first and "Other" was stored after it.
        clickInRow(main, 1, R.id.adapter_notes_list_normal_item_edit_text_view);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        EditNotesActivity edit = open(EditNotesActivity.class, request);
        assertEquals("Old", content(edit).getText().toString());

        assertEmptyTextOnlyToasts(edit);

        save(edit, "New", main, request);
        assertToast(R.string.activity_compose_notes_update_success);
        // Editing keeps the row's place: "New" stays second, and the stored order by id does not
        // change.
        assertEquals(Arrays.asList("Other|", "New|"), rows(main));
        assertEquals(Arrays.asList("Other", "New"), stored("normal"));
    }

    /**
     * Stores one note in the trash, opens that list and clicks its first row to open the preview;
     * rows() runs first so the list is laid out and the row's view holder exists.
     */
    static PreviewNoteActivity previewFirstRow() {
        store("delete", "# Title");
        MainActivity main = start();
        pickInDrawer(main, NotesListTest.TRASH);
        rows(main);
        list(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Makes async tasks run at once on the calling thread, so any task the preview starts
        // finishes during setup and the idle below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PreviewNoteActivity preview = open(PreviewNoteActivity.class, shadowOf(main).getNextStartedActivity());
        idle();
        return preview;
    }

    @Test
    public void previewRendersTheMarkdownWithTheTemplate() {
        PreviewNoteActivity preview = previewFirstRow();
        WebView webView = preview.findViewById(R.id.activity_preview_notes_content_web_view);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>Title</h1>"));
        // Checks that the markdown heading became an h1 and that the page comes wrapped in the
        // full template, not as bare HTML.
        assertTrue(html, html.startsWith("<!DOCTYPE html>") && html.contains("font-family"));

        // Robolectric's window stays hidden, so the spinner never runs here: the page-finished
        // callback that stops it runs.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
    }

    @Test
    public void shareOffersTheTextToOtherApps() {
        PreviewNoteActivity preview = previewFirstRow();
        // Share goes through a chooser that wraps a plain-text send intent carrying the raw
        // markdown.
        preview.findViewById(R.id.activity_preview_share_float_button).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("# Title", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Writes the text to a temporary .md file and returns its file URI, the way another app's
     * share or view intent would carry it.
     */
    static Uri file(String text) throws Exception {
        File file = File.createTempFile("note", ".md");
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
        return Uri.fromFile(file);
    }

    static String openAndSave(Intent intent) {
        // First checks that the manifest routes this intent to the compose screen, then opens the
        // screen, reads the prefilled text and saves it.
        assertEquals(CreateNotesActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        CreateNotesActivity create = open(CreateNotesActivity.class, intent);
        String text = content(create).getText().toString();
        create.findViewById(R.id.activity_compose_notes_save_text_view).performClick();
        return text;
    }

    @Test
    public void textFromAnotherAppFillsComposeAndIsKept() throws Exception {
        assertEquals("Shared", openAndSave(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Shared")));
        // The text read from the stream keeps the file's trailing newline.
        assertEquals("Streamed\n", openAndSave(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, file("Streamed\n"))));
        assertEquals("# Viewed", openAndSave(new Intent(Intent.ACTION_VIEW).setDataAndType(file("# Viewed"), "text/markdown")));
        // Notes are stored newest first, so the three saves come back in reverse order under
        // status "normal".
        assertEquals(Arrays.asList("# Viewed", "Streamed\n", "Shared"), stored("normal"));
    }
}
