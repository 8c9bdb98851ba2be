/*
 * Builds a person's profile page in code, then either fills it from data already given or shows a
 * progress dialog and loads it on a background thread. bind creates every widget first, because
 * DetailBinder and PersonDetailLoadRunnable are handed this page and reach the widgets through the
 * static getters at the bottom. The page is laid out from top to bottom as an info block, then the
 * posts list, which takes the remaining height, then a hidden "see more" row.
 */
package org.peldevik.client2791147.view;

import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.ContentData;
import unnamed.DetailBinder;
import unnamed.DetailResponse;
import unnamed.PersonDetailLoadRunnable;

/**
 * 微博人物页 (type 2, style 301): avatar, name, gender, texts, three counters, follow and action
 * buttons, and the person's posts. PersonDetailLoadRunnable loads it, DetailBinder fills it.
 */
public class PersonDetailPageView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	private ProgressDialog loadingDialog;
	/**
	 * Created once per bind, so it always targets the item bound last.
	 */
	private Runnable loadTask;

	private LinearLayout infoLayout;
	private ImageView avatarView;
	private TextView nameView;
	private View genderView;
	private TextView infoView;
	private TextView extraInfoView;
	private LinearLayout firstStatLayout;
	private TextView firstStatCountView;
	private TextView firstStatLabelView;
	private LinearLayout secondStatLayout;
	private TextView secondStatCountView;
	private TextView secondStatLabelView;
	private LinearLayout thirdStatLayout;
	private TextView thirdStatCountView;
	private TextView thirdStatLabelView;
	private TextView followButton;
	private TextView actionButton;
	private ListView friendListView;
	private TextView moreButton;

	public PersonDetailPageView(BaseActivity activity)
	{
		super(activity);
	}

	/**
	 * Builds the page. A DetailResponse is shown at once, anything else makes the page load it.
	 */
	public final void bind(BaseActivity activity, ActionItem item, ContentData data)
	{
		// Must come first, because the text and stat helpers build their views from this field.
		this.activity = activity;
		actionItem = item;
		// The runnable is created before any widget exists; it is only started at the end of bind,
		// once all of them are in place.
		loadTask = new PersonDetailLoadRunnable(this, item);
		loadingDialog = new ProgressDialog(activity);
		loadingDialog.setMessage(activity.getString(R.string.loadingstring1));
		setOrientation(VERTICAL);

		infoLayout = new LinearLayout(activity);
		infoLayout.setOrientation(VERTICAL);
		infoLayout.setPadding(10, 10, 10, 10);
		// Added with default LinearLayout params, i.e. full width and wrap-content height.
		addView(infoLayout);
		LinearLayout head = new LinearLayout(activity);
		infoLayout.addView(head);
		avatarView = new ImageView(activity);
		head.addView(avatarView);
		LinearLayout texts = new LinearLayout(activity);
		texts.setOrientation(VERTICAL);
		head.addView(texts);
		LinearLayout nameRow = new LinearLayout(activity);
		nameRow.setGravity(Gravity.CENTER_VERTICAL);
		texts.addView(nameRow);
		nameView = text(nameRow, R.color.listtitlecolor, 16);
		genderView = new View(activity);
		// An empty View fixed at 24×24 px; it shows nothing unless it is given a background.
		nameRow.addView(genderView, new LinearLayout.LayoutParams(24, 24));
		infoView = text(texts, R.color.listsummarycolor, 14);
		extraInfoView = text(texts, R.color.listsummarycolor, 14);

		LinearLayout stats = new LinearLayout(activity);
		infoLayout.addView(stats);
		// Each stat is a wrap-content column holding a count over a label; the three sit side by
		// side.
		firstStatLayout = stat(stats);
		firstStatCountView = text(firstStatLayout, R.color.listtitlecolor, 16);
		firstStatLabelView = text(firstStatLayout, R.color.listsummarycolor, 12);
		secondStatLayout = stat(stats);
		secondStatCountView = text(secondStatLayout, R.color.listtitlecolor, 16);
		secondStatLabelView = text(secondStatLayout, R.color.listsummarycolor, 12);
		thirdStatLayout = stat(stats);
		thirdStatCountView = text(thirdStatLayout, R.color.listtitlecolor, 16);
		thirdStatLabelView = text(thirdStatLayout, R.color.listsummarycolor, 12);

		LinearLayout buttons = new LinearLayout(activity);
		infoLayout.addView(buttons);
		// The follow and action buttons are plain TextViews in the button color; any click
		// handling has to be attached later.
		followButton = text(buttons, R.color.btncolor, 14);
		actionButton = text(buttons, R.color.btncolor, 14);

		friendListView = new ListView(activity);
		// Height 0 with weight 1 lets the list fill whatever the info block and the more row
		// leave.
		addView(friendListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		// Added after the list, so it sits below it; it stays GONE until something makes it
		// visible.
		moreButton = text(this, R.color.listsummarycolor, 14);
		moreButton.setText(R.string.seemore);
		moreButton.setGravity(Gravity.CENTER);
		moreButton.setVisibility(View.GONE);

		// instanceof is false for null, so null data also goes to the load branch; a
		// DetailResponse whose result is not successful is loaded again as well.
		if (data instanceof DetailResponse && data.result.success)
		{
			activity.showHtmlInfo(data);
			// Binds synchronously on the calling thread, with no dialog shown.
			new DetailBinder(this, (DetailResponse) data, activity).run();
		}
		else
		{
			// The dialog is shown before the thread starts, so it is already up by the time the
			// load runs.
			loadingDialog.show();
			// A fresh Thread each time; the Runnable itself can be reused.
			new Thread(loadTask).start();
		}
	}

	/**
	 * Adds the view to the parent with default params. setTextSize(int) is in sp and the padding
	 * is in px. For example, size 16 gives a 16 sp title.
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

	private LinearLayout stat(LinearLayout parent)
	{
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(VERTICAL);
		// Centers the count and the label over each other.
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		parent.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	public static BaseActivity getActivity(PersonDetailPageView view) { return view.activity; }
	/**
	 * Read through the activity each call, not cached.
	 */
	public static int getScreenWidth(PersonDetailPageView view) { return view.activity.screenWidth; }
	public static ProgressDialog getLoadingDialog(PersonDetailPageView view) { return view.loadingDialog; }
	public static Runnable getLoadTask(PersonDetailPageView view) { return view.loadTask; }
	/**
	 * Builds a new runnable for the stored item instead of returning the one held in loadTask.
	 */
	public static Runnable createLoadTask(PersonDetailPageView view) { return new PersonDetailLoadRunnable(view, view.actionItem); }
	public static View getInfoLayout(PersonDetailPageView view) { return view.infoLayout; }
	public static ImageView getAvatarView(PersonDetailPageView view) { return view.avatarView; }
	public static TextView getNameView(PersonDetailPageView view) { return view.nameView; }
	public static View getGenderView(PersonDetailPageView view) { return view.genderView; }
	public static TextView getInfoView(PersonDetailPageView view) { return view.infoView; }
	public static TextView getExtraInfoView(PersonDetailPageView view) { return view.extraInfoView; }
	public static View getFirstStatLayout(PersonDetailPageView view) { return view.firstStatLayout; }
	public static TextView getFirstStatCountView(PersonDetailPageView view) { return view.firstStatCountView; }
	public static TextView getFirstStatLabelView(PersonDetailPageView view) { return view.firstStatLabelView; }
	public static View getSecondStatLayout(PersonDetailPageView view) { return view.secondStatLayout; }
	public static TextView getSecondStatCountView(PersonDetailPageView view) { return view.secondStatCountView; }
	public static TextView getSecondStatLabelView(PersonDetailPageView view) { return view.secondStatLabelView; }
	public static View getThirdStatLayout(PersonDetailPageView view) { return view.thirdStatLayout; }
	public static TextView getThirdStatCountView(PersonDetailPageView view) { return view.thirdStatCountView; }
	public static TextView getThirdStatLabelView(PersonDetailPageView view) { return view.thirdStatLabelView; }
	public static TextView getFollowButton(PersonDetailPageView view) { return view.followButton; }
	public static TextView getActionButton(PersonDetailPageView view) { return view.actionButton; }
	public static ListView getFriendListView(PersonDetailPageView view) { return view.friendListView; }
	public static View getMoreButton(PersonDetailPageView view) { return view.moreButton; }
}
