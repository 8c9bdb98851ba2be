/*
 * Toggles one album picture in or out of the shared selection and treats the tile's mark
 * visibility as the current state. Selecting adds a ProgressHolder at the front of the list and
 * sets the album flag. Deselecting clears the flag and removes the first entry with the same id.
 * Both paths refresh the selection strip and the count.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopAlbumView;

final class AlbumItemClickListener implements View.OnClickListener {
	private AlbumGridAdapter adapter;
	private AlbumGridHolder holder;
	private int position;
	private int picId;
	
	AlbumItemClickListener(AlbumGridAdapter adapter, AlbumGridHolder holder, int position, int picId){
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.picId = picId;
	}

	@Override
	public final void onClick(View v) {
		if (holder.selectedMark.getVisibility() == View.GONE || holder.selectedMark.getVisibility() == View.INVISIBLE) {
			// The list keeps one trailing entry outside the count, so a size below 10 still lets
			// the ninth picture in.
			if (WeShopAlbumView.selectedPicsOf(adapter.albumView).size() < 10) {
				holder.selectedMark.setVisibility(View.VISIBLE);
				holder.selectedMark.startAnimation(WeShopAlbumView.selectAnimationOf(adapter.albumView));
				WeShopAlbumView.albumOf(adapter.albumView).selectedFlags.set(position, true);
				ProgressHolder temp = new ProgressHolder();
				temp.id = "" + picId;
				temp.type = 1;
				temp.progress = 0;
				WeShopAlbumView.selectedPicsOf(adapter.albumView).add(0, temp);
				WeShopAlbumView.selectedAdapterOf(adapter.albumView).notifyDataSetChanged();
			} else {
				WeShopAlbumView.limitViewOf(adapter.albumView).startAnimation(WeShopAlbumView.shakeAnimationOf(adapter.albumView));
			}
		} else {
			holder.selectedMark.setVisibility(View.GONE);
			WeShopAlbumView.albumOf(adapter.albumView).selectedFlags.set(position, false);
			int i = 0;
			// The bound leaves out the trailing entry, so that entry is never matched.
			while (i < WeShopAlbumView.selectedPicsOf(adapter.albumView).size() - 1) {
				ProgressHolder compare = (ProgressHolder)WeShopAlbumView.selectedPicsOf(adapter.albumView).get(i);
				if (compare.id.equals("" + picId)) {
					WeShopAlbumView.selectedPicsOf(adapter.albumView).remove(i);
					break;
				} else {
				    i++;
				}
			}
			WeShopAlbumView.selectedAdapterOf(adapter.albumView).notifyDataSetChanged();
		}

		// With 3 pictures plus the trailing entry, size is 4 and the text reads 3/9.
		WeShopAlbumView.countTextOf(adapter.albumView).setText((WeShopAlbumView.selectedPicsOf(adapter.albumView).size() - 1) + "/9");
		WeShopAlbumView.setSelectedCount(adapter.albumView, WeShopAlbumView.selectedPicsOf(adapter.albumView).size() - 1);
	}
}
