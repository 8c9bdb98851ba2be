/*
 * Show callback that asks the gallery view to reload its data on invoke, holding only a reference
 * to that view.
 */
package unnamed;

import org.peldevik.client2791147.view.CListGalleryView;

public final class GalleryUpdateCallback implements ShowCallback
{
	private CListGalleryView view;
	
	public GalleryUpdateCallback(CListGalleryView view)
	{
		this.view = view;
	}

	@Override
    public final void invoke()
    {
		CListGalleryView.reloadData(view);
    }
}
