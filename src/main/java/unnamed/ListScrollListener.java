package unnamed;

import android.widget.AbsListView;

/**
 * Adds nothing to OnScrollListener; it only gives the listener its own type.
 */
public abstract interface ListScrollListener extends AbsListView.OnScrollListener {
}
