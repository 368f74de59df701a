/*
 * Keeps the fragment's empty text in step with its notes list. After a full change, an insert or a
 * removal, it checks whether the list is empty and shows the text if so, or hides it otherwise.
 * Other adapter events are not overridden here.
 */
package im.chair.takedown.observer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import im.chair.takedown.base.BaseFragment;

import java.util.ArrayList;

/**
 * Shows the fragment's empty text exactly when its notes list is empty.
 */
public class NotesListEmptyViewObserver extends RecyclerView.AdapterDataObserver {

    private BaseFragment fragment;
    private ArrayList notes;

    public NotesListEmptyViewObserver(BaseFragment fragment, ArrayList notes) {
        this.fragment = fragment;
        this.notes = notes;
    }

    @Override
    public void onChanged() {
        fragment.setEmptyView(notes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
