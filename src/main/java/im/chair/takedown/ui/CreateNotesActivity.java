/*
 * Screen for writing a new note, using the compose layout and the shared behaviour of
 * BaseComposeActivity. onCreate binds the views the base class uses, picks the toolbar subtitle
 * from the "NotesListStatus" extra, and pre-fills the editor when another app sends or opens text
 * or a file here. On save, empty text is rejected with a toast. Otherwise a NotesTable is built
 * from the text and the list status, stored through DaoHelper, and returned to the caller in the
 * result intent with RESULT_OK before the screen finishes.
 */
package im.chair.takedown.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import im.chair.takedown.R;
import im.chair.takedown.base.BaseComposeActivity;
import im.chair.takedown.entity.table.NotesTable;
import im.chair.takedown.helper.DaoHelper;
import im.chair.takedown.helper.FileHelper;
import im.chair.takedown.helper.ToastHelper;

public class CreateNotesActivity extends BaseComposeActivity {

    private static final String TAG = CreateNotesActivity.class.getSimpleName();
    /**
     * List the note belongs to, taken from the launching intent and stored with the note. It is
     * null when another app starts this screen without that extra, and the null is saved as is.
     */
    private String notesListStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compose_notes);

        toolbar                 = (Toolbar) findViewById(R.id.toolbar);
        editTextContent         = (EditText) findViewById(R.id.activity_compose_notes_content_edit_text);
        textViewClear           = (TextView) findViewById(R.id.activity_compose_notes_clear_text_view);
        textViewCopy            = (TextView) findViewById(R.id.activity_compose_notes_copy_text_view);
        textViewPreview         = (TextView) findViewById(R.id.activity_compose_notes_preview_text_view);
        textViewSave            = (TextView) findViewById(R.id.activity_compose_notes_save_text_view);


        toolbarTitle            = getString(R.string.activity_compose_notes_title);

        notesListStatus = getIntent().getStringExtra("NotesListStatus");
        if (notesListStatus != null) {
            // Any value other than "normal" or "star" leaves toolbarSubTitle as the base class
            // holds it.
            if (notesListStatus.equals("normal")) {
                toolbarSubTitle = getString(R.string.activity_compose_notes_create_normal_subtitle);
            }

            if (notesListStatus.equals("star")) {
                toolbarSubTitle = getString(R.string.activity_compose_notes_create_star_subtitle);
            }
        }

        // Must run after editTextContent is bound above, because it writes the shared text into
        // it.
        openFileFromIntent();
    }

    @Override
    protected void setUpSaveAction() {
        textViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editTextContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.show(
                            getApplicationContext(),
                            getString(R.string.activity_compose_notes_save_empty_notes));
                } else {
                    // The note is created from the editor text together with the list status
                    // received at launch.
                    NotesTable notesTable = new NotesTable(
                            editTextContent.getText().toString(),
                            notesListStatus);

                    DaoHelper daoHelper = new DaoHelper(
                            getApplicationContext(),
                            NotesTable.class);
                    daoHelper.create(notesTable);

                    Intent intent = new Intent();
                    // The saved note goes back to the caller so it can show it without reloading.
                    intent.putExtra("NotesTable", notesTable);
                    ToastHelper.show(getApplicationContext(), getString(R.string.activity_compose_notes_save_success));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 如果应用被其它应用程序通过Intent唤起来保存Notes
     */
    private void openFileFromIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Both branches require a MIME type. For a share, an attached stream is read in preference
        // to plain EXTRA_TEXT; if both are absent the editor stays empty.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            String streamText = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (stream != null) {
                editTextContent.setText(FileHelper.readFromUri(this, stream));
            } else if (streamText != null) {
                editTextContent.setText(streamText);
            }
        } else if (Intent.ACTION_VIEW.equals(action) && type != null) {
            Uri stream = intent.getData();
            if (stream != null) {
                editTextContent.setText(FileHelper.readFromUri(this, stream));
            }
        }
    }
}
