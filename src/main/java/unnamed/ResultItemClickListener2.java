/*
 * Dialog item handler for a page result: positions below the number of result actions navigate to
 * that action, and the position just after them restarts the page load on a new thread unless
 * retry is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListView;

//列表项列表类
 public final class ResultItemClickListener2 implements DialogInterface.OnClickListener {
    
	 public ResultItemClickListener2(CListView listview,PageResult pageresult, Context context, CharSequence[] charsequence) {
		currentlv = listview;
    	result = pageresult;
        activity = context;
        items = charsequence;
    }
	
	private CListView currentlv;
	private PageResult result;
	private Context activity;
	private CharSequence[] items;
	
	public final void onClick(DialogInterface dialog, int position) {
		
		// Example: with 3 actions, positions 0 to 2 navigate, position 3 reloads, and higher
		// positions do nothing.
		if(position < result.actions.size()){
			Navigator.navigate(activity, result.actions.get(position),null);
		}else if(position == result.actions.size() && !result.retryDisabled){
			final Thread thread = new Thread(CListView.getPageLoadTask(currentlv));
			thread.start();
		}else if(items != null){
			
		}
	}
	
}
