/*
 * Handles a row's edit action: it puts the row's note and its position into an intent for the edit
 * screen and starts that screen for a result, tagged with REQUEST_CODE_EDIT_ACTION.
 */
package im.chair.takedown.listener;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import im.chair.takedown.base.BaseFragment;
import im.chair.takedown.entity.table.NotesTable;
import im.chair.takedown.ui.EditNotesActivity;

import java.util.ArrayList;

/**
 * Opens the note at this position for editing. The result comes back to the fragment.
 */
public class NotesListEditListener implements View.OnClickListener {

    private Fragment fragment;
    private ArrayList notes;
    private int position;

    public NotesListEditListener(Fragment fragment, ArrayList notes, int position) {
        this.fragment = fragment;
        this.notes = notes;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), EditNotesActivity.class);
        intent.putExtra("NotesTable", (NotesTable) notes.get(position));
        intent.putExtra("NotesTablePosition", position);
        // Starting from the fragment rather than its activity sends the result to the fragment's
        // own onActivityResult.
        fragment.startActivityForResult(intent, BaseFragment.REQUEST_CODE_EDIT_ACTION);
    }
}
