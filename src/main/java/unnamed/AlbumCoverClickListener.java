/*
 * Opens the tapped album by clearing the activity's main view and adding a full-size
 * WeShopAlbumView for the album at the stored position. It passes on the selection list from the
 * cover view so that earlier picks carry over.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import org.peldevik.client2791147.view.WeShopAlbumCoverView;
import org.peldevik.client2791147.view.WeShopAlbumView;

final class AlbumCoverClickListener implements View.OnClickListener {
	private AlbumCoverAdapter adapter;
	private int position;
	
	AlbumCoverClickListener(AlbumCoverAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.mainView.removeAllViews();
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		WeShopAlbumView tempItem = new WeShopAlbumView(adapter.activity);
		tempItem.setLayoutParams(layoutParam);
		// position was fixed when the row was bound, so it indexes adapter.albums as the list
		// stood then.
		tempItem.setData(adapter.activity, (AlbumInfo)adapter.albums.get(position), WeShopAlbumCoverView.selectedPicsOf(adapter.coverView));
		adapter.activity.mainView.addView(tempItem);		
	}
}
