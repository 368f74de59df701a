/*
 * Binds NotesTable entries from the shared notes list to swipeable rows that offer only normal,
 * star and hide actions, with no edit or delete. onCreateViewHolder inflates the trash row layout,
 * and the ViewHolder looks up its swipe layout and five text views once. onBindViewHolder fills in
 * the subject and description and attaches the action listeners plus a preview listener on the
 * whole row. The normal and star listeners receive this adapter, the fragment, the list and the
 * position, while the hide listener receives only the row's swipe layout.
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
import im.chair.takedown.listener.NotesListHideListener;
import im.chair.takedown.listener.NotesListNormalListener;
import im.chair.takedown.listener.NotesListPreviewListener;
import im.chair.takedown.listener.NotesListStarListener;

import java.util.ArrayList;

/**
 * Implement a RecyclerView.Adapter to Display the Notes in Trash Mode
 */
public class NotesListTrashAdapter extends BaseNotesListAdapter<NotesListTrashAdapter.ViewHolder> {
    /*
        Log tag
     */
    private static final String TAG = NotesListNormalAdapter.class.getSimpleName();

    /**
     * Provide reference to the views for each data item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row container that slides out the normal, star and hide views from the right edge.
         */
        private SwipeLayout swipeLayout;
        private TextView textViewSubject;
        private TextView textViewDescription;
        private TextView textViewNormal;
        private TextView textViewStar;
        private TextView textViewHide;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.adapter_notes_list_trash_item_swipe_layout);
            textViewNormal = (TextView) itemView.findViewById(R.id.adapter_notes_list_trash_item_normal_text_view);
            textViewStar = (TextView) itemView.findViewById(R.id.adapter_notes_list_trash_item_star_text_view);
            textViewHide = (TextView) itemView.findViewById(R.id.adapter_notes_list_trash_item_hide_text_view);
            textViewSubject = (TextView) itemView.findViewById(R.id.adapter_notes_list_trash_item_subject);
            textViewDescription = (TextView) itemView.findViewById(R.id.adapter_notes_list_trash_item_description);
        }
    }

    /**
     * Constructor
     */
    public NotesListTrashAdapter(Fragment fragment, ArrayList notes) {
        // The raw-typed list is cast element by element to NotesTable in onBindViewHolder, so a
        // non-NotesTable element throws ClassCastException when bound.
        super(fragment, notes);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the RecyclerView as the parent for layout params but not attached, since
        // RecyclerView attaches rows itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_notes_list_trash_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Get the note at this position
        NotesTable notesTable = (NotesTable) notes.get(i);

        // Replace the contents of the view with that element
        viewHolder.textViewSubject.setText(notesTable.getSubject());
        viewHolder.textViewDescription.setText(notesTable.getDescription());
        // Applied on every bind, so recycled holders all use the same pull-out behaviour from the
        // right.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        viewHolder.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        // Listeners are replaced on each bind because they capture i; reusing them would act on
        // the note a recycled holder showed before.
        viewHolder.textViewNormal.setOnClickListener(new NotesListNormalListener(this, fragment, notes, i));
        viewHolder.textViewStar.setOnClickListener(new NotesListStarListener(this, fragment, notes, i));
        // Needs only this row's swipe layout, unlike the listeners that take the list and
        // position.
        viewHolder.textViewHide.setOnClickListener(new NotesListHideListener(viewHolder.swipeLayout));
        // A tap on the row outside the action views goes to preview for this position.
        viewHolder.itemView.setOnClickListener(new NotesListPreviewListener(fragment, notes, i));
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so it changes when that list changes.
        return notes.size();
    }

}
