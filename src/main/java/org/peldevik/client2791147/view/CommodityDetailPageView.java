/*
 * Builds a commodity detail page and then either renders data it was given or starts a load. The
 * page header (picture, title, price row, buy/option/share buttons, store and merchant blocks,
 * divider) sits above a ListView of related goods. A load runs loadTask on a fresh thread through
 * showContent, behind progressDialog. Results come back through setUI, which posts a
 * DetailInfoRenderer to the view's Handler, or through showLoadError. The static accessors expose
 * the fields to those helper classes, which fill the views and store the parsed actions, pictures
 * and related items. bind must run first, because the dialog, the task and every view stay null
 * until it does.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.CommodityActionClickListener;
import unnamed.ContentData;
import unnamed.DetailData;
import unnamed.DetailHtmlLoader;
import unnamed.DetailInfoRenderer;
import unnamed.DetailLoadCallback;
import unnamed.DetailResponse;
import unnamed.GoodsAdapter;
import unnamed.PageResult;

/**
 * 商品详情页 (type 2, style 2): picture, title, prices, buy and option buttons, store and merchant
 * blocks and a list of related goods. DetailHtmlLoader fetches the page, DetailInfoRenderer fills
 * it. The whole page is the header of the related goods list, so it scrolls as one.
 */
public class CommodityDetailPageView extends LinearLayout
{
	/**
	 * Set in bind, and text() uses it as the context for each new view, so bind must assign it
	 * before building anything.
	 */
	private BaseActivity activity;
	private ActionItem commodity;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the view; setUI uses it to hand rendering over from whatever thread calls it.
	 */
	private Handler handler = new Handler();
	private ProgressDialog progressDialog;
	/**
	 * Built once per bind. showContent starts a new Thread on this same Runnable for each load,
	 * and getLoadTask and getReloadRunnable both return it.
	 */
	private Runnable loadTask;
	/**
	 * Cleared by setUI and showLoadError; within this class only setLoading can set it to true.
	 */
	private boolean loading = false;
	private DetailResponse response;

	/**
	 * Starts as an empty array rather than null, so readers see zero pictures until setPictures
	 * stores a list.
	 */
	private String[] pictures = new String[0];
	private ActionItem buyAction;
	private ActionItem storeAction;
	private ActionItem optionAction;
	private ActionItem merchantAction;
	/**
	 * Raw list of related goods; setRelatedItems replaces the reference instead of filling this
	 * instance.
	 */
	private ArrayList items = new ArrayList();

	private ImageView pictureView;
	private TextView titleView;
	private TextView priceView;
	private TextView originalPriceView;
	private TextView discountView;
	private TextView priceNoteView;
	private TextView saleInfoView;
	private TextView noteView;
	private LinearLayout buyButton;
	private TextView buyButtonText;
	private LinearLayout optionButton;
	private TextView optionButtonText;
	private ImageView shareButton;
	private LinearLayout storeLayout;
	private TextView storeTitleView;
	private TextView storeSubtitleView;
	private TextView storeDetailView;
	private LinearLayout merchantLayout;
	private ImageView merchantLogoView;
	private TextView merchantNameView;
	private ImageView merchantIconView;
	/**
	 * A plain View used as a full-width divider 2 pixels tall; it starts hidden.
	 */
	private View relatedLayout;
	private ListView relatedListView;

	public CommodityDetailPageView(BaseActivity activity)
	{
		super(activity);
	}

	/**
	 * Builds the page. A DetailResponse carrying the commodity is shown at once, anything else
	 * makes the page load it.
	 */
	public final void bind(BaseActivity activity, ActionItem item, ContentData data)
	{
		// These assignments come before any view is built: text() reads activity, and showContent
		// and showLoadError need loadTask and progressDialog, which the load path below may reach
		// at once.
		this.activity = activity;
		commodity = item;
		loadTask = new DetailHtmlLoader(this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loadingstring1));

		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(VERTICAL);
		// Padding here and the fixed sizes below are raw pixels, not dp.
		page.setPadding(10, 10, 10, 10);
		pictureView = new ImageView(activity);
		pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pictureParams.gravity = Gravity.CENTER_HORIZONTAL;
		page.addView(pictureView, pictureParams);
		// Each text() call appends to its parent, so call order is display order: title, then the
		// price row with current, original and discount prices side by side, then the three note
		// lines.
		titleView = text(page, R.color.listtitlecolor, 18);
		LinearLayout priceRow = new LinearLayout(activity);
		page.addView(priceRow);
		priceView = text(priceRow, R.color.ShopRedButtonColor_up, 18);
		originalPriceView = text(priceRow, R.color.listsummarycolor, 14);
		discountView = text(priceRow, R.color.ShopDiscountTxtColor, 14);
		priceNoteView = text(page, R.color.listsummarycolor, 14);
		saleInfoView = text(page, R.color.listsummarycolor, 14);
		noteView = text(page, R.color.ShopNoticeFontColor, 14);

		LinearLayout buttonRow = new LinearLayout(activity);
		buttonRow.setGravity(Gravity.CENTER_VERTICAL);
		page.addView(buttonRow);
		// The buy and option buttons are LinearLayouts wrapping one TextView each; getBuyButton
		// returns the layout, while the label is reached through getBuyButtonText.
		buyButton = new LinearLayout(activity);
		buyButtonText = text(buyButton, R.color.btncolor, 16);
		buttonRow.addView(buyButton);
		optionButton = new LinearLayout(activity);
		optionButtonText = text(optionButton, R.color.btncolor, 16);
		buttonRow.addView(optionButton);
		shareButton = new ImageView(activity);
		buttonRow.addView(shareButton);

		storeLayout = new LinearLayout(activity);
		storeLayout.setOrientation(VERTICAL);
		// The store and merchant blocks start GONE, so until something outside this class shows
		// them they take no space.
		storeLayout.setVisibility(View.GONE);
		page.addView(storeLayout);
		storeTitleView = text(storeLayout, R.color.listtitlecolor, 16);
		storeSubtitleView = text(storeLayout, R.color.listsummarycolor, 14);
		storeDetailView = text(storeLayout, R.color.listsummarycolor, 14);

		merchantLayout = new LinearLayout(activity);
		merchantLayout.setGravity(Gravity.CENTER_VERTICAL);
		merchantLayout.setVisibility(View.GONE);
		page.addView(merchantLayout);
		merchantLogoView = new ImageView(activity);
		// Logo is 96 by 96 pixels and the icon 48 by 48, placed either side of the name text.
		merchantLayout.addView(merchantLogoView, new LinearLayout.LayoutParams(96, 96));
		merchantNameView = text(merchantLayout, R.color.listtitlecolor, 16);
		merchantIconView = new ImageView(activity);
		merchantLayout.addView(merchantIconView, new LinearLayout.LayoutParams(48, 48));

		relatedLayout = new View(activity);
		relatedLayout.setBackgroundColor(getResources().getColor(R.color.listsummarycolor));
		relatedLayout.setVisibility(View.GONE);
		page.addView(relatedLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

		relatedListView = new ListView(activity);
		// Adding the whole page as a non-selectable header makes it scroll together with the
		// related goods. It is added before setAdapter, the order older ListView versions require
		// for header views.
		relatedListView.addHeaderView(page, null, false);
		relatedListView.setAdapter(new GoodsAdapter(this, activity));
		addView(relatedListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// instanceof is tested first, so null or any other ContentData goes straight to loading
		// without a cast. A DetailResponse whose result failed, or whose uiData is null, is also
		// loaded again.
		if (data instanceof DetailResponse && data.result.success && ((DetailResponse) data).data.uiData != null)
		{
			// Kept so getResponse can hand the ready response to other classes.
			response = (DetailResponse) data;
			setUI(activity, response.data.uiData);
		}
		else
		{
			new DetailLoadCallback(this).invoke();
		}
	}

	/**
	 * Makes a TextView in the given color resource, sized in scaled pixels (setTextSize's default
	 * unit) with small pixel padding. It appends the view to parent and returns it for later
	 * filling.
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

	/** Shows the loaded page; may be called off the UI thread. */
	public final void setUI(BaseActivity activity, Object uiData)
	{
		// The flag is cleared on the caller's thread. The cast to DetailData happens here, before
		// posting, so any other object throws ClassCastException and nothing is posted.
		loading = false;
		handler.post(new DetailInfoRenderer(this, (DetailData) uiData, activity));
	}

	/** Offers the failed load's actions, then reload (unless disabled) and close. */
	public final void showLoadError(BaseActivity activity, PageResult result)
	{
		// Dismisses the progress dialog before offering choices. Items are the result's actions,
		// then retry if allowed, then close. For example, two actions with retry allowed give four
		// items, retry at index 2 and close at 3; with retry disabled, close moves to index 2.
		loading = false;
		progressDialog.dismiss();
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
		CharSequence[] items = names.toArray(new CharSequence[0]);
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(result.message)
				.setItems(items, new CommodityActionClickListener(this, result, activity, items)).show();
	}

	/** 开始加载 */
	public static void showContent(CommodityDetailPageView view, BaseActivity activity)
	{
		// Shows the dialog, then starts a new Thread on loadTask. Each call starts another thread,
		// and the loading flag is not checked here.
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/**
	 * Ignores this and returns the option action of the view passed in.
	 */
	public ActionItem getOptionAction(CommodityDetailPageView view)
	{
		return view.optionAction;
	}

	/**
	 * Casts the argument, so anything but a CommodityDetailPageView throws ClassCastException;
	 * returns optionAction, the same value as getOptionAction.
	 */
	public static ActionItem getDetailItem(Object view)
	{
		return ((CommodityDetailPageView) view).optionAction;
	}

	/**
	 * Returns merchantAction, the same value as getMerchantAction, after the same cast.
	 */
	public static ActionItem getAltDetailItem(Object view)
	{
		return ((CommodityDetailPageView) view).merchantAction;
	}

	/**
	 * getActivity and getContext return the same activity, and getActionItem and getCommodity
	 * return the same item.
	 */
	public static BaseActivity getActivity(CommodityDetailPageView view) { return view.activity; }
	public static BaseActivity getContext(CommodityDetailPageView view) { return view.activity; }
	public static ActionItem getActionItem(CommodityDetailPageView view) { return view.commodity; }
	public static ActionItem getCommodity(CommodityDetailPageView view) { return view.commodity; }
	public static Handler getHandler(CommodityDetailPageView view) { return view.handler; }
	public static ProgressDialog getProgressDialog(CommodityDetailPageView view) { return view.progressDialog; }
	public static Runnable getLoadTask(CommodityDetailPageView view) { return view.loadTask; }
	public static Runnable getReloadRunnable(CommodityDetailPageView view) { return view.loadTask; }
	public static boolean isLoading(CommodityDetailPageView view) { return view.loading; }
	public static void setLoading(CommodityDetailPageView view, boolean loading) { view.loading = loading; }
	public static DetailResponse getResponse(CommodityDetailPageView view) { return view.response; }
	/**
	 * Setters take Object and cast, so a wrong type fails with ClassCastException at the setter
	 * rather than when the field is read.
	 */
	public static void setResponse(CommodityDetailPageView view, Object response) { view.response = (DetailResponse) response; }

	public static String[] getPictures(CommodityDetailPageView view) { return view.pictures; }
	public static void setPictures(CommodityDetailPageView view, Object pictures) { view.pictures = (String[]) pictures; }
	public static ActionItem getBuyAction(CommodityDetailPageView view) { return view.buyAction; }
	public static void setBuyAction(CommodityDetailPageView view, Object action) { view.buyAction = (ActionItem) action; }
	public static ActionItem getStoreAction(CommodityDetailPageView view) { return view.storeAction; }
	public static void setStoreAction(CommodityDetailPageView view, Object action) { view.storeAction = (ActionItem) action; }
	public static void setOptionAction(CommodityDetailPageView view, Object action) { view.optionAction = (ActionItem) action; }
	public static ActionItem getMerchantAction(CommodityDetailPageView view) { return view.merchantAction; }
	public static void setMerchantAction(CommodityDetailPageView view, Object action) { view.merchantAction = (ActionItem) action; }
	public static ArrayList getItems(CommodityDetailPageView view) { return view.items; }
	/**
	 * Stores the given list itself, so later changes to it show through getItems.
	 */
	public static void setRelatedItems(CommodityDetailPageView view, ArrayList items) { view.items = items; }

	public static ImageView getPictureView(CommodityDetailPageView view) { return view.pictureView; }
	public static TextView getTitleView(CommodityDetailPageView view) { return view.titleView; }
	public static TextView getPriceView(CommodityDetailPageView view) { return view.priceView; }
	public static TextView getOriginalPriceView(CommodityDetailPageView view) { return view.originalPriceView; }
	public static TextView getDiscountView(CommodityDetailPageView view) { return view.discountView; }
	public static TextView getPriceNoteView(CommodityDetailPageView view) { return view.priceNoteView; }
	public static TextView getSaleInfoView(CommodityDetailPageView view) { return view.saleInfoView; }
	public static TextView getNoteView(CommodityDetailPageView view) { return view.noteView; }
	/**
	 * Returned as View because both buttons are LinearLayouts; their labels come from the Text
	 * getters.
	 */
	public static View getBuyButton(CommodityDetailPageView view) { return view.buyButton; }
	public static TextView getBuyButtonText(CommodityDetailPageView view) { return view.buyButtonText; }
	public static View getOptionButton(CommodityDetailPageView view) { return view.optionButton; }
	public static TextView getOptionButtonText(CommodityDetailPageView view) { return view.optionButtonText; }
	public static ImageView getShareButton(CommodityDetailPageView view) { return view.shareButton; }
	public static View getStoreLayout(CommodityDetailPageView view) { return view.storeLayout; }
	public static TextView getStoreTitleView(CommodityDetailPageView view) { return view.storeTitleView; }
	public static TextView getStoreSubtitleView(CommodityDetailPageView view) { return view.storeSubtitleView; }
	public static TextView getStoreDetailView(CommodityDetailPageView view) { return view.storeDetailView; }
	public static View getMerchantLayout(CommodityDetailPageView view) { return view.merchantLayout; }
	/**
	 * getMerchantLayout and getMerchantClickView return the same layout.
	 */
	public static View getMerchantClickView(CommodityDetailPageView view) { return view.merchantLayout; }
	public static ImageView getMerchantLogoView(CommodityDetailPageView view) { return view.merchantLogoView; }
	public static TextView getMerchantNameView(CommodityDetailPageView view) { return view.merchantNameView; }
	public static ImageView getMerchantIconView(CommodityDetailPageView view) { return view.merchantIconView; }
	public static View getRelatedLayout(CommodityDetailPageView view) { return view.relatedLayout; }
	public static ListView getRelatedListView(CommodityDetailPageView view) { return view.relatedListView; }
}
