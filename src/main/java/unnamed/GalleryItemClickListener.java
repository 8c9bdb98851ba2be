/*
 * Handles a tap on a gallery cell by opening the tapped feed item's action through Navigator. The
 * action used is the first one marked selected, or the item's first action if none is marked. Taps
 * past the end of the item list, or on items without actions, do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.peldevik.client2791147.view.CListGalleryView;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	private CListGalleryView view;
    
    public GalleryItemClickListener(CListGalleryView view)
    {
	    this.view = view;
    }

	@Override
    public final void onItemClick(AdapterView parent, View v, int position, long id)
	{
		// Both checks guard the get below: position has to be below the size of the stored item
		// list.
		if (CListGalleryView.getItems(view).size() > 0)
		if (CListGalleryView.getItems(view).size() > position)
		{
			FeedItem item = CListGalleryView.getItems(view).get(position);
			if (item.actions != null && item.actions.size() > 0)
			{				
				ActionItem defaultAction = null;
				defaultAction = item.actions.get(0);
				
				for (int i = 0; i < item.actions.size(); i++)
					if (item.actions.get(i).selected)
					{
						ActionItem next = item.actions.get(i);
						defaultAction = next;
						break;
					}
								
				if (defaultAction != null)
		            Navigator.navigate(CListGalleryView.getActivity(view), defaultAction, null);
			}
		}
    }
}
