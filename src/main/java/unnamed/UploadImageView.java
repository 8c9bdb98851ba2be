/*
 * Image upload row inflated from action_uploadimg that exposes its upload and select areas, the
 * preview image and the delete button. Each field is looked up by id right after inflation, so a
 * field is null if the layout lacks that id.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ActionView;

public final class UploadImageView extends LinearLayout {
	public RelativeLayout uploadLayout;
	public RelativeLayout selectLayout;
	public ImageView imageView;
	public Button deleteButton;

	public UploadImageView(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.action_uploadimg, this);
		this.uploadLayout = ((RelativeLayout) findViewById(R.id.uploadimglayout));
		this.selectLayout = ((RelativeLayout) findViewById(R.id.selectimglayout));
		this.imageView = ((ImageView) findViewById(R.id.showimg));
		this.deleteButton = ((Button) findViewById(R.id.delete));
	}
}
