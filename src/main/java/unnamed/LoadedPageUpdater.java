/*
 * Runs on the grid view's handler after GridLoader receives an unsuccessful page result, and
 * passes that result together with the grid view's activity to the view's showResultDialog.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.peldevik.client2791147.view.CListGridView;

final class LoadedPageUpdater implements Runnable {
	private GridLoader loader;
	private PageResult result;
	private String text;

	LoadedPageUpdater(GridLoader gridLoader,PageResult data,String text2) {
		loader = gridLoader;
		result = data;
		text = text2;
	}

	public final void run() {
		loader.gridView.showResultDialog(CListGridView.getActivity(loader.gridView), result);
		ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("text",text);
		arraylist.add(hashmap);
	}
}
