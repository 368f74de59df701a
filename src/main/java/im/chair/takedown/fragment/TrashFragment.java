/*
 * Notes list for notes with status "delete", built on BaseFragment with its own fragment_trash
 * layout and NotesListTrashAdapter. No create button is assigned, so the base class skips both the
 * click handler and the scroll link for it. The screen name goes to analytics on each resume.
 */
package im.chair.takedown.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import im.chair.takedown.R;
import im.chair.takedown.adapter.NotesListTrashAdapter;
import im.chair.takedown.base.BaseFragment;
import im.chair.takedown.base.BaseNotesListAdapter;
import im.chair.takedown.helper.AnalyticsHelper;

import java.util.ArrayList;

/**
 * TrashFragment to use for create trash fragment
 *
 * @see BaseFragment
 */
public class TrashFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Leaves floatButtonCreateNote null on purpose; BaseFragment checks for null before using
        // it.
        view = inflater.inflate(R.layout.fragment_trash, container, false);
        textViewEmptyText = (TextView) view.findViewById(R.id.fragment_trash_empty_text_view);
        recyclerViewNotesList = (RecyclerView) view.findViewById(R.id.fragment_trash_notes_recycler_view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsHelper.sendScreenName(getActivity(), getClass().getSimpleName());
    }

    @Override
    public String getNotesListStatus() {
        // "delete" is the status string for the notes this list loads.
        return "delete";
    }

    @Override
    public BaseNotesListAdapter getNotesListAdapter(ArrayList notes) {
        return new NotesListTrashAdapter(this, notes);
    }
}
