package im.chair.takedown.base;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;

import im.chair.takedown.entity.table.NotesTable;

import java.util.ArrayList;

/**
 * This BaseNotesListAdapter is abstract class to provide useful notes list actions
 *
 * @param <VH> extends RecyclerView.ViewHolder
 */
public abstract class BaseNotesListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Fragment fragment;
    /**
     * This is the caller's list, not a copy, so changes here also show in the fragment and its
     * observer.
     */
    protected ArrayList notes;

    /**
     * Constructor for BaseNotesListAdapter
     *
     * @param notes Your note is a type of ArrayList
     */
    public BaseNotesListAdapter(Fragment fragment, ArrayList notes) {
        this.fragment = fragment;
        this.notes = notes;
    }

    /**
     * Prepend newly created notes into the stacks
     */
    public void prependNotesTable(NotesTable notesTable) {
        // Inserting at 0 shifts every existing item down one, e.g. position 2 becomes 3.
        notes.add(0, notesTable);
        notifyItemInserted(0);
    }

    /**
     * Update the notes in the stacks
     */
    public void updateNotesTable(int position, NotesTable notesTable) {
        // position must lie in 0..size-1.
        notes.set(position, notesTable);
        notifyItemChanged(position);
    }

}
