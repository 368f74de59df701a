/*
 * Binds NotesTable entries from the shared notes list to swipeable RecyclerView rows.
 * onCreateViewHolder inflates a row, and the ViewHolder looks up its swipe layout and six text
 * views once. onBindViewHolder then fills in the subject and description and attaches new edit,
 * star, delete, hide and preview listeners. The fragment and notes fields come from
 * BaseNotesListAdapter. The star and delete listeners also receive this adapter, and the edit,
 * star, delete and preview listeners receive the list together with the row's position at bind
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
import im.chair.takedown.listener.NotesListPreviewListener;
import im.chair.takedown.listener.NotesListStarListener;

import java.util.ArrayList;

/**
 * Implement a RecyclerView.Adapter to Display the Notes in Normal mode
 */
public class NotesListNormalAdapter extends BaseNotesListAdapter<NotesListNormalAdapter.ViewHolder> {
    /*
        Current class name
     */
    private static final String TAG = NotesListNormalAdapter.class.getSimpleName();

    /**
     * Provide reference to the views for each data item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row container, dragged from its right edge to pull out the action text views;
         * getSwipeLayout exposes it.
         */
        private SwipeLayout swipeLayout;
        private TextView textViewSubject;
        private TextView textViewDescription;
        private TextView textViewEdit;
        private TextView textViewStar;
        private TextView textViewDelete;
        private TextView textViewHide;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.adapter_notes_list_normal_item_swipe_layout);
            textViewEdit = (TextView) itemView.findViewById(R.id.adapter_notes_list_normal_item_edit_text_view);
            textViewStar = (TextView) itemView.findViewById(R.id.adapter_notes_list_normal_item_star_text_view);
            textViewDelete = (TextView) itemView.findViewById(R.id.adapter_notes_list_normal_item_delete_text_view);
            textViewHide = (TextView) itemView.findViewById(R.id.adapter_notes_list_normal_item_hide_text_view);
            textViewSubject = (TextView) itemView.findViewById(R.id.adapter_notes_list_normal_item_subject);
            textViewDescription = (TextView) itemView.findViewById(R.id.adapter_notes_list_normal_item_description);
        }

        /**
         * Gives code outside the holder access to the swipe layout; the enclosing adapter reads
         * the private fields directly.
         */
        public SwipeLayout getSwipeLayout() {
            return swipeLayout;
        }
    }

    /**
     * Constructor
     */
    public NotesListNormalAdapter(Fragment fragment, ArrayList notes) {
        // The list is raw-typed, so onBindViewHolder casts each element to NotesTable, and an
        // element of another type throws ClassCastException there.
        super(fragment, notes);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the RecyclerView with attachToRoot false: the parent supplies the
        // layout params, and RecyclerView attaches the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_notes_list_normal_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Get the note at this position
        NotesTable notesTable = (NotesTable) notes.get(i);

        // Replace the contents of the view with that element
        viewHolder.textViewSubject.setText(notesTable.getSubject());
        viewHolder.textViewDescription.setText(notesTable.getDescription());
        // Show mode and drag edge are set again on every bind, so every row pulls out its actions
        // from the right whatever the recycled holder had.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        viewHolder.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        // Listeners are rebuilt on every bind because each one captures position i; otherwise a
        // recycled holder would act on the row it showed before.
        viewHolder.textViewEdit.setOnClickListener(new NotesListEditListener(fragment, notes, i));
        viewHolder.textViewStar.setOnClickListener(new NotesListStarListener(this, fragment, notes, i));
        viewHolder.textViewDelete.setOnClickListener(new NotesListDeleteListener(this, fragment, notes, i));
        // The hide listener needs only this row's swipe layout, not the list or a position.
        viewHolder.textViewHide.setOnClickListener(new NotesListHideListener(viewHolder.swipeLayout));
        // A tap on the row outside the action views goes to the preview listener.
        viewHolder.itemView.setOnClickListener(new NotesListPreviewListener(fragment, notes, i));
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's size at the moment RecyclerView asks.
        return notes.size();
    }

}
