/*
 * Base for the fragments that list notes of one status in a RecyclerView, with an optional button
 * for creating a note. After the subclass inflates its views, onActivityCreated wires the create
 * button and loads the notes for getNotesListStatus through DaoHelper into the adapter the
 * subclass supplies. The same list object goes to the adapter and to an empty-view observer.
 * Results from the create and edit screens come back through onActivityResult and are applied to
 * the adapter in place rather than by reloading. Start and stop are reported to Google Analytics.
 */
package im.chair.takedown.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.melnykov.fab.FloatingActionButton;

import im.chair.takedown.entity.table.NotesTable;
import im.chair.takedown.helper.DaoHelper;
import im.chair.takedown.observer.NotesListEmptyViewObserver;
import im.chair.takedown.ui.CreateNotesActivity;

import java.util.ArrayList;

/**
 * BaseFragment is abstract class which is used to create notes list fragment.
 * 笔记列表
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Request codes for screens opened for a result; onActivityResult tells the two apart by these
     * values, so they must stay distinct.
     */
    public static final int REQUEST_CODE_CREATE_ACTION = 1;
    public static final int REQUEST_CODE_EDIT_ACTION = 2;

    protected View view;
    protected TextView textViewEmptyText;
    protected RecyclerView recyclerViewNotesList;
    protected FloatingActionButton floatButtonCreateNote;
    protected BaseNotesListAdapter notesListAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // 谷歌统计
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // 谷歌统计
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and unknown request codes change nothing; a RESULT_OK reply must carry
        // extras, since they are read without a null check.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_CREATE_ACTION:
                    // A new note goes in at index 0, so it appears at the top of the list.
                    notesListAdapter.prependNotesTable((NotesTable) data.getExtras().getSerializable("NotesTable"));
                    break;
                case REQUEST_CODE_EDIT_ACTION:
                    // The returned position must still match the adapter's list, because the note
                    // at that index is replaced in place and a stale index would change the wrong
                    // row.
                    int notesTablePosition = data.getExtras().getInt("NotesTablePosition");
                    notesListAdapter.updateNotesTable(notesTablePosition, (NotesTable) data.getExtras().getSerializable("NotesTable"));
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // By now the subclass's onCreateView has assigned the views, which both set-up steps rely
        // on.
        super.onActivityCreated(savedInstanceState);
        setUpCreateNotesAction();
        setUpNotesList();
    }

    /**
     * Creates the adapter that shows the given notes
     */
    public abstract BaseNotesListAdapter getNotesListAdapter(ArrayList notes);

    /**
     * The status of the notes shown by this fragment
     *
     * @return "normal", "star" or "delete"
     */
    public abstract String getNotesListStatus();

    /**
     * This sets up the float button that opens the create notes screen
     */
    protected void setUpCreateNotesAction() {
        // Fragments without a create button leave this field null, so both the click handler and
        // the scroll link are skipped.
        if(floatButtonCreateNote != null){
            floatButtonCreateNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CreateNotesActivity.class);
                    // Passes this list's status to the create screen, whose result returns to
                    // onActivityResult under REQUEST_CODE_CREATE_ACTION.
                    intent.putExtra("NotesListStatus", getNotesListStatus());
                    startActivityForResult(intent, REQUEST_CODE_CREATE_ACTION);
                }
            });
        }
    }

    /**
     * This setup the notes list by notes list status
     */
    protected void setUpNotesList() {
        DaoHelper daoHelper = new DaoHelper(getActivity(), NotesTable.class);
        // Only notes whose status matches this fragment's status string are loaded.
        ArrayList<NotesTable> notes = (ArrayList<NotesTable>) daoHelper.findAllByStatus(getNotesListStatus());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        notesListAdapter = getNotesListAdapter(notes);
        // The observer gets the same list the adapter edits, so rows added or replaced later are
        // in the list it holds.
        notesListAdapter.registerAdapterDataObserver(new NotesListEmptyViewObserver(this, notes));
        // Fires one change straight after the observer is registered, so it can act on the loaded
        // list, empty or not, before any edit.
        notesListAdapter.notifyDataSetChanged();

        recyclerViewNotesList.setLayoutManager(linearLayoutManager);

        recyclerViewNotesList.setHasFixedSize(false);
        // Keeps at most three spare row views of view type 0 in the recycled pool.
        recyclerViewNotesList.getRecycledViewPool().setMaxRecycledViews(0, 3);
        recyclerViewNotesList.setAdapter(notesListAdapter);
        recyclerViewNotesList.setItemAnimator(new DefaultItemAnimator());
        if(floatButtonCreateNote != null){
            // Ties the floating button to the list's scrolling.
            floatButtonCreateNote.attachToRecyclerView(recyclerViewNotesList);
        }
    }

    /**
     * Sets the visibility of the empty text view
     */
    public void setEmptyView(int state) {
        textViewEmptyText.setVisibility(state);
    }

}
