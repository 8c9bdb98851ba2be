/*
 * Fetches page 1 of a list through ApiClient.fetchPage on a background thread and acts on the
 * result on the UI thread. The constructor shows the loading dialog and keeps every argument
 * except extra in fields. doInBackground turns any exception into null. onPostExecute then shows
 * an error, offers a retry, starts BaseActivity or calls embed, and always dismisses the dialog
 * last. embed picks the view class from the item's style.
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
import org.peldevik.client2791147.view.CListFullView;
import org.peldevik.client2791147.view.CListGalleryView;
import org.peldevik.client2791147.view.CListGridImgTxtView;
import org.peldevik.client2791147.view.CListGridView;
import org.peldevik.client2791147.view.CListMapView;
import org.peldevik.client2791147.view.CListView;
import org.peldevik.client2791147.view.CShakeView;

/**
 * Loads the first page of a list (types 1 and 261) off the UI thread, then opens it in a new
 * BaseActivity (mode 0, or 1 for result) or embeds the list view its style calls for in the
 * container (mode < 0), as BaseActivity.showActionPage does.
 */
public final class ListPageLoadTask extends AsyncTask<Object, Void, GalleryState> {
	private Context context;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	/**
	 * The stored fields are reused by the retry Runnable in onPostExecute to build an identical
	 * task, since an AsyncTask instance can be executed only once; extra is not kept, and the
	 * retry passes null for it.
	 */
	public ListPageLoadTask(Context context, ActionItem actionItem, Object extra, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = r;
		this.layoutParams = layoutParams;
		// Built on the UI thread; onPostExecute dismisses it on every outcome.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final GalleryState doInBackground(Object... params) {
		try {
			// The item's extraParam goes with the request, unlike in ListLoadTask, which passes
			// null there.
			return ApiClient.fetchPage(context, actionItem, "", 1, 0, actionItem.extraParam);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(GalleryState listInfo) {
		// Null is tested first because the later branches read listInfo.statusInfo.
		if (listInfo == null) {
			Navigator.showMessage((Activity) context, context.getString(R.string.errorstring6), null);
		} else if (!listInfo.statusInfo.success) {
			// Navigator.showMessage offers this Runnable as a retry only when the result lists
			// actions and does not disable retry; tapping it builds and runs a new task, which
			// shows its own dialog.
			Navigator.showMessage((Activity) context, listInfo.statusInfo.message, listInfo.statusInfo, new Runnable() {
				public void run() {
					new ListPageLoadTask(context, actionItem, null, launchMode, innerItem, container, layoutParams).execute();
				}
			});
		} else if (launchMode >= 0) {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ListInfo", listInfo);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("InnerItem", innerItem);
			if (!actionItem.keepInHistory) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			// Mode 0 starts the page plainly; any other non-negative mode (Navigator passes 1 from
			// an Activity) starts it for result 60234.
			if (launchMode == 0) {
				context.startActivity(intent);
			} else {
				((Activity) context).startActivityForResult(intent, 60234);
			}
		} else {
			// Only a negative mode reaches here, and it needs context to be a BaseActivity and
			// container and layoutParams to be non-null; Navigator always passes null for both, so
			// it never uses this path.
			embed((BaseActivity) context, listInfo);
		}
		loadingDialog.dismiss();
	}

	/** 按列表样式建页面并放进容器。 */
	private void embed(BaseActivity activity, GalleryState listInfo) {
		// Only type 1 reads the item's style; type 261 always gets 0 and so the plain CListView,
		// e.g. type 261 with style 2 still gives CListView.
		int style = actionItem.type == 1 ? actionItem.style : 0;
		if (style == 1) {
			CListGridView view = new CListGridView(activity);
			view.setLayoutParams(layoutParams);
			view.bind(activity, actionItem, listInfo);
			container.addView(view);
		} else if (style == 2) {
			CListGalleryView view = new CListGalleryView(activity);
			view.setLayoutParams(layoutParams);
			view.bind(activity, actionItem, listInfo);
			container.addView(view);
		} else if (style == 3) {
			CListGridImgTxtView view = new CListGridImgTxtView(activity);
			view.setLayoutParams(layoutParams);
			view.bind(activity, actionItem, listInfo);
			container.addView(view);
		} else if (style == 4) {
			CListFullView view = new CListFullView(activity);
			view.setLayoutParams(layoutParams);
			view.bind(activity, actionItem, listInfo);
			container.addView(view);
		} else if (style == 10 && activity.getString(R.string.showMap).equals("1")) {
			CListMapView view = new CListMapView(activity);
			view.setLayoutParams(layoutParams);
			view.bind(activity, listInfo);
			container.addView(view);
		} else if (style == 11 || style == 12 || style == 18 || style == 19) {
			// Styles 11, 12, 18 and 19 all share the shake view, which is bound without the loaded
			// list.
			CShakeView view = new CShakeView(activity);
			view.setLayoutParams(layoutParams);
			view.bind(activity, actionItem);
			container.addView(view);
		} else {
			// Every other style, including 0 and 5 to 9, gets the plain list view.
			CListView view = new CListView(activity);
			view.setLayoutParams(layoutParams);
			view.bind(activity, actionItem, listInfo);
			container.addView(view);
		}
	}
}
