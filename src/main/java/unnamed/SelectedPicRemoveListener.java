/*
 * Removes a picture from the selection when its thumbnail in the selection strip is tapped.
 * Entries of type 1 came from the album, so every album position with the same id first has its
 * flag cleared, and the grid is redrawn.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopAlbumView;

final class SelectedPicRemoveListener implements View.OnClickListener {
	private SelectedPicsAdapter adapter;
	private int position;
	
	SelectedPicRemoveListener(SelectedPicsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		ProgressHolder temp = (ProgressHolder) WeShopAlbumView.selectedPicsOf(adapter.albumView).get(position);
		if (temp.type == 1) {
			for (int i = 0; i < WeShopAlbumView.albumOf(adapter.albumView).picIds.size(); i++) {
				if(("" + WeShopAlbumView.albumOf(adapter.albumView).picIds.get(i)).equals(temp.id)) {
					WeShopAlbumView.albumOf(adapter.albumView).selectedFlags.set(i, false);
				}
			}
			WeShopAlbumView.albumAdapterOf(adapter.albumView).notifyDataSetChanged();
		}

		WeShopAlbumView.selectedPicsOf(adapter.albumView).remove(position);
		
		// getCount already subtracts the trailing entry, so it gives the number shown after the
		// removal.
		WeShopAlbumView.setSelectedCount(adapter.albumView, adapter.getCount());
		WeShopAlbumView.countTextOf(adapter.albumView).setText(adapter.getCount() + "/9");
		WeShopAlbumView.selectedAdapterOf(adapter.albumView).notifyDataSetChanged();
	}
}
