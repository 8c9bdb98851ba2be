/*
 * Loads a list page on a background thread while a loading dialog shows, then opens it on the main
 * thread. The page is either sent to a new BaseActivity as extras, or built as a CListView inside
 * the given container. A failed status shows the server's message with a retry that runs a fresh
 * task with the same arguments. A null result shows a generic error, and the dialog is dismissed
 * at the end of onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.LayoutRelative;
import org.peldevik.client2791147.view.CListView;

public final class ListLoadTask extends AsyncTask<Object, Void, GalleryState> {
	private Context context;
	private ActionItem actionItem;
	/**
	 * 0 starts the page plainly, 1 starts it for result 60234 from an Activity, and a negative
	 * value embeds it into container with layoutParams.
	 */
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private GalleryState listInfo;
	private Intent intent;
	private LoadingDialog loadingDialog;

	public ListLoadTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = r;
		this.layoutParams = layoutParams;
		// The dialog appears as soon as the task is built, before execute is called.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final GalleryState doInBackground(Object... params) {
		return fetchListInfo();
	}

	@Override
	protected final void onPostExecute(GalleryState result) {
		// The field and result are the same object; it stays null when the fetch threw.
		if (listInfo != null) {
			if (listInfo.statusInfo.success) {
				if (launchMode >= 0){
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ListInfo", listInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.type);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.params);
					intent.putExtra("InnerItem", innerItem);
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1){
						((Activity)context).startActivityForResult(intent, 60234);
					}
				} else {
					CListView clistView = new CListView(context);
					clistView.setLayoutParams(layoutParams);
					// This branch needs the context to be a BaseActivity.
					clistView.setData((BaseActivity)context, actionItem, listInfo);
					container.addView(clistView);
				}
			} else {
				Navigator.showMessage((Activity)context, listInfo.statusInfo.message, listInfo.statusInfo, new Runnable() {
					public void run() {
						// An AsyncTask runs only once, so a retry builds a new task.
						new ListLoadTask(context, actionItem, launchMode, innerItem, container, layoutParams).execute();
					}
				});
			}
		} else {
			Navigator.showMessage((Activity)context, context.getString(R.string.errorstring6), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	/**
	 * 获取列表信息封装类
	 */
	private GalleryState fetchListInfo() {
		try {
			// Asks for page 1 with an empty query.
			listInfo = ApiClient.fetchPage(context, actionItem, "", 1, 0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listInfo;
	}
}
