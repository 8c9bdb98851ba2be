/*
 * Supplies the pages of the album gallery, one per entry in the path array. Each page is the
 * albumitem_b layout, and its ImageView is kept as the view's tag so that a recycled view reuses
 * it without another lookup. The image is sized to the activity's screen and fetched through the
 * activity's action manager from a URL built by ApiClient.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.peldevik.client2791147.AlbumActivity;
import org.peldevik.client2791147.R;

public final class AlbumPagerAdapter extends BaseAdapter 
{
	private AlbumActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private String[] picPaths;
	/**
	 * Last ImageView bound by getView; each call overwrites it.
	 */
	private ImageView currentImage;

	public AlbumPagerAdapter(final AlbumActivity activity,final Context context,final String[] picPaths) {
		this.activity = activity;
		this.context = context;
		this.picPaths = picPaths;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return picPaths.length;
	}

	@Override
	public final Object getItem(final int position) {
		return picPaths;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position,final View convertView,final ViewGroup parent) {
		final String path = picPaths[position];
		View view = convertView;
		// An empty path loads nothing.
		if(!path.equals("")){
			// Views made for an empty path (below) carry no tag, so they are inflated anew here
			// rather than cast.
			if(view == null || view.getTag() == null){
				view = inflater.inflate(R.layout.albumitem_b,null);
				currentImage = (ImageView) view.findViewById(R.id.albumpic_b);
				view.setTag(currentImage);
			}
			else{
				currentImage = (ImageView) view.getTag();
			}
			currentImage.getLayoutParams().width = activity.screenWidth;
			currentImage.getLayoutParams().height = activity.screenHeight;
			// The same screen width and height go into the URL and into the loader call, with
			// activity.icon passed along for the target view.
			activity.actionManager.loadImage(context,ApiClient.buildImageUrl(context,path,activity.screenWidth,activity.screenHeight),currentImage,activity.icon,
					activity.screenWidth,activity.screenHeight,null,0);
		}
		// The gallery needs a view for every position, so an empty path without a recycled view
		// gets the plain layout.
		if(view == null){
			view = inflater.inflate(R.layout.albumitem_b,null);
		}
		return view;
	}

}
