/*
 * Handles a click by opening the preview screen for the row's note. It passes only the note's
 * text, in the extra "content", and asks for no result.
 */
package im.chair.takedown.listener;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import im.chair.takedown.entity.table.NotesTable;
import im.chair.takedown.ui.PreviewNoteActivity;

import java.util.ArrayList;

/**
 * Opens the preview of the note at this position.
 */
public class NotesListPreviewListener implements View.OnClickListener {

    private Fragment fragment;
    private ArrayList notes;
    private int position;

    public NotesListPreviewListener(Fragment fragment, ArrayList notes, int position) {
        this.fragment = fragment;
        this.notes = notes;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PreviewNoteActivity.class);
        // The note is read from the shared list at click time, so this position must still point
        // to this row's note after any rebind.
        intent.putExtra("content", ((NotesTable) notes.get(position)).getContent());
        fragment.startActivity(intent);
    }
}
