/*
 * Shows a loading dialog when built, fetches the article content in doInBackground, and in
 * onPostExecute either starts BaseActivity or adds a view chosen by actionItem.style to the
 * container. launchMode chooses the path: 0 calls startActivity, 1 calls startActivityForResult
 * with request code 60234, and a negative value embeds the view. A failed server result offers a
 * retry, and a missing article result shows a fixed error string.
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
import org.peldevik.client2791147.view.CommodityDetailPageView;
import org.peldevik.client2791147.view.ContentShowView;
import org.peldevik.client2791147.view.PersonDetailPageView;
import org.peldevik.client2791147.view.WeiboDetailPageView;

/**
 * Loads a content page (type 2), then opens it in a new BaseActivity or embeds its view in the
 * container. Only the article (style 0 and others) is fetched here; the commodity (2), weibo (3)
 * and person (301) pages load their own detail once shown.
 */
public final class HtmlLoadTask extends AsyncTask<Object, Void, ContentData> {
	private Context context;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	/**
	 * Set by doInBackground and also returned from it; stays null when the fetch throws or the
	 * page loads itself.
	 */
	private ContentData contentData;

	public HtmlLoadTask(Context context, ActionItem actionItem, Object extra, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = r;
		this.layoutParams = layoutParams;
		// The dialog appears as soon as the task is built, before execute(), and onPostExecute
		// dismisses it at the end of every branch.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final ContentData doInBackground(Object... params) {
		if (loadsItself()) {
			return null;
		}
		try {
			// NoOptimize is 0 when the htmlshow preferences hold no value; it goes to the loader
			// along with the screen width in pixels.
			int noOptimize = context.getSharedPreferences("htmlshow", 0).getInt("NoOptimize", 0);
			int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			contentData = ApiClient.loadContent(context, actionItem.moduleId, actionItem.catalogId, actionItem.url, actionItem.sourceId, 1, noOptimize, "", "0", screenWidth, new ContentShowView.PageParams(actionItem), false);
		} catch (Exception e) {
			// A failed fetch is only logged; the null result then leads onPostExecute to the
			// generic error message.
			e.printStackTrace();
		}
		return contentData;
	}

	/** The commodity, weibo and person pages fetch their detail themselves. */
	private boolean loadsItself() {
		return actionItem.style == 2 || actionItem.style == 3 || actionItem.style == 301;
	}

	@Override
	protected final void onPostExecute(ContentData result) {
		// Goes on when there is content, or when the page loads itself and so has none; for
		// example, style 3 with a null result still opens.
		if (result != null || loadsItself()) {
			// A result the server marked as not successful goes to the message branch with a
			// retry.
			if (result == null || result.result.success) {
				if (launchMode >= 0) {
					Intent intent = new Intent(context, BaseActivity.class);
					if (result != null) {
						intent.putExtra("HtmlPageInfo", result);
					}
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("InnerItem", innerItem);
					// Without keepInHistory the new activity leaves no back-stack entry once the
					// user moves on.
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					// Embedding needs context to be a BaseActivity; each view is added to the
					// container before bind or init gets the result, which is null for styles 2, 3
					// and 301.
					BaseActivity activity = (BaseActivity) context;
					switch (actionItem.style) {
					case 2:
						CommodityDetailPageView detailView = new CommodityDetailPageView(activity);
						detailView.setLayoutParams(layoutParams);
						container.addView(detailView);
						detailView.bind(activity, actionItem, result);
						break;
					case 3:
						WeiboDetailPageView weiboView = new WeiboDetailPageView(activity);
						weiboView.setLayoutParams(layoutParams);
						container.addView(weiboView);
						weiboView.bind(activity, actionItem, result);
						break;
					case 301:
						PersonDetailPageView personView = new PersonDetailPageView(activity);
						personView.setLayoutParams(layoutParams);
						container.addView(personView);
						personView.bind(activity, actionItem, result);
						break;
					default:
						ContentShowView htmlView = new ContentShowView(activity);
						htmlView.setLayoutParams(layoutParams);
						container.addView(htmlView);
						htmlView.init(activity, actionItem, result);
						break;
					}
				}
			} else {
				// The retry builds a fresh task with the same arguments, because an AsyncTask can
				// run only once; that task shows its own dialog.
				Navigator.showMessage((Activity) context, result.result.message, result.result, new Runnable() {
					public void run() {
						new HtmlLoadTask(context, actionItem, null, launchMode, innerItem, container, layoutParams).execute();
					}
				});
			}
		} else {
			// Reached only for article styles whose fetch produced nothing.
			Navigator.showMessage((Activity) context, context.getString(R.string.errorstring6), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
}
