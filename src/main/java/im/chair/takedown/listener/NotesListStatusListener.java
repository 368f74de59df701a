package im.chair.takedown.listener;

import android.app.Fragment;
import android.view.View;

import im.chair.takedown.base.BaseNotesListAdapter;
import im.chair.takedown.entity.table.NotesTable;
import im.chair.takedown.helper.DaoHelper;

import java.util.ArrayList;

/**
 * Moves the note at this position to the list of another status and takes it out of this one.
 */
public class NotesListStatusListener implements View.OnClickListener {

    private BaseNotesListAdapter adapter;
    private Fragment fragment;
    private ArrayList notes;
    private int position;
    private String status;

    public NotesListStatusListener(BaseNotesListAdapter adapter, Fragment fragment, ArrayList notes, int position, String status) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.notes = notes;
        this.position = position;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        NotesTable notesTable = (NotesTable) notes.get(position);
        notesTable.setStatus(status);
        new DaoHelper(fragment.getActivity(), NotesTable.class).update(notesTable);
        notes.remove(position);
        // Every row rebinds, so each listener gets its note's new position.
        adapter.notifyDataSetChanged();
    }
}
