/*
 * Holder of one grid cell's views, filled in by the caller; the adapter passed to the constructor
 * is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class EvaluationViewHolder {
	
	public View view;

	public ImageView image;

	public TextView label;

	public ImageView overlay;

	EvaluationViewHolder(PicGridAdapter picgridadapter1) {
	}
}
