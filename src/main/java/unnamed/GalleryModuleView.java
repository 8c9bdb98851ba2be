/*
 * Inflates the gallery module layout and registers the gallery with its ModulePageLayout by
 * appending one entry to each of that layout's two flag lists. The index of the new entry is kept
 * as pageIndex, so GalleryTouchListener can toggle this gallery's flag while it is touched.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;
import org.peldevik.client2791147.component.MyGallery;
import org.peldevik.client2791147.component.PointPageView;

public final class GalleryModuleView extends LinearLayout {

	public MyGallery gallery;
	boolean enabled;
	private RelativeLayout arrowLayout;
	public PointPageView pointView;
	int pageIndex;
	final ModulePageLayout pageLayout;

	public GalleryModuleView(ModulePageLayout pl, Context context)
	{
		super(context);
		enabled = true;
		pageLayout = pl;
		inflate(context, R.layout.module_gallery, this);
		gallery = (MyGallery)findViewById(R.id.modulegallery_gallery);
		arrowLayout = (RelativeLayout)findViewById(R.id.arrowlayout);
		pointView = (PointPageView)findViewById(R.id.arrow_point);
		pointView.setVisibility(View.VISIBLE);
		arrowLayout.setVisibility(View.GONE);
		gallery.setSpacing(-1);
		// Both lists grow together, so pageIndex names the same slot in each; if the lists were
		// empty, this gallery gets index 0.
		ModulePageLayout.getFlags(pl).add(Boolean.valueOf(false));
		ModulePageLayout.getDoneFlags(pl).add(Boolean.valueOf(true));
		pageIndex = ModulePageLayout.getFlags(pl).size() - 1;
		gallery.setOnTouchListener(new GalleryTouchListener(this, pl));
		return;
	}

	public final void selectPage(int i)
	{
		pointView.setPageIndex(i);
	}
}
