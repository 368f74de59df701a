/*
 * Screen for changing an existing note, reusing the compose layout and BaseComposeActivity.
 * onCreate reads the note and its list position from the launching intent and puts the note's text
 * in the editor. On save, empty text is rejected with a toast; otherwise the same note object gets
 * the new text, is updated through DaoHelper, and is returned with its unchanged position under
 * RESULT_OK before the screen finishes.
 */
package im.chair.takedown.ui;

import android.content.Intent;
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
import im.chair.takedown.helper.ToastHelper;

public class EditNotesActivity extends BaseComposeActivity {

    private static final String TAG = EditNotesActivity.class.getSimpleName();
    private NotesTable notesTable;
    private int notesTablePositon;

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
        toolbarSubTitle         = getString(R.string.activity_compose_notes_edit_subtitle);

        // The caller must supply extras holding the note under "NotesTable"; without any extras
        // getExtras() returns null and this line throws.
        notesTable              = (NotesTable) getIntent().getExtras().getSerializable("NotesTable");
        // The position is only carried through and sent back unchanged, so the caller knows which
        // list entry to refresh.
        notesTablePositon       = getIntent().getExtras().getInt("NotesTablePosition");

        editTextContent.setText(notesTable.getContent());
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
                    // The note received at launch is changed in place, so the update targets the
                    // same stored record.
                    notesTable.setContent(editTextContent.getText().toString());

                    DaoHelper daoHelper = new DaoHelper(
                            getApplicationContext(),
                            NotesTable.class);
                    daoHelper.update(notesTable);

                    Intent intent = new Intent();
                    intent.putExtra("NotesTable", notesTable);
                    intent.putExtra("NotesTablePosition", notesTablePositon);
                    ToastHelper.show(getApplicationContext(), getString(R.string.activity_compose_notes_update_success));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
