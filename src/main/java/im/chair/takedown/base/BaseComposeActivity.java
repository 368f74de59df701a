/*
 * Base screen for writing a note, with a toolbar and clear, copy, preview and save actions wired
 * to one content field. A subclass must assign editTextContent, the four action views and, if it
 * wants one, the toolbar before onStart runs, because onStart wires every action and dereferences
 * those fields. Clear, copy and preview are handled here, while saving is left to the subclass
 * through setUpSaveAction. Preview hides the keyboard, then opens PreviewNoteActivity with the
 * current text.
 */
package im.chair.takedown.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import im.chair.takedown.R;
import im.chair.takedown.helper.ToastHelper;
import im.chair.takedown.ui.PreviewNoteActivity;

/**
 * BaseComposeActivity is abstract class which is used to create composing activities.
 */
public abstract class BaseComposeActivity extends BaseActionBarActivity {

    private static final String TAG = BaseComposeActivity.class.getSimpleName();

    protected EditText editTextContent;
    protected TextView textViewClear;
    protected TextView textViewCopy;
    protected TextView textViewSave;
    protected TextView textViewPreview;
    protected Toolbar toolbar;
    protected String toolbarTitle = "";
    protected String toolbarSubTitle = "";

    /**
     * Runs every time the screen becomes visible, so each listener is set again and replaces the
     * one set before; toolbar set-up comes first so its title and up arrow are in place before the
     * actions.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setUpToolbar();
        setUpClearAction();
        setUpCopyAction();
        setUpPreviewAction();
        setUpSaveAction();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The home id is the up arrow enabled in setUpToolbar, so tapping it just closes this
            // screen.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    protected void setUpToolbar() {
        // A subclass without a toolbar leaves the field null and keeps the default action bar;
        // title and subtitle default to empty strings, so an unset title shows blank rather than
        // failing.
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(toolbarTitle);
            getSupportActionBar().setSubtitle(toolbarSubTitle);
        }
    }

    protected void setUpClearAction() {
        textViewClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextContent.setText("");
            }
        });
    }

    protected void setUpCopyAction() {
        textViewCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip is labelled with the class name and holds the field's text as it is at
                // the moment of the tap.
                ClipData clipData = ClipData.newPlainText(TAG, editTextContent.getText());
                clipboardManager.setPrimaryClip(clipData);
                ToastHelper.show(getApplicationContext(), R.string.activity_compose_notes_copy_success);
            }
        });
    }

    protected void setUpPreviewAction(){
        textViewPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Give the keyboard time to hide before opening the preview
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), PreviewNoteActivity.class);
                        // The text is read when the delayed task runs, not at the tap, so anything
                        // typed in those 400 ms is included under the "content" extra.
                        intent.putExtra("content", editTextContent.getText().toString());
                        startActivity(intent);
                    }
                },400L);
            }
        });
    }

    protected void hideKeyboard() {
        InputMethodManager mImMan = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the content field's window token, so it hides the keyboard only while that field is
        // attached to a window; flag 0 adds no extra hiding conditions.
        mImMan.hideSoftInputFromWindow(editTextContent.getWindowToken(), 0);
    }

    protected abstract void setUpSaveAction();
}
