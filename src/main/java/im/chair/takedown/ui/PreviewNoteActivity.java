/*
 * Full-screen preview that renders the Markdown passed in the "content" extra into a WebView
 * through RenderMarkdownTask, with a progress bar during rendering. A floating button shares the
 * raw Markdown text as plain text through the system chooser.
 */
package im.chair.takedown.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.melnykov.fab.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import im.chair.takedown.R;
import im.chair.takedown.base.BaseActionBarActivity;
import im.chair.takedown.task.RenderMarkdownTask;

public class PreviewNoteActivity extends BaseActionBarActivity {

    private static final String TAG = PreviewNoteActivity.class.getSimpleName();
    private WebView webViewContent;
    private String intentContent;
    private CircularProgressBar progressBarRendering;
    private FloatingActionButton floatButtonShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_notes);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressBarRendering = (CircularProgressBar) findViewById(R.id.activity_preview_notes_rendering_progress_bar);
        webViewContent = (WebView) findViewById(R.id.activity_preview_notes_content_web_view);
        floatButtonShare = (FloatingActionButton) findViewById(R.id.activity_preview_share_float_button);

        // The caller must pass the note text under "content"; it is used both for rendering and
        // for sharing.
        intentContent = getIntent().getExtras().getString("content");
    }

    @Override
    protected void onStart() {
        // onStart runs whenever the screen becomes visible again, so the note is rendered again
        // and the listener set again each time.
        super.onStart();
        renderMarkdown();
        setShareAction();
    }

    private void renderMarkdown() {
        // A new task is built on each call because an AsyncTask instance can be executed only
        // once.
        RenderMarkdownTask renderMarkdownTask = new RenderMarkdownTask(this, webViewContent, progressBarRendering);
        renderMarkdownTask.execute(intentContent);
    }

    private void setShareAction() {
        floatButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Shares the Markdown source, not the rendered HTML.
                intent.putExtra(Intent.EXTRA_TEXT, intentContent);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getResources().getText(R.string.activity_preview_share_to)));
            }
        });
    }

}
