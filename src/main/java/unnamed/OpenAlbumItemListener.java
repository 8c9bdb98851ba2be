/*
 * Opens AlbumActivity from any item, passing the item's whole picture list as a string array in
 * piclist and setting isExtends to true. The clicked position is not passed, so every item opens
 * the same intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.peldevik.client2791147.AlbumActivity;
import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class OpenAlbumItemListener implements AdapterView.OnItemClickListener {
	private WeShopDetailPageView view;
	
	public OpenAlbumItemListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,	long id) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", WeShopDetailPageView.getDetail(view).item.pictures.toArray(new String[0]));
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
