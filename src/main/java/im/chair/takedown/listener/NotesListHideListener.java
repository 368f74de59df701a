/*
 * Handles a click by closing the swipe row it was built with, sliding the row's surface back over
 * the view that the swipe revealed.
 */
package im.chair.takedown.listener;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

/**
 * Closes the swiped row.
 */
public class NotesListHideListener implements View.OnClickListener {

    private SwipeLayout swipeLayout;

    public NotesListHideListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
    }
}
