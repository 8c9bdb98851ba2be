/*
 * UI-thread runnable used when a fetch returns no results: it passes the result to the view's
 * showResult, then replaces the list's adapter with a single row showing the result message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListFullView;

final class FullListResultPoster implements Runnable
{
	private PageResult result;
	private String text;
	private FullListFetchTask parent;

	FullListResultPoster(FullListFetchTask parent, PageResult result, String text)
	{
		this.parent = parent;
		this.result = result;
		this.text = text;
	}

	@Override
    public final void run() 
    {
		parent.view.showResult(result);
		
		// The one-row data uses the key "text", which the adapter maps to the loadingtext view of
		// the listresultitem layout, so the message replaces any earlier rows.
		List<Map<String, String>> data = new ArrayList<Map<String,String>>();			
		Map<String, String> entry = new HashMap<String, String>();
		entry.put("text", text);
		data.add(entry);
		SimpleMapAdapter adapter = new SimpleMapAdapter(CListFullView.getActivity(parent.view), data, R.layout.listresultitem, new String[]{"text"}, new int[]{R.id.loadingtext});
		CListFullView.getListView(parent.view).setAdapter(adapter);
    }
}
