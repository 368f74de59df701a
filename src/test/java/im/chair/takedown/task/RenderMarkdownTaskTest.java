/*
 * Checks under Robolectric that RenderMarkdownTask, handed an empty rendered result, shows its
 * failure toast and puts nothing into the WebView.
 */
package im.chair.takedown.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import im.chair.takedown.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RenderMarkdownTaskTest {

    @Test
    public void aFailedRenderToastsAndLoadsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(context);
        // Calls onPostExecute directly, so no background work runs and the empty string is the
        // result it handles.
        new RenderMarkdownTask(context, webView, new CircularProgressBar(context)).onPostExecute("");
        assertEquals(context.getString(R.string.task_render_markdown_failed), ShadowToast.getTextOfLatestToast());
        // The shadow records the last loadDataWithBaseURL call, so null means none was made.
        assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());
    }
}
