/*
 * Grid view counterpart of GalleryItemDialogListener that maps a dialog click index to an action
 * or to a reload.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListGridView;

public final class GridItemDialogListener implements
		android.content.DialogInterface.OnClickListener {
	private CListGridView gridView;
	private PageResult data;
	private Context context;
	private CharSequence[] items;

	public GridItemDialogListener(CListGridView grid, PageResult pageresult,Context context2,CharSequence acharsequence[]) {
		gridView = grid;
		data = pageresult;
		context = context2;
		items = acharsequence;
	}

	/**
	 * Indexes below the action count navigate, and the index equal to it restarts the loader
	 * unless retry is disabled. Example: with 2 actions, 0 and 1 navigate and 2 retries.
	 */
	public final void onClick(DialogInterface dialoginterface,int i) {
		if (i < data.actions.size())
			Navigator.navigate(context, data.actions.get(i), null);
		else if (i == data.actions.size() && !data.retryDisabled)
			(new Thread(CListGridView.getLoader(gridView))).start();
		else {
			CharSequence[] shown = items;
		}
	}
}
