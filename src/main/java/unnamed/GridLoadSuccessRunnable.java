/*
 * Posted by GridLoadTask when a fetched page's result is not successful. On the handler's thread,
 * it asks the grid view to show the choices for that result, using the view's activity as context;
 * text carries the result's message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.peldevik.client2791147.view.CListGridImgTxtView;

final class GridLoadSuccessRunnable implements Runnable {
    private PageResult result;
    private String text;
    private GridLoadTask loadTask;

    GridLoadSuccessRunnable(GridLoadTask gridLoadTask, PageResult pageResult, String str) {
        this.loadTask = gridLoadTask;
        this.result = pageResult;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.loadTask.gridView.showResultChoices(CListGridImgTxtView.getActivity(this.loadTask.gridView), this.result);
        ArrayList<HashMap<String, ?>> arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        hashMap.put("text", this.text);
        arrayList.add(hashMap);
    }
}
