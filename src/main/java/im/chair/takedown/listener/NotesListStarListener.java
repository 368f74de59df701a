package im.chair.takedown.listener;

import android.app.Fragment;

import im.chair.takedown.base.BaseNotesListAdapter;

import java.util.ArrayList;

/**
 * Moves the note at this position to the list of status "star".
 */
public class NotesListStarListener extends NotesListStatusListener {

    public NotesListStarListener(BaseNotesListAdapter adapter, Fragment fragment, ArrayList notes, int position) {
        super(adapter, fragment, notes, position, "star");
    }
}
