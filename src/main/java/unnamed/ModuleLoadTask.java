/*
 * Fetches a module page over HTTP on a background thread and acts on it on the UI thread. The
 * constructor shows the loading dialog and keeps the arguments for a retry. doInBackground builds
 * the URL, stores the response status in the status field and returns the parsed page, or null on
 * any exception. onPostExecute reads result and then status to show an error, offer a retry, start
 * BaseActivity or embed a ModulePageView. It always dismisses the dialog last.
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
import org.peldevik.client2791147.view.ModulePageView;

/**
 * Loads the module page of actionItem.moduleId off the UI thread, then opens it in a new
 * BaseActivity (mode 0, or 1 for result) or embeds a ModulePageView in the container (mode < 0).
 */
public final class ModuleLoadTask extends AsyncTask<Object, Void, ModulePageInfo> {
	private Context context;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;
	/**
	 * Written by doInBackground and read by onPostExecute, which AsyncTask runs only after
	 * doInBackground returns; it stays unset when the request threw.
	 */
	private PageResult status;

	public ModuleLoadTask(Context context, ActionItem actionItem, Object extra, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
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

	/**
	 * GET /content/Module?ModuleID=..&SourceID=..+item params: {StatusInfo, Page: ModulePageInfo}.
	 */
	@Override
	protected final ModulePageInfo doInBackground(Object... params) {
		try {
			// Only the text after the first '?' of params is kept, e.g. "list?a=1&b=2" gives
			// "a=1&b=2"; params without '?' are used whole.
			String query = actionItem.params.indexOf('?') >= 0 ? actionItem.params.substring(actionItem.params.indexOf('?') + 1) : actionItem.params;
			// sourceId is URL-encoded as UTF-8, but query is appended as it stands, after a "&"
			// that is present even when query is empty.
			String url = ServerConfig.getBaseUrl(context, "") + "/content/Module." + ServerConfig.extension + "?ModuleID=" + actionItem.moduleId
					+ "&SourceID=" + java.net.URLEncoder.encode(actionItem.sourceId, "UTF-8") + "&" + query + ServerConfig.getCommonParams(context);
			JsonObject json = HttpHelper.loadJson(context, url, 0, false, false);
			status = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
			// A response without Page still yields a page built from "{}", with no entries, so
			// only an exception gives null.
			return new ModulePageInfo(json.has("Page") ? json.getObject("Page") : new JsonObject("{}"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(ModulePageInfo result) {
		// result is tested first because status is unset whenever result is null.
		if (result == null) {
			Navigator.showMessage((Activity) context, context.getString(R.string.errorstring6), null);
		} else if (!status.success) {
			// The Runnable is offered as retry only when the status lists actions and does not
			// disable retry; it runs a new task, as an AsyncTask runs once.
			Navigator.showMessage((Activity) context, status.message, status, new Runnable() {
				public void run() {
					new ModuleLoadTask(context, actionItem, null, launchMode, innerItem, container, layoutParams).execute();
				}
			});
		} else if (launchMode >= 0) {
			Intent intent = new Intent(context, BaseActivity.class);
			// The page travels under "ModulePage" rather than "ListInfo", and no ZID, ActionID,
			// SourceID or ActionParam extras are added.
			intent.putExtra("ModulePage", result);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("InnerItem", innerItem);
			if (!actionItem.keepInHistory) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			// Mode 0 starts the page plainly; any other non-negative mode starts it for result
			// 60234.
			if (launchMode == 0) {
				context.startActivity(intent);
			} else {
				((Activity) context).startActivityForResult(intent, 60234);
			}
		} else {
			// A negative mode needs context to be a BaseActivity and container and layoutParams to
			// be set; Navigator passes null for both and never uses this path.
			ModulePageView view = new ModulePageView(context);
			view.setLayoutParams(layoutParams);
			view.bind((BaseActivity) context, actionItem, result);
			container.addView(view);
		}
		loadingDialog.dismiss();
	}
}
