package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.LayoutRelative;
import org.peldevik.client2791147.view.WeShopCommentListView;

/**
 * Loads the first page (20) of the comment list named by actionItem.url, then opens it in a new
 * BaseActivity or embeds a WeShopCommentListView in the container, by launch mode.
 */
public final class CommentLoadTask extends AsyncTask<Object, Void, CommentListResponse> {
	private Context context;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	private CommentListResponse commentResponse;
	private Intent intent;

	public CommentLoadTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = r;
		this.layoutParams = layoutParams;
		// Shown on the constructing thread, so the task must be built on the UI thread.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final CommentListResponse doInBackground(Object... params) {
		return fetchComments();
	}

	@Override
	protected final void onPostExecute(CommentListResponse result) {
		if (result != null) {
			if (result.status.success) {
				// 0 starts the screen, 1 starts it for result 60234, negative embeds it here.
				if (launchMode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("Comment", commentResponse);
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
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					WeShopCommentListView view = new WeShopCommentListView((BaseActivity) context);
					view.setLayoutParams(layoutParams);
					view.bind((BaseActivity) context, actionItem, commentResponse);
					container.addView(view);
				}
			} else {
				Navigator.showMessage((Activity) context, result.status.message, result.status);
			}
		} else {
			Navigator.showMessage((Activity) context, context.getString(R.string.errorstring6), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	/**
	 * 获取评论列表第一页
	 */
	private CommentListResponse fetchComments() {
		try {
			// Type 222 lists go through fetchComments, the others through fetchCommentsFromPosition.
			if (actionItem.type == 222) {
				commentResponse = new CommentListResponse(ApiClient.fetchComments(context, actionItem.url, 1, 20));
			} else {
				commentResponse = new CommentListResponse(ApiClient.fetchCommentsFromPosition(context, actionItem.url, 1, 20));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commentResponse;
	}
}
