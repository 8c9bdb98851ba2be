/*
 * UI-thread runnable posted when a gallery fetch returns no results; it passes the result,
 * together with the view's activity, to the view's showResult.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.peldevik.client2791147.view.CListGalleryView;

final class GalleryResultPoster implements Runnable
{
	private PageResult result;
	private String text;
	private GalleryFetchTask parent;

	GalleryResultPoster(GalleryFetchTask parent, PageResult result, String text)
	{
		this.parent = parent;
		this.result = result;
		this.text = text;
	}

	@Override
    public final void run()
    {
		parent.view.showResult(CListGalleryView.getActivity(parent.view), result);
		
		List<Map<String, String>> data = new ArrayList<Map<String,String>>();			
		Map<String, String> entry = new HashMap<String, String>();
		entry.put("text", text);
		data.add(entry);
    }
}
