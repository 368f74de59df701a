/*
 * Binds NotesTable entries from the shared notes list to swipeable rows in the same way as
 * NotesListNormalAdapter, but the row offers a normal action where that adapter offers star.
 * onCreateViewHolder inflates the star row layout, and the ViewHolder looks up its swipe layout
 * and six text views once. onBindViewHolder fills in the subject and description and attaches
 * edit, normal, delete, hide and preview listeners. The normal and delete listeners also receive
 * this adapter, and every listener except hide receives the list and the row's position at bind
 * time.
 */
package im.chair.takedown.adapter;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import im.chair.takedown.R;
import im.chair.takedown.base.BaseNotesListAdapter;
import im.chair.takedown.entity.table.NotesTable;
import im.chair.takedown.listener.NotesListDeleteListener;
import im.chair.takedown.listener.NotesListEditListener;
import im.chair.takedown.listener.NotesListHideListener;
import im.chair.takedown.listener.NotesListNormalListener;
import im.chair.takedown.listener.NotesListPreviewListener;

import java.util.ArrayList;

/**
 * Implement a RecyclerView.Adapter to Display the Notes in Star Mode
 */
public class NotesListStarAdapter extends BaseNotesListAdapter<NotesListStarAdapter.ViewHolder> {
    /*
        Log tag
     */
    private static final String TAG = NotesListNormalAdapter.class.getSimpleName();

    /**
     * Provide reference to the views for each data item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row container that slides to reveal the edit, normal, delete and hide views; unlike
         * the normal adapter's holder, it has no getter.
         */
        private SwipeLayout swipeLayout;
        private TextView textViewSubject;
        private TextView textViewDescription;
        private TextView textViewEdit;
        private TextView textViewNormal;
        private TextView textViewDelete;
        private TextView textViewHide;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.adapter_notes_list_star_item_swipe_layout);
            textViewEdit = (TextView) itemView.findViewById(R.id.adapter_notes_list_star_item_edit_text_view);
            textViewNormal = (TextView) itemView.findViewById(R.id.adapter_notes_list_star_item_normal_text_view);
            textViewDelete = (TextView) itemView.findViewById(R.id.adapter_notes_list_star_item_delete_text_view);
            textViewHide = (TextView) itemView.findViewById(R.id.adapter_notes_list_star_item_hide_text_view);
            textViewSubject = (TextView) itemView.findViewById(R.id.adapter_notes_list_star_item_subject);
            textViewDescription = (TextView) itemView.findViewById(R.id.adapter_notes_list_star_item_description);
        }
    }

    /**
     * Constructor
     */
    public NotesListStarAdapter(Fragment fragment, ArrayList notes) {
        // Raw-typed list: each element is cast to NotesTable in onBindViewHolder, so a mixed list
        // fails there rather than here.
        super(fragment, notes);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only to resolve layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_notes_list_star_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Get the note at this position
        NotesTable notesTable = (NotesTable) notes.get(i);

        // Replace the contents of the view with that element
        viewHolder.textViewSubject.setText(notesTable.getSubject());
        viewHolder.textViewDescription.setText(notesTable.getDescription());
        // Reset on every bind so a recycled holder always pulls its actions out from the right
        // edge.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        viewHolder.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        // Each listener is created anew with the current i, so it acts on the note now bound to
        // this holder and not on an earlier one.
        viewHolder.textViewEdit.setOnClickListener(new NotesListEditListener(fragment, notes, i));
        // The normal listener takes the place of the star action in this row and gets the adapter
        // as well as the list and position.
        viewHolder.textViewNormal.setOnClickListener(new NotesListNormalListener(this, fragment, notes, i));
        viewHolder.textViewDelete.setOnClickListener(new NotesListDeleteListener(this, fragment, notes, i));
        // Receives only the swipe layout, so hiding does not depend on the list or the position.
        viewHolder.textViewHide.setOnClickListener(new NotesListHideListener(viewHolder.swipeLayout));
        // A tap on the row body outside the action views opens the preview listener for the same
        // list and position.
        viewHolder.itemView.setOnClickListener(new NotesListPreviewListener(fragment, notes, i));
    }

    @Override
    public int getItemCount() {
        // Read from the shared list each time, so it reflects any change made to that list.
        return notes.size();
    }
}
