/*
 * Notes list for notes with status "star", built on BaseFragment. It uses the same fragment_base
 * layout as the normal list, create button included, and hands its notes to NotesListStarAdapter.
 * The screen name is sent to analytics each time the fragment resumes.
 */
package im.chair.takedown.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;

import im.chair.takedown.R;
import im.chair.takedown.adapter.NotesListStarAdapter;
import im.chair.takedown.base.BaseFragment;
import im.chair.takedown.base.BaseNotesListAdapter;
import im.chair.takedown.helper.AnalyticsHelper;

import java.util.ArrayList;

public class StarFragment extends BaseFragment {

    private static final String TAG = NormalFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigns the views BaseFragment uses in onActivityCreated; the create button is found
        // here, so starred lists can also add notes.
        view = inflater.inflate(R.layout.fragment_base, container, false);
        textViewEmptyText = (TextView) view.findViewById(R.id.fragment_base_empty_text_view);
        recyclerViewNotesList = (RecyclerView) view.findViewById(R.id.fragment_base_notes_recycler_view);
        floatButtonCreateNote = (FloatingActionButton) view.findViewById(R.id.fragment_base_float_button);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsHelper.sendScreenName(getActivity(),getClass().getSimpleName());
    }

    @Override
    public String getNotesListStatus() {
        // This string selects which notes DaoHelper loads and is passed to the create screen.
        return "star";
    }

    @Override
    public BaseNotesListAdapter getNotesListAdapter(ArrayList notes) {
        return new NotesListStarAdapter(this, notes);
    }
}
