/*
 * Click handler for a dialog whose entries are indexed against a page result's actions, with one
 * further index that reloads the gallery view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListGalleryView;

public final class GalleryItemDialogListener implements
		android.content.DialogInterface.OnClickListener {
	private CListGalleryView gridView;
	private PageResult data;
	private Context context;
	private CharSequence[] items;

	public GalleryItemDialogListener(CListGalleryView gridville,
			PageResult pageresult, Context context2, CharSequence acharsequence[]) {
		gridView = gridville;
		data = pageresult;
		context = context2;
		items = acharsequence;
	}

	/**
	 * An index below the action count navigates to that action, and the index equal to it restarts
	 * the loader unless retry is disabled. Example: with 3 actions, 0 to 2 navigate and 3 retries.
	 */
	public final void onClick(DialogInterface dialoginterface,int i) {
		if (i < data.actions.size())
			Navigator.navigate(context, data.actions.get(i), null);
		else if (i == data.actions.size() && !data.retryDisabled) {
			(new Thread(CListGalleryView.getLoader(gridView))).start();
		} else {
			CharSequence[] shown = items;
		}
	}
}
