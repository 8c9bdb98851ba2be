/*
 * Builds a post detail page in code inside a scroll view and fills it from a WeiboDetail that
 * either comes in through bind or is loaded on a background thread. bind creates the widgets, the
 * two load runnables and the progress dialog. showDetail shows the dialog and starts the post
 * load, and showContent hands the result to runnables posted on the view's handler. The static
 * accessors let the helper classes read and change the shared state: the loading flag, both
 * results, the shown list mode, the page counters, the adapters and the "see more" action.
 * showFailure ends a failed load with a dialog of choices, and setListViewHeightBasedOnChildren
 * sizes the list so it can sit inside the scroll view.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.ApiResponse2;
import unnamed.CommentAdapter3;
import unnamed.CommentPart;
import unnamed.ContentData;
import unnamed.DetailLoadCallback2;
import unnamed.DetailRefreshCallback;
import unnamed.DetailResponse;
import unnamed.LinkSpan;
import unnamed.LoadHtmlRunnable;
import unnamed.LoadListRunnable;
import unnamed.PageResult;
import unnamed.WeiboDetail;
import unnamed.WeiboDetailBinder;
import unnamed.WeiboDetailMenuListener;

/**
 * 微博详情页 (type 2, style 3): the post with its author, text, picture or forwarded post, its
 * source links, and tabs for its comments (mode 1) and forwards (mode 2). LoadHtmlRunnable loads
 * the post, LoadListRunnable the further pages of the shown list.
 */
public class WeiboDetailPageView extends LinearLayout
{
	/**
	 * Set by bind, not by the constructor; text() and setListViewHeightBasedOnChildren read it, so
	 * neither works before bind.
	 */
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * The request data, built from actionItem in bind.
	 */
	private WeiboItem weiboItem;
	/**
	 * Created along with the view, so posted runnables run on the looper of the thread that built
	 * the view.
	 */
	private Handler handler = new Handler();
	private ProgressDialog progressDialog;
	/**
	 * Run on a new Thread by showDetail; a fresh instance is made on each bind.
	 */
	private Runnable loadHtmlTask;
	private Runnable loadMoreTask;
	/**
	 * showFailure clears it; the helper classes read and set it through isLoading and setLoading.
	 */
	private boolean loading = false;
	/**
	 * Non-null only when bind received a usable response or setDetailResult stored one; LinkLabels
	 * refreshes only in that case.
	 */
	private DetailResponse detailResult;
	private ApiResponse2 listResult;
	/**
	 * 1 shows comments and 2 shows forwards; the page starts on comments.
	 */
	private int mode = 1;
	/**
	 * Next page numbers of the comment list (first) and the forward list (second); both start at
	 * 2, the page after the first.
	 */
	private int firstPage = 2;
	private int secondPage = 2;
	/**
	 * Its sourceId is what getItemId returns; showContent takes it from the comment list, and
	 * setMoreAction replaces it.
	 */
	private ActionItem moreAction;
	/**
	 * The comment and forward adapters; getFirstAdapter and getSecondAdapter return these same two
	 * fields.
	 */
	private CommentAdapter3 commentAdapter;
	private CommentAdapter3 forwardAdapter;

	private ImageView avatarView;
	private TextView nameView;
	private TextView subtitleView;
	private TextView contentView;
	private ImageView imageView;
	private LinearLayout retweetLayout;
	private TextView retweetNameView;
	private TextView retweetContentView;
	private ImageView retweetImageView;
	private TextView retweetCommentView;
	private TextView retweetForwardView;
	private TextView sourceLinkView;
	private TextView secondaryLinkView;
	private ImageView shareView;
	private TextView forwardTabView;
	private TextView commentTabView;
	private ListView listView;

	/**
	 * Only the base view is created here; the page has no content until bind runs.
	 */
	public WeiboDetailPageView(BaseActivity activity)
	{
		super(activity);
	}

	/** What the detail request asks for. */
	public static final class WeiboItem
	{
		public String id;
		public int type;
		public String userId;

		/**
		 * Copies the post id from sourceId and the user id from targetId of the opening action.
		 */
		WeiboItem(ActionItem item)
		{
			id = item.sourceId;
			type = item.type;
			userId = item.targetId;
		}
	}

	/**
	 * Builds the page. A DetailResponse carrying the post is shown at once, anything else makes the
	 * page load it.
	 */
	public final void bind(BaseActivity activity, ActionItem item, ContentData data)
	{
		// Must come before the text() calls below, because text() builds each TextView from this
		// field.
		this.activity = activity;
		actionItem = item;
		weiboItem = new WeiboItem(item);
		// Both tasks receive this view; showDetail runs the first, getLoadMoreTask hands out the
		// second.
		loadHtmlTask = new LoadHtmlRunnable(this);
		loadMoreTask = new LoadListRunnable(this);
		progressDialog = new ProgressDialog(activity);
		// Shown by showDetail and dismissed by showFailure.
		progressDialog.setMessage(activity.getString(R.string.loadingstring1));

		// The scroll view fills this view, and everything else goes into page inside it, which is
		// why the list height has to be set by hand.
		ScrollView scroll = new ScrollView(activity);
		addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(VERTICAL);
		// setPadding takes pixels, so this is 10 px on each side.
		page.setPadding(10, 10, 10, 10);
		scroll.addView(page);

		LinearLayout head = new LinearLayout(activity);
		head.setGravity(Gravity.CENTER_VERTICAL);
		page.addView(head);
		avatarView = new ImageView(activity);
		head.addView(avatarView);
		LinearLayout names = new LinearLayout(activity);
		names.setOrientation(VERTICAL);
		head.addView(names);
		// text() appends each view to its parent in call order, so the order of these calls is the
		// order on screen.
		nameView = text(names, R.color.listtitlecolor, 16);
		subtitleView = text(names, R.color.listsummarycolor, 12);
		contentView = text(page, R.color.listtitlecolor, 16);
		imageView = new ImageView(activity);
		// Starts GONE and takes no space until it is made visible.
		imageView.setVisibility(View.GONE);
		page.addView(imageView);

		retweetLayout = new LinearLayout(activity);
		retweetLayout.setOrientation(VERTICAL);
		retweetLayout.setBackgroundColor(getResources().getColor(R.color.listcolor2));
		// The forwarded post block also starts GONE.
		retweetLayout.setVisibility(View.GONE);
		page.addView(retweetLayout);
		retweetNameView = text(retweetLayout, R.color.listtitlecolor, 14);
		retweetContentView = text(retweetLayout, R.color.listtitlecolor, 14);
		retweetImageView = new ImageView(activity);
		retweetLayout.addView(retweetImageView);
		LinearLayout counts = new LinearLayout(activity);
		retweetLayout.addView(counts);
		retweetCommentView = text(counts, R.color.listsummarycolor, 12);
		retweetForwardView = text(counts, R.color.listsummarycolor, 12);

		LinearLayout links = new LinearLayout(activity);
		links.setGravity(Gravity.CENTER_VERTICAL);
		page.addView(links);
		sourceLinkView = text(links, R.color.listsummarycolor, 12);
		secondaryLinkView = text(links, R.color.listsummarycolor, 12);
		shareView = new ImageView(activity);
		shareView.setImageResource(R.drawable.button_icon_share);
		links.addView(shareView);

		LinearLayout tabs = new LinearLayout(activity);
		page.addView(tabs);
		// The comments tab gets the title color and the forward tab the summary color, in line
		// with mode starting at 1.
		forwardTabView = text(tabs, R.color.listsummarycolor, 14);
		commentTabView = text(tabs, R.color.listtitlecolor, 14);
		listView = new ListView(activity);
		page.addView(listView);

		// Shows the post at once only when data is a DetailResponse, its result succeeded and it
		// carries content; null data fails the instanceof test, so it loads too. Example: a
		// DetailResponse whose result.success is false goes to DetailLoadCallback2.
		if (data instanceof DetailResponse && data.result.success && ((DetailResponse) data).data.content != null)
		{
			// Keeping the response is what makes LinkLabels run DetailRefreshCallback.
			detailResult = (DetailResponse) data;
			showContent(this, activity, detailResult.data.content);
		}
		else
		{
			new DetailLoadCallback2(this).invoke();
		}
	}

	/**
	 * Creates a TextView with a color resource, a size in sp and 6 by 4 px padding, appends it to
	 * parent and returns it.
	 */
	private TextView text(LinearLayout parent, int color, int size)
	{
		TextView view = new TextView(activity);
		view.setTextColor(getResources().getColor(color));
		view.setTextSize(size);
		view.setPadding(6, 4, 6, 4);
		parent.addView(view);
		return view;
	}

	/** 开始加载微博 */
	public static void showDetail(WeiboDetailPageView view, BaseActivity activity)
	{
		// The dialog goes up before the thread starts, so it is on screen while the task works off
		// the UI thread.
		view.progressDialog.show();
		new Thread(view.loadHtmlTask).start();
	}

	/** Shows the loaded post; may be called off the UI thread. */
	public static void showContent(WeiboDetailPageView view, BaseActivity activity, Object content)
	{
		// content must be a WeiboDetail, otherwise this cast throws ClassCastException.
		WeiboDetail detail = (WeiboDetail) content;
		// The comments tab shows first, so its next page is what "see more" loads.
		view.moreAction = detail.comments != null ? detail.comments.moreAction : null;
		// Both runnables go to the same handler and run in the order posted: the binder first,
		// then the link labels.
		view.handler.post(new WeiboDetailBinder(view, detail, activity));
		view.handler.post(new LinkLabels(view, detail));
	}

	/** Page title, menu and the labels of the source links. */
	private static final class LinkLabels implements Runnable
	{
		private WeiboDetailPageView view;
		private WeiboDetail detail;

		LinkLabels(WeiboDetailPageView view, WeiboDetail detail)
		{
			this.view = view;
			this.detail = detail;
		}

		public final void run()
		{
			// Title and menu are refreshed only when a detail response is held.
			if (view.detailResult != null)
			{
				new DetailRefreshCallback(view).onRefresh();
			}
			// A missing link leaves an empty label instead of keeping older text.
			view.sourceLinkView.setText(detail.sourceLink != null ? detail.sourceLink.title : "");
			view.secondaryLinkView.setText(detail.secondaryLink != null ? detail.secondaryLink.title : "");
		}
	}

	/** Writes the text parts into target; a part with an action is a link (LinkSpan) that opens it. */
	public static void renderContent(WeiboDetailPageView view, ArrayList parts, View target)
	{
		// Appends each CommentPart's text in order and marks each linked part. Example: "Hi "
		// without action and "@bob" with one give "Hi @bob" with a LinkSpan over 3 to 7. parts
		// must hold only CommentPart objects and target must be a TextView.
		SpannableStringBuilder text = new SpannableStringBuilder();
		for (int i = 0; i < parts.size(); i++)
		{
			CommentPart part = (CommentPart) parts.get(i);
			int start = text.length();
			text.append(part.text);
			if (part.action != null)
			{
				// EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the link. The
				// movement method is set only when a link exists; without it the spans could not
				// be tapped.
				text.setSpan(new LinkSpan(view, part.action), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				((TextView) target).setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
		((TextView) target).setText(text);
	}

	/** Offers the failed load's actions, then "see more" again (unless disabled) and close. */
	public final void showFailure(BaseActivity activity, PageResult result)
	{
		// Clearing the flag lets another load start after this failure.
		loading = false;
		progressDialog.dismiss();
		// Order is the server's actions, then retry, then close. Example: two actions with retry
		// allowed give four entries with close at index 3; without retry close is at index 2.
		ArrayList<CharSequence> names = new ArrayList<CharSequence>();
		for (int i = 0; i < result.actions.size(); i++)
		{
			names.add(result.actions.get(i).title);
		}
		if (!result.retryDisabled)
		{
			names.add(activity.getString(R.string.retry));
		}
		names.add(activity.getString(R.string.close));
		// The listener gets this same array, so it can match the tapped index to its title.
		CharSequence[] items = names.toArray(new CharSequence[0]);
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(result.message)
				.setItems(items, new WeiboDetailMenuListener(this, result, activity, items)).show();
	}

	/** Gives a list inside the scroll view the height of all its rows. */
	public final void setListViewHeightBasedOnChildren(ListView list)
	{
		// Without an adapter the height stays as it is.
		ListAdapter adapter = list.getAdapter();
		if (adapter == null)
		{
			return;
		}
		// Before layout the list width is 0, so the activity's screenWidth is used instead;
		// AT_MOST keeps rows from growing wider than that.
		int width = MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : activity.screenWidth, MeasureSpec.AT_MOST);
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++)
		{
			View row = adapter.getView(i, null, list);
			// An UNSPECIFIED height lets each row report its full height.
			row.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		// Adds one divider between each pair of rows. Example: rows of 50, 60 and 40 px with a 1
		// px divider give 150 + 2 = 152.
		params.height = height + list.getDividerHeight() * (adapter.getCount() - 1);
		list.setLayoutParams(params);
	}

	/**
	 * Static accessors through which the helper classes reach this view's private state.
	 */
	public static BaseActivity getActivity(WeiboDetailPageView view) { return view.activity; }
	public static Handler getHandler(WeiboDetailPageView view) { return view.handler; }
	public static ProgressDialog getProgressDialog(WeiboDetailPageView view) { return view.progressDialog; }
	public static Runnable getLoadHtmlTask(WeiboDetailPageView view) { return view.loadHtmlTask; }
	public static Runnable getLoadMoreTask(WeiboDetailPageView view) { return view.loadMoreTask; }
	public static boolean isLoading(WeiboDetailPageView view) { return view.loading; }
	public static void setLoading(WeiboDetailPageView view, boolean loading) { view.loading = loading; }
	public static WeiboItem getWeiboItem(WeiboDetailPageView view) { return view.weiboItem; }
	public static ActionItem getShareItem(WeiboDetailPageView view) { return view.actionItem; }
	public static DetailResponse getDetailResult(WeiboDetailPageView view) { return view.detailResult; }
	/**
	 * result must be a DetailResponse or null, otherwise the cast throws.
	 */
	public static void setDetailResult(WeiboDetailPageView view, Object result) { view.detailResult = (DetailResponse) result; }
	public static ApiResponse2 getListResult(WeiboDetailPageView view) { return view.listResult; }
	public static void setListResult(WeiboDetailPageView view, ApiResponse2 result) { view.listResult = result; }
	/** The list shown now: 1 comments, 2 forwards. */
	public static int getMode(WeiboDetailPageView view) { return view.mode; }
	/**
	 * The byte is widened into the int mode field.
	 */
	public static void setMode(WeiboDetailPageView view, byte mode) { view.mode = mode; }
	/**
	 * Returns the same field as getMode.
	 */
	public static int getListType(WeiboDetailPageView view) { return view.mode; }
	public static int getFirstPage(WeiboDetailPageView view) { return view.firstPage; }
	public static void setFirstPage(WeiboDetailPageView view, int page) { view.firstPage = page; }
	public static int getSecondPage(WeiboDetailPageView view) { return view.secondPage; }
	public static void setSecondPage(WeiboDetailPageView view, int page) { view.secondPage = page; }
	/**
	 * action must be an ActionItem or null.
	 */
	public static void setMoreAction(WeiboDetailPageView view, Object action) { view.moreAction = (ActionItem) action; }
	/** Id of the shown list, the sourceId of its "see more" action. */
	public static String getItemId(WeiboDetailPageView view) { return view.moreAction != null ? view.moreAction.sourceId : ""; }
	public static CommentAdapter3 getCommentAdapter(WeiboDetailPageView view) { return view.commentAdapter; }
	public static void setCommentAdapter(WeiboDetailPageView view, CommentAdapter3 adapter) { view.commentAdapter = adapter; }
	public static CommentAdapter3 getForwardAdapter(WeiboDetailPageView view) { return view.forwardAdapter; }
	public static void setForwardAdapter(WeiboDetailPageView view, CommentAdapter3 adapter) { view.forwardAdapter = adapter; }
	public static CommentAdapter3 getFirstAdapter(WeiboDetailPageView view) { return view.commentAdapter; }
	public static CommentAdapter3 getSecondAdapter(WeiboDetailPageView view) { return view.forwardAdapter; }

	/**
	 * Getters for the widgets bind creates; each returns null before bind.
	 */
	public static ImageView getAvatarView(WeiboDetailPageView view) { return view.avatarView; }
	public static TextView getNameView(WeiboDetailPageView view) { return view.nameView; }
	public static TextView getSubtitleView(WeiboDetailPageView view) { return view.subtitleView; }
	public static View getContentView(WeiboDetailPageView view) { return view.contentView; }
	public static ImageView getImageView(WeiboDetailPageView view) { return view.imageView; }
	public static View getRetweetLayout(WeiboDetailPageView view) { return view.retweetLayout; }
	public static TextView getRetweetNameView(WeiboDetailPageView view) { return view.retweetNameView; }
	public static View getRetweetContentView(WeiboDetailPageView view) { return view.retweetContentView; }
	public static ImageView getRetweetImageView(WeiboDetailPageView view) { return view.retweetImageView; }
	public static TextView getRetweetCommentView(WeiboDetailPageView view) { return view.retweetCommentView; }
	public static TextView getRetweetForwardView(WeiboDetailPageView view) { return view.retweetForwardView; }
	public static View getSourceLinkView(WeiboDetailPageView view) { return view.sourceLinkView; }
	public static View getSecondaryLinkView(WeiboDetailPageView view) { return view.secondaryLinkView; }
	public static View getShareView(WeiboDetailPageView view) { return view.shareView; }
	public static TextView getForwardTabView(WeiboDetailPageView view) { return view.forwardTabView; }
	public static TextView getCommentTabView(WeiboDetailPageView view) { return view.commentTabView; }
	public static ListView getListView(WeiboDetailPageView view) { return view.listView; }
}
