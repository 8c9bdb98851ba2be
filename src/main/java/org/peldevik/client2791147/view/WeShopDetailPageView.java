/*
 * Builds and drives a product detail page for a shop item: bind() stores the activity, a callback
 * and the DetailModel, looks up every child view of the inflated layout, and then calls setUI()
 * and setTab() to fill those views from the model. setUI() fills price, freight, discounts,
 * notice, gallery, like counts, SKU choices, comments, description, parameters, up to three
 * recommendations and shop info, and wires each clickable view to a listener object built with
 * this view. The SKU state (selectedSku, selectedSubSku, selectedSkuId, unitPrice) indexes a flat
 * skus array and is kept in step with the quantity range and the price text. Background work
 * starts in bind() as a DetailLoader task, in setUI() as a gallery scroll thread, and in onClick()
 * as follow threads. The many static getters and setters at the end let those listener and task
 * classes read and change this view's private state.
 */
package org.peldevik.client2791147.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.FlowLayout;
import org.peldevik.client2791147.component.MyBorderTextView;
import org.peldevik.client2791147.component.MyGallery;
import org.peldevik.client2791147.component.MyListView;
import org.peldevik.client2791147.component.MyRange;

import unnamed.DetailCommentTask;
import unnamed.ApiClient;
import unnamed.ShopCartCountTask;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.DiscountInfo;
import unnamed.DetailModel;
import unnamed.LoadingDialog;
import unnamed.DetailLoader;
import unnamed.FirstTabClickListener;
import unnamed.SecondTabClickListener;
import unnamed.GalleryTouchListener;
import unnamed.OpenAlbumItemListener;
import unnamed.AutoScrollRunnable;
import unnamed.PermissionClickListener;
import unnamed.ShareClickListener5;
import unnamed.PriceUpdateListener;
import unnamed.ActionLinkClickListener;
import unnamed.LoginCheckedLinkClickListener;
import unnamed.TaskCancelListener;
import unnamed.SubmitCommentClickListener;
import unnamed.PicturesClickListener;
import unnamed.FirstItemClickListener3;
import unnamed.SecondItemClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.DetailImageAdapter;
import unnamed.ExpandClickListener;
import unnamed.DetailImageAdapter2;
import unnamed.ShareUserClickListener;
import unnamed.OpenLinkClickListener;
import unnamed.ShareHpUidClickListener;
import unnamed.OpenShopLinkClickListener;
import unnamed.ShareShopIdClickListener;
import unnamed.DetailTouchListener;
import unnamed.FollowCancelRunnable;
import unnamed.FollowChecker;
import unnamed.SkuSelectListener;
import unnamed.SpecSelectListener;
import unnamed.DismissDialogListener6;
import unnamed.FilterClickListener;
import unnamed.OpenPageListener;
import unnamed.ToggleExpandListener;
import unnamed.ActionRequestListener;
import unnamed.BuyClickListener;
import unnamed.TabSelectListener;
import unnamed.CommentAdapter2;

/**
 * Declared as a LinearLayout so the inflated shop_detailpage layout becomes its own children, and
 * as a click listener so only the follow row routes through onClick.
 */
@SuppressLint("NewApi")
public class WeShopDetailPageView extends LinearLayout implements View.OnClickListener {

	/**
	 * Model for the current item, set once in bind(); setUI(), setTab() and the SKU helpers read
	 * it on every refresh and assume its item part is present.
	 */
	private DetailModel detail;

	private MyListView commentList;
	private EditText commentEdit2;
	private DetailImageAdapter2 favAdapter;
	private GridView favGrid;
	private LinearLayout favLayout;
	private TextView favCountText;
	private CommentAdapter2 commentAdapter;
	private LinearLayout moreFavLayout;
	private TextView followText;
	private TextView outerBuyNowText;
	private RelativeLayout followLayout;

	private LinearLayout likeLayout;
	private ImageView likeImage;
	private TextView likeText;
	private RelativeLayout paramLayout;
	private LinearLayout shareLayout;
	private TextView buyNowText;
	private TextView addCartText;

	private long shopId;
	private long itemId;
	private DetailCommentTask helper;
	private RelativeLayout relateGoodLayout;
	private RelativeLayout recommend1Layout;
	private RelativeLayout recommend2Layout;
	private RelativeLayout recommend3Layout;
	private MyGallery gallery;
	private LinearLayout tabLayout;
	/**
	 * Tab index used by setTab(): 0 is comments, 1 is description and 2 is parameters; it starts
	 * at 1, so bind() opens on the description tab.
	 */
	private int currentTab = 1;
	private TextView skuHeaderText;
	private TextView skuLabel;
	private FlowLayout skuFlow;
	private TextView subSkuLabel;
	private FlowLayout subSkuFlow;

	private LinearLayout descLayout;
	private LinearLayout paramContainer;
	private LinearLayout commentLayout;
	private LinearLayout inputCommentLayout;

	private TextView priceText;
	private TextView innerOrgPriceText;
	private BaseActivity activity;
	private LinearLayout errorLayout;
	private TextView errorText;
	private TextView moreCommentText;
	private TextView reCommentText;
	private TextView goodDescText;

	private View commentSelectView;
	private View detailSelectView;
	private View propertySelectView;
	/**
	 * Filled by populateSkuButtons() and populateSubSkuButtons(), one entry per name in skuNames
	 * or subSkuNames, so the array length must match that list before either method runs.
	 */
	private MyBorderTextView[] skuButtons;
	private MyBorderTextView[] subSkuButtons;
	private TextView titleText;
	private LoadingDialog imageLoader;
	private ImageView expandImage;
	private RelativeLayout innerLayout;
	private TextView storageText;
	private TextView shopNameText;
	private TextView shopCommentText;
	private ImageView shopImage;
	private RelativeLayout commentTab;
	private RelativeLayout detailTab;
	private RelativeLayout propertyTab;
	private TextView commentTabText;
	private TextView detailTabText;
	private TextView propertyTabText;
	private ImageView goodPicImage;
	private TextView morePicText;

	private LinearLayout outerLayout;
	private TextView sourceText;
	private TextView priceLabel;
	private LinearLayout innerLayout1;
	private RelativeLayout innerLayout3;
	private RelativeLayout joinInSaleLayout;
	private LinearLayout enterShopLayout;
	private TextView fromText;
	private LinearLayout msgLayout;
	private LinearLayout message2Layout;
	private TextView freightText;
	private FlowLayout discountFlow;
	private LinearLayout moveLayout;
	private ImageView cartImage;
	private TextView cartCountText;
	private long itemCode;
	/**
	 * Price of one unit for the current selection, parsed from the item price or from the chosen
	 * SKU price; the price text shows it multiplied by the quantity.
	 */
	private double unitPrice;
	private static final String TAG = "ZhuiDebug";

	private ShopCartCountTask connector;
	/**
	 * Thread running the gallery auto-scroll; a new one is created and started on each setUI()
	 * call when the item has pictures.
	 */
	private Thread scrollThread;

	/**
	 * Field initializers run after super(context) returns, so getContext() already holds the
	 * context here.
	 */
	private InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(
			Context.INPUT_METHOD_SERVICE);

	/**
	 * Inflates the layout into this view; the child views are looked up later in bind(), so bind()
	 * must be called before setUI() or setTab().
	 */
	public WeShopDetailPageView(Context context) {
		super(context);
		inflate(context, R.layout.shop_detailpage, this);
	}

	/**
	 * Created while the view is constructed, so it posts to the looper of the constructing thread,
	 * which background threads can use to reach the UI.
	 */
	private Handler handler = new Handler();

	/**
	 * Both are -1 while nothing is chosen; populateSkuButtons() sets selectedSku to 0 as soon as
	 * it adds its first button.
	 */
	private int selectedSku = -1, selectedSubSku = -1;
	private boolean loaded;
	private boolean loading = false;
	private boolean skuSelected = false;
	/**
	 * Set to -1 by updateSkuSelection() when no SKU is selected, otherwise to the id of the
	 * matched skus entry.
	 */
	private long selectedSkuId = 0;
	private MyRange quantityRange;

	/**
	 * Boxed Boolean exposed through getFollowFlag() and setFollowFlag(); it starts true.
	 */
	private Boolean followFlag = true;

	private String shopKey;

	private ActionItem callback;

	/**
	 * 绑定详情界面
	 * 
	 * @param detail
	 *            详情数据
	 */
	public final void bind(final BaseActivity activity, final ActionItem callback, final DetailModel detail) {
		// The fields are stored first because setUI(), setTab() and the listeners created below
		// read activity and detail.
		this.activity = activity;
		this.callback = callback;
		this.detail = detail;
		this.itemCode = detail.item.id;
		// The follow row gets a click handler only when wxEnabled is set; otherwise onClick() is
		// never reached for it.
		this.followLayout = (RelativeLayout) this.findViewById(R.id.follow_layout);
		if (MyApplication.wxEnabled) {
			this.followLayout.setOnClickListener(this);
		}

		moveLayout = (LinearLayout) findViewById(R.id.moveLayout);
		paramLayout = (RelativeLayout) findViewById(R.id.param);
		titleText = (TextView) findViewById(R.id.txtTitle);
		priceText = (TextView) findViewById(R.id.tvPrice);
		innerOrgPriceText = (TextView) findViewById(R.id.tvInnerOrgPrice);
		skuLabel = (TextView) findViewById(R.id.lblSku);
		skuFlow = (FlowLayout) findViewById(R.id.flSku);
		subSkuLabel = (TextView) findViewById(R.id.lblSubSku);
		subSkuFlow = (FlowLayout) findViewById(R.id.flSubSku);

		commentLayout = (LinearLayout) findViewById(R.id.commentLayout);
		descLayout = (LinearLayout) findViewById(R.id.descLayout);
		paramContainer = (LinearLayout) findViewById(R.id.paramLayout);
		// Starting with the comment list shown and the other two panels hidden is replaced right
		// after by setTab(currentTab).
		commentLayout.setVisibility(View.VISIBLE);
		descLayout.setVisibility(View.GONE);
		paramContainer.setVisibility(View.GONE);

		tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
		gallery = (MyGallery) findViewById(R.id.goodsPicture);
		likeLayout = (LinearLayout) findViewById(R.id.likeLayout);
		likeImage = (ImageView) findViewById(R.id.imgLike);
		likeText = (TextView) findViewById(R.id.txtLike);
		shareLayout = (LinearLayout) findViewById(R.id.shareLayout);

		commentList = (MyListView) findViewById(R.id.lvComment);

		innerLayout = (RelativeLayout) findViewById(R.id.innerLayout);
		expandImage = (ImageView) findViewById(R.id.expand);
		storageText = (TextView) findViewById(R.id.storage);
		skuHeaderText = (TextView) findViewById(R.id.lblSkuHeader);
		shopNameText = (TextView) findViewById(R.id.txtShoperName);
		shopCommentText = (TextView) findViewById(R.id.shoperComment);
		shopImage = (ImageView) findViewById(R.id.imgShoperPic);

		relateGoodLayout = (RelativeLayout) findViewById(R.id.relateGoodLayout);
		recommend1Layout = (RelativeLayout) findViewById(R.id.recommend1);
		recommend2Layout = (RelativeLayout) findViewById(R.id.recommend2);
		recommend3Layout = (RelativeLayout) findViewById(R.id.recommend3);

		goodDescText = (TextView) findViewById(R.id.goodDesc);

		commentTab = (RelativeLayout) findViewById(R.id.commentTab);
		detailTab = (RelativeLayout) findViewById(R.id.detailTab);
		propertyTab = (RelativeLayout) findViewById(R.id.propertyTab);
		commentTabText = (TextView) findViewById(R.id.comment);
		detailTabText = (TextView) findViewById(R.id.detail);
		propertyTabText = (TextView) findViewById(R.id.property);

		commentSelectView = findViewById(R.id.commentselect);
		detailSelectView = findViewById(R.id.detailselect);
		propertySelectView = findViewById(R.id.propertyselect);

		errorLayout = (LinearLayout) findViewById(R.id.errorLayout);
		errorText = (TextView) findViewById(R.id.errortxt);

		goodPicImage = (ImageView) findViewById(R.id.goodPic);
		morePicText = (TextView) findViewById(R.id.morepic);

		moreCommentText = (TextView) findViewById(R.id.moreComment);
		reCommentText = (TextView) findViewById(R.id.reComment);

		quantityRange = (MyRange) findViewById(R.id.range);
		// Quantity is changed only through the range's own controls, not by typing.
		quantityRange.setEditable(false);

		cartImage = (ImageView) findViewById(R.id.btnCart);
		buyNowText = (TextView) findViewById(R.id.btnBuyNow);
		addCartText = (TextView) findViewById(R.id.btnCartadd);
		cartCountText = (TextView) findViewById(R.id.cartcount);
		commentEdit2 = (EditText) findViewById(R.id.txtComment);
		favLayout = (LinearLayout) findViewById(R.id.favlayout);
		followText = (TextView) findViewById(R.id.btnFollow);
		outerBuyNowText = (TextView) findViewById(R.id.btnouterBuyNow);
		favCountText = (TextView) findViewById(R.id.favnumtxt);
		favGrid = (GridView) findViewById(R.id.favlist);
		moreFavLayout = (LinearLayout) findViewById(R.id.more_favlist);

		outerLayout = (LinearLayout) findViewById(R.id.outerLayout);
		sourceText = (TextView) findViewById(R.id.txtSource);
		priceLabel = (TextView) findViewById(R.id.txtPrice);
		this.innerLayout1 = (LinearLayout) findViewById(R.id.innerLayout1);
		this.innerLayout3 = (RelativeLayout) findViewById(R.id.innerLayout3);

		joinInSaleLayout = (RelativeLayout) findViewById(R.id.joinInSaleLayout);
		enterShopLayout = (LinearLayout) findViewById(R.id.enterShopLayout);
		this.inputCommentLayout = (LinearLayout) findViewById(R.id.inputCommentLayout);
		msgLayout = (LinearLayout) findViewById(R.id.msglayout);
		fromText = (TextView) findViewById(R.id.lblFrom);
		message2Layout = (LinearLayout) findViewById(R.id.message2Layout);
		freightText = (TextView) findViewById(R.id.tvFreight);
		discountFlow = (FlowLayout) findViewById(R.id.discountlayout);
		// Created here with the activity and kept for listeners, which reach it through
		// getImageLoader().
		imageLoader = LoadingDialog.create(activity);
		// Without a shop cart the add-to-cart text, cart icon and badge are all hidden; with one,
		// the badge's visibility is left as it is.
		if (!detail.shop.useShopCart) {
			this.addCartText.setVisibility(View.GONE);
			this.cartImage.setVisibility(View.GONE);
			this.cartCountText.setVisibility(View.GONE);
		} else {
			this.addCartText.setVisibility(View.VISIBLE);
			this.cartImage.setVisibility(View.VISIBLE);
		}
		// setUI() needs every view found above, so it must stay after the lookups.
		setUI();

		// Applies the default tab after setUI() has filled the panels, so the tab check sees the
		// final description and parameter content.
		setTab(currentTab);

		ApiClient.logDebug(TAG, "weShopItemInfo.WsOwnerShop.useShopCart = " + detail.shop.useShopCart);

		// 加载其余数据
		activity.startTask(new DetailLoader(this, detail));
		// The cancel listener and the touch dispatcher are both built with this view, so they act
		// through its static accessors.
		activity.setCancelListener(new TaskCancelListener(this));
		activity.mainView.setOndispatchTouchEvent(new DetailTouchListener(this));
	}

	// 刷新UI的方法
	public void setUI() {

		// The follow label flips between the remove-follow and add-follow strings depending on
		// detail.shop.followed.
		if (MyApplication.wxEnabled) {
			this.followText.setVisibility(View.VISIBLE);
			if (detail.shop.followed) {// 关注
				this.followText.setText(R.string.shopremovefollow);
			} else {// 取关
				this.followText.setText(R.string.shopaddfollow);
			}
		} else {
			this.followText.setVisibility(View.GONE);
		}
		// 购买记录
		if (detail.purchase != null && detail.purchase.checked == true && detail.purchase.canBuyAgain == true) {
			// A checked purchase that can be bought again hides the bought notice and relabels the
			// buy button; a checked one that cannot shows the notice; a null or unchecked purchase
			// leaves both as the layout set them.
			this.findViewById(R.id.BoughtInfo).setVisibility(View.GONE);
			buyNowText.setText(activity.getResources().getString(R.string.againbuy));
		} else if (detail.purchase != null && detail.purchase.checked == true
				&& detail.purchase.canBuyAgain == false) {
			this.findViewById(R.id.BoughtInfo).setVisibility(View.VISIBLE);
			buyNowText.setText(activity.getResources().getString(R.string.shopbuy));
		}
		// The listener is attached whether or not the bought notice is visible.
		this.findViewById(R.id.BoughtInfo).setOnClickListener(new FilterClickListener(this));
		outerBuyNowText.setOnClickListener(new OpenPageListener(this));
		// A freight type above 0 shows the text from its rule's describe(); otherwise the label is
		// the shipping-price string, a colon and the fixed fee.
		if (detail.item.freight != null) {
			this.freightText.setVisibility(View.VISIBLE);
			if (detail.item.freight.type > 0) { // 有物流
				freightText.setText(detail.item.freight.rule.describe());
			} else {
				freightText.setText(activity.getString(R.string.shippingprice) + ":" + detail.item.freight.fee);
			}
		} else {
			this.freightText.setVisibility(View.GONE);
		}
		// Discount chips are added only for a non-empty list; a null or empty list hides the flow
		// layout.
		if (detail.discounts != null && detail.discounts.size() > 0) {
			this.discountFlow.setVisibility(View.VISIBLE);
			populateDiscounts(discountFlow, detail.discounts);
		} else {
			this.discountFlow.setVisibility(View.GONE);
		}
		this.addCartText.setOnClickListener(new ToggleExpandListener(this));
		cartImage.setOnClickListener(new ActionRequestListener(this));
		buyNowText.setOnClickListener(new BuyClickListener(this));
		this.commentTab.setOnClickListener(new TabSelectListener(this));
		this.detailTab.setOnClickListener(new FirstTabClickListener(this));
		this.propertyTab.setOnClickListener(new SecondTabClickListener(this));

		// 公告
		if (!detail.item.noticeHead.equals("")) {
			// Only a non-empty noticeHead shows the title; noticeTail is appended after it in the
			// same text.
			titleText.setVisibility(View.VISIBLE);
			String HeadText = detail.item.noticeHead;
			String TailText = detail.item.noticeTail;
			SpannableString spanText = new SpannableString((HeadText + TailText));
			// The color span starts at the head's length and runs to the end, so only the tail is
			// tinted; for a 4-character head and a 6-character tail it covers positions 4 to 10.
			spanText.setSpan(
					new ForegroundColorSpan(getResources().getColor(R.color.ShopNoticeFontColor)),
					(HeadText).length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleText.setText(spanText); // 公告
		} else {
			titleText.setVisibility(View.GONE);
		}
		// When pictures is null no adapter, touch handler or scroll thread is set up and the
		// gallery stays empty.
		if (detail.item.pictures != null) {
			DetailImageAdapter adapter = new DetailImageAdapter(this, detail.item.pictures);
			// A spacing of -1 makes neighbouring pictures overlap by one pixel.
			gallery.setSpacing(-1);

			gallery.setOnTouchListener(new GalleryTouchListener(this));

			gallery.setOnItemClickListener(new OpenAlbumItemListener(this));
			gallery.setAdapter(adapter);
			// Started after the adapter is set, so the runnable has pictures to move through.
			scrollThread = new Thread(new AutoScrollRunnable(this));
			scrollThread.start();
		}
		// 刷新like
		if (detail.item.liked) {
			this.likeImage.setImageResource(R.drawable.icon_like);
		} else {
			this.likeImage.setImageResource(R.drawable.icon_unlike);
		}
		refreshLikeText();
		likeLayout.setOnClickListener(new PermissionClickListener(this));
		// 刷新share
		shareLayout.setOnClickListener(new ShareClickListener5(this));
		// 商品标价
		if (detail.item.price != null && !detail.item.price.format().equals("")) {
			priceText.setVisibility(View.VISIBLE);
			priceText.setText(detail.item.price.format());
			// unitPrice is parsed only when the formatted price is non-empty, so an item without a
			// price leaves unitPrice at its earlier value.
			unitPrice = Double.parseDouble(detail.item.price.amount);
		} else {
			priceText.setVisibility(View.GONE);
		}

		if (detail.item.originalPrice != null && !detail.item.originalPrice.format().equals("")) {
			innerOrgPriceText.setVisibility(View.VISIBLE);
			innerOrgPriceText.setText(detail.item.originalPrice.format());
			// Adds the strike-through flag to the existing paint flags so the original price shows
			// crossed out.
			innerOrgPriceText.getPaint().setFlags(innerOrgPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			innerOrgPriceText.setVisibility(View.GONE);
		}

		// 展开收起
		innerLayout.setOnClickListener(new ExpandClickListener(this));

		// 属性相关
		if (detail.item.hasSku == true) {
			skuHeaderText.setVisibility(View.VISIBLE);
			// The header starts with the first SKU entry's skuName and a colon, then gets every
			// SKU name joined by a backslash; names S and M under Size give Size:S\M.
			skuHeaderText.setText(detail.item.skus[0].skuName + ":");
			// The Java literal "\\" is a single backslash, so names are separated by one backslash
			// character.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < detail.item.skuNames.size(); i++) {
				if (i != 0) {
					sb.append("\\");
				}
				sb.append(detail.item.skuNames.get(i));
			}
			skuHeaderText.setText(skuHeaderText.getText().toString() + sb);
		} else {
			skuHeaderText.setVisibility(View.GONE);
		}

		// For SKU items the button arrays are sized from the name lists before the populate
		// methods write into them by index.
		if (detail.item.hasSku == true) {
			skuLabel.setText(detail.item.skus[0].skuName + ":");
			skuButtons = new MyBorderTextView[detail.item.skuNames.size()];
			populateSkuButtons(skuFlow, detail.item.skuNames);
			// Sub-SKU buttons are built here with no selection, because selectedSubSku is still
			// -1; updateSkuSelection() then chooses one and rebuilds them.
			if (detail.item.hasSubSku == true) {
				subSkuLabel.setText(detail.item.skus[0].subSkuName + ":");
				subSkuButtons = new MyBorderTextView[detail.item.subSkuNames.size()];
				populateSubSkuButtons(subSkuFlow, detail.item.subSkuNames);
			} else {
				subSkuLabel.setVisibility(View.GONE);
				subSkuFlow.setVisibility(View.GONE);
			}
			// Runs after populateSkuButtons() has set selectedSku to 0 (when any names exist), so
			// storage, price and SKU id start from the first SKU.
			updateSkuSelection();
		} else {
			skuLabel.setVisibility(View.GONE);
			skuFlow.setVisibility(View.GONE);
			subSkuLabel.setVisibility(View.GONE);
			subSkuFlow.setVisibility(View.GONE);
			// Without SKUs the item's own storage fills the "#" placeholder and caps the quantity.
			storageText.setText(activity.getString(R.string.shopstorage).replace("#",
					String.valueOf(detail.item.storage)));
			quantityRange.setMax(detail.item.storage);
		}

		// 喜欢列表

		if (detail.item.likeCount > 0) {
			// Totals above zero show the liker grid and a "total of N like" line with only N
			// colored.
			this.favLayout.setVisibility(View.VISIBLE);
			this.favGrid.setVisibility(View.VISIBLE);
			String beforeStr = getResources().getString(R.string.totalof);
			String afterStr = getResources().getString(R.string.peplelike);
			String middleStr = "" + detail.item.likeCount;
			SpannableString spannableString = new SpannableString((beforeStr + middleStr + afterStr));
			spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.ShopBlueButtonColor_up)), beforeStr.length(), (beforeStr + middleStr)
					.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			favCountText.setText(spannableString);
			// The grid has 6 columns, and the "more" row appears only when likeCount exceeds 6; a
			// count of 7 shows it, a count of 6 hides it.
			this.favGrid.setNumColumns(6);
			if (detail.item.likeCount > 6) {
				this.moreFavLayout.setVisibility(View.VISIBLE);
			} else {
				this.moreFavLayout.setVisibility(View.GONE);
			}
			// The adapter is kept in favAdapter so listeners can fetch or replace it through the
			// static accessors.
			favAdapter = new DetailImageAdapter2(this, detail.item.likers);
			favGrid.setAdapter(favAdapter);
		} else {
			this.favGrid.setVisibility(View.INVISIBLE);
			this.favLayout.setVisibility(View.GONE);
		}

		// 更新价格
		quantityRange.setOnChange(new PriceUpdateListener(this));

		// The comment listeners below, including the one on moreFavLayout, are attached only when
		// comments is non-null.
		if (detail.comments != null) {
			// 评论列表
			if (detail.comments.list != null && detail.comments.list.size() > 0) {
				commentList.setVisibility(View.VISIBLE);
				commentAdapter = new CommentAdapter2(this, detail.comments.list);
				commentList.setAdapter(commentAdapter);
				// 更多评论
				if (detail.comments != null && detail.comments.more != null) {
					// The "more comments" link is shown only when the list has entries and
					// comments.more is non-null.
					moreCommentText.setVisibility(View.VISIBLE);
					moreCommentText.setOnClickListener(new ActionLinkClickListener(this));
				}
			} else {
				commentList.setVisibility(View.GONE);
			}
			moreFavLayout.setOnClickListener(new LoginCheckedLinkClickListener(this));
			reCommentText.setOnClickListener(new SubmitCommentClickListener(this));
		}

		// 商品描述

		if (detail.description != null) {
			// HTML text is rendered through Html.fromHtml; an empty string hides the text view.
			if (!detail.description.html.equals("")) {
				goodDescText.setVisibility(View.VISIBLE);
				goodDescText.setText(Html.fromHtml(detail.description.html));
			} else {
				goodDescText.setVisibility(View.GONE);
			}

			// No images hides both picture views; one image shows it alone; two or more also show
			// the "more pictures" link.
			if (detail.description.images.size() <= 0) {
				goodPicImage.setVisibility(View.GONE);
				morePicText.setVisibility(View.GONE);
			} else if (detail.description.images.size() == 1) {
				goodPicImage.setVisibility(View.VISIBLE);
				morePicText.setVisibility(View.GONE);
				// The picture fills the screen width and keeps its aspect ratio by integer math;
				// width 1080 with a 800x600 image gives height 1080*600/800 = 810, and a width of
				// 0 throws ArithmeticException.
				LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(activity.screenWidth,
						activity.screenWidth * detail.description.images.get(0).height
								/ detail.description.images.get(0).width);
				goodPicImage.setLayoutParams(imgParams);
				// The image URL is requested at screen width with height 0, the same sizes passed
				// to loadImage.
				String url = ApiClient.buildImageUrl(activity, detail.description.images.get(0).url,
						activity.screenWidth, 0);
				activity.actionManager.loadImage(activity, url, goodPicImage, activity.icon,
						activity.screenWidth, 0, null, 0);
			} else {
				goodPicImage.setVisibility(View.VISIBLE);
				morePicText.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(activity.screenWidth,
						activity.screenWidth * detail.description.images.get(0).height
								/ detail.description.images.get(0).width);
				goodPicImage.setLayoutParams(imgParams);
				String url = ApiClient.buildImageUrl(activity, detail.description.images.get(0).url,
						activity.screenWidth, 0);
				activity.actionManager.loadImage(activity, url, goodPicImage, activity.icon,
						activity.screenWidth, 0, null, 0);
				// Only the multi-image case wires the "more pictures" link.
				morePicText.setOnClickListener(new PicturesClickListener(this));
			}
		}

		// Each parameter becomes one horizontal row added to paramContainer, after any views the
		// layout already holds there.
		if (detail.params != null && detail.params.size() > 0) {
			for (int i = 0; i < this.detail.params.size(); i++) {
				// A 2-pixel divider with 5-pixel margins goes between rows, never before the first
				// one.
				if (i != 0) {
					View divider = new View(activity);
					divider.setBackgroundColor(getResources().getColor(R.color.contentbg));
					LinearLayout.LayoutParams diviwparam = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 2);
					diviwparam.setMargins(5, 5, 5, 5);
					divider.setLayoutParams(diviwparam);
					this.paramContainer.addView(divider);
				}
				// The name cell is right-aligned, single line, ellipsized at the end, and laid out
				// with weight 3.
				TextView param = new TextView(activity);
				param.setText(this.detail.params.get(i).name + ":");
				param.setTextColor(getResources().getColor(R.color.listsummarycolor));
				param.setGravity(Gravity.RIGHT);
				param.setTextSize(14);
				param.setMaxLines(1);
				param.setEllipsize(TextUtils.TruncateAt.END);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
				TextView value = new TextView(activity);
				// The value cell is left-aligned after three leading spaces and laid out with
				// weight 1.
				value.setText("   " + this.detail.params.get(i).value);
				value.setTextColor(getResources().getColor(R.color.listsummarycolor));
				value.setGravity(Gravity.LEFT);
				value.setTextSize(14);
				value.setMaxLines(1);
				value.setEllipsize(TextUtils.TruncateAt.END);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				// This local paramLayout shadows the field of the same name; the field is not
				// touched in this loop.
				LinearLayout paramLayout = new LinearLayout(activity);
				LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				paramLayout.setLayoutParams(layoutParam);
				paramLayout.addView(param, params1);
				paramLayout.addView(value, params2);
				this.paramContainer.addView(paramLayout, layoutParam);

			}
		}
		// 商品推荐
		if (this.detail.recommends != null && this.detail.recommends.size() > 0) {
			// All three slots are hidden first and then shown one by one, so with two
			// recommendations the third slot stays hidden and entries past the third are ignored.
			recommend1Layout.setVisibility(View.GONE);
			recommend2Layout.setVisibility(View.GONE);
			recommend3Layout.setVisibility(View.GONE);
			ImageView picImage1 = (ImageView) recommend1Layout.findViewById(R.id.recommendGood);
			TextView textview1 = (TextView) recommend1Layout.findViewById(R.id.recommendPrice);
			ImageView picImage2 = (ImageView) recommend2Layout.findViewById(R.id.recommendGood);
			TextView textview2 = (TextView) recommend2Layout.findViewById(R.id.recommendPrice);
			ImageView picImage3 = (ImageView) recommend3Layout.findViewById(R.id.recommendGood);
			TextView textview3 = (TextView) recommend3Layout.findViewById(R.id.recommendPrice);
			// Each slot is a third of the screen wide and square; the image inside is 15 dp
			// shorter to leave room for the price, so on a 1080-pixel screen the slot is 360 by
			// 360.
			if (this.detail.recommends.size() > 0) {
				// The returned LayoutParams objects are changed in place; the views pick up the
				// new sizes on their next layout pass.
				picImage1.getLayoutParams().width = activity.screenWidth / 3;
				picImage1.getLayoutParams().height = activity.screenWidth / 3
						- DensityUtil.dipToPx(activity, 15);
				textview1.getLayoutParams().width = activity.screenWidth / 3;
				picImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);

				recommend1Layout.getLayoutParams().width = activity.screenWidth / 3;
				recommend1Layout.getLayoutParams().height = activity.screenWidth / 3;
				textview1.setText(detail.recommends.get(0).price.currency + detail.recommends.get(0).price.amount);
				activity.actionManager.loadImage(activity, ApiClient.buildImageUrl(activity,
						detail.recommends.get(0).image, activity.screenWidth / 3, 0), picImage1, activity.icon,
						activity.screenWidth / 3, 0, null, 0);
				recommend1Layout.setVisibility(View.VISIBLE);
				recommend1Layout.setOnClickListener(new FirstItemClickListener3(this));
			}
			// The second and third slots repeat the first slot's sizing with entries 1 and 2 and
			// their own click listeners.
			if (this.detail.recommends.size() >= 2) {

				picImage2.getLayoutParams().width = activity.screenWidth / 3;
				picImage2.getLayoutParams().height = activity.screenWidth / 3
						- DensityUtil.dipToPx(activity, 15);
				textview2.getLayoutParams().width = activity.screenWidth / 3;
				picImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);

				recommend2Layout.getLayoutParams().width = activity.screenWidth / 3;
				recommend2Layout.getLayoutParams().height = activity.screenWidth / 3;
				textview2.setText(detail.recommends.get(1).price.currency + detail.recommends.get(1).price.amount);
				activity.actionManager.loadImage(activity, ApiClient.buildImageUrl(activity,
						detail.recommends.get(1).image, activity.screenWidth / 3, 0), picImage2, activity.icon,
						activity.screenWidth / 3, 0, null, 0);
				recommend2Layout.setVisibility(View.VISIBLE);
				recommend2Layout.setOnClickListener(new SecondItemClickListener(this));
			}
			if (this.detail.recommends.size() >= 3) {

				picImage3.getLayoutParams().width = activity.screenWidth / 3;
				picImage3.getLayoutParams().height = activity.screenWidth / 3
						- DensityUtil.dipToPx(activity, 15);
				textview3.getLayoutParams().width = activity.screenWidth / 3;
				picImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);

				recommend3Layout.getLayoutParams().width = activity.screenWidth / 3;
				recommend3Layout.getLayoutParams().height = activity.screenWidth / 3;
				textview3.setText(detail.recommends.get(2).price.currency + detail.recommends.get(2).price.amount);
				activity.actionManager.loadImage(activity, ApiClient.buildImageUrl(activity,
						detail.recommends.get(2).image, activity.screenWidth / 3, 0), picImage3, activity.icon,
						activity.screenWidth / 3, 0, null, 0);
				recommend3Layout.setVisibility(View.VISIBLE);
				recommend3Layout.setOnClickListener(new ThirdItemClickListener(this));
			}
		} else {
			// Only the whole recommendation block is hidden when the list is null or empty.
			this.relateGoodLayout.setVisibility(View.GONE);
		}

		// 外部来源时只显示外层信息
		if (!detail.item.source.equals("")) {
			// A non-empty source hides the inner sections and shows the outer block with the
			// source name and raw currency plus amount, overriding the visibilities set earlier in
			// this method.
			outerLayout.setVisibility(View.VISIBLE);
			innerLayout.setVisibility(View.GONE);
			innerLayout1.setVisibility(View.GONE);
			innerLayout3.setVisibility(View.GONE);
			this.paramLayout.setVisibility(View.GONE);
			tabLayout.setVisibility(View.VISIBLE);
			descLayout.setVisibility(View.GONE);
			paramContainer.setVisibility(View.GONE);
			sourceText.setText(detail.item.source);
			// This line reads detail.item.price without the null check used earlier, so
			// outer-source items need a price.
			priceLabel.setText(detail.item.price.currency + detail.item.price.amount);
		}

		// Shop details and their listeners are set only when the shop is present.
		if (detail.shop != null) {
			// 店铺名称设置监听器

			shopNameText.setText(detail.shop.name);
			shopNameText.setOnClickListener(new ShareUserClickListener(this));
			// 店铺信息
			if (!detail.shop.intro.equals("")) {
				shopCommentText.setVisibility(View.VISIBLE);
				shopCommentText.setText(detail.shop.intro);
			} else {
				shopCommentText.setVisibility(View.GONE);
			}
			// 店铺头像
			int s = DensityUtil.dipToPx(activity, 64);
			String shopUrl = ApiClient.buildImageUrl(activity, detail.shop.avatar, s, s);
			activity.actionManager.loadImage(activity, shopUrl, shopImage, activity.icon, s, s, null, 0);
			// 显示下半部分
			if (detail.shop.joinedSale) {
				// A shop that joined the sale shows the join block with the origin name and its
				// two links; otherwise the message row is shown with a shop link instead.
				this.joinInSaleLayout.setVisibility(View.VISIBLE);
				this.msgLayout.setVisibility(View.GONE);
				this.fromText.setText(detail.shop.fromName);
				this.message2Layout.setOnClickListener(new OpenLinkClickListener(this));
				this.fromText.setOnClickListener(new ShareHpUidClickListener(this));
			} else {
				this.joinInSaleLayout.setVisibility(View.GONE);
				this.msgLayout.setVisibility(View.VISIBLE);
				this.msgLayout.setOnClickListener(new OpenShopLinkClickListener(this));
			}
			// The enter-shop listener is attached in both cases.
			this.enterShopLayout.setOnClickListener(new ShareShopIdClickListener(this));
		}

		// 统计浏览情况
		activity.reportVisit(detail.visit, null);
	}

	@Override
	public void onClick(View v) {
		// Only the follow row is handled here; every other id falls to the default case and does
		// nothing.
		switch (v.getId()) {
			case R.id.follow_layout:
				if (this.detail.shop.followed) {// 取关
					// The follow state is read at click time, and each click starts a new thread,
					// so two quick clicks start two threads.
					Thread followCancelThread = new Thread(new FollowCancelRunnable(this));
					followCancelThread.start();
				} else { // 关注
					Thread followThread = new Thread(new FollowChecker(this));
					followThread.start();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Refreshes the like badge and the total line from likeCount; both setUI() and listeners
	 * calling the static refreshLikeText() use it after the count changes.
	 */
	private void refreshLikeText() {
		// Below 10 the badge shows the plain "like" string, from 10 to 999 it shows the number,
		// and above 999 it shows "999+"; 1500 gives "999+" and 42 gives "42".
		if (detail.item.likeCount >= 10) {
			if (detail.item.likeCount > 999) {
				likeText.setText("999+");
			} else {
				likeText.setText(detail.item.likeCount + "");
			}
		} else {
			likeText.setText(R.string.like);
		}
		// The span covers exactly the digits: it starts at the prefix length and ends at prefix
		// plus digits.
		String beforeStr = getResources().getString(R.string.totalof);
		String afterStr = getResources().getString(R.string.peplelike);
		String middleStr = "" + detail.item.likeCount;
		SpannableString spannableString = new SpannableString((beforeStr + middleStr + afterStr));
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.ShopBlueButtonColor_up)), beforeStr.length(),
				(beforeStr + middleStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		favCountText.setText(spannableString);
	}

	/**
	 * Derives storage, quantity cap, unit price, price text and selectedSkuId from selectedSku and
	 * selectedSubSku, using the flat skus array.
	 */
	private void updateSkuSelection() {
		// A selected SKU means the price comes from the skus entry; -1 falls to the item-level
		// price at the end.
		if (selectedSku != -1) {
			if (detail.item.hasSubSku == true) {
				// Enabled states must be set before the scan so the first buyable sub-SKU can be
				// found.
				updateSubSkuEnabled();
				// The first enabled button becomes selectedSubSku and is clicked through its
				// listener; if none is enabled, selectedSubSku keeps its earlier value.
				for (int i = 0; i < subSkuButtons.length; i++) {
					if (subSkuButtons[i].isEnabled()) {
						selectedSubSku = i;
						subSkuButtons[i].performClick();
						break;
					}
				}
				// Rebuilding the buttons marks the newly selected one as checked, but the rebuilt
				// buttons are new objects, so the next line has to apply the enabled states again.
				populateSubSkuButtons(subSkuFlow, detail.item.subSkuNames);
				updateSubSkuEnabled();
			}
			// Storage and price update only when a sub-SKU is chosen or the item has no sub-SKUs.
			if (selectedSubSku != -1 || detail.item.hasSubSku != true) {
				// The index is selectedSku times the sub-SKU count plus selectedSubSku; with 4
				// sub-SKUs, SKU 2 and sub-SKU 1 give index 9, and without sub-SKUs it is just
				// selectedSku.
				int storage = detail.item.skus[selectedSku
						* (detail.item.hasSubSku == true ? detail.item.subSkuNames.size() : 1)
						+ ((detail.item.hasSubSku == true) ? selectedSubSku : 0)].storage;
				storageText.setText(activity.getString(R.string.shopstorage).replace("#",
						String.valueOf(storage)));
				quantityRange.setMax(storage);
				// The price string of that entry is parsed, and the total shown is that unit price
				// times the current quantity with two decimals; 12.5 times 3 gives 37.50 after the
				// currency.
				unitPrice = Double.parseDouble(detail.item.skus[selectedSku
						* (detail.item.hasSubSku == true ? detail.item.subSkuNames.size() : 1)
						+ ((detail.item.hasSubSku == true) ? selectedSubSku : 0)].price);
				priceText.setText(detail.item.price.currency
						+ String.format("%.2f", unitPrice * quantityRange.getValue()));
				this.selectedSkuId = detail.item.skus[selectedSku
						* (detail.item.hasSubSku == true ? detail.item.subSkuNames.size() : 1)
						+ ((detail.item.hasSubSku == true) ? selectedSubSku : 0)].id;
			}
		} else {
			// With nothing selected the quantity cap is 99999 and the item price is used.
			quantityRange.setMax(99999);
			unitPrice = Double.parseDouble(detail.item.price.amount);
			priceText.setText(detail.item.price.currency
					+ String.format("%.2f", unitPrice * quantityRange.getValue()));
			this.selectedSkuId = -1;
		}
	}

	/**
	 * Enables a sub-SKU button only when its skus entry for the current selectedSku is non-null;
	 * it expects selectedSku to be a valid index.
	 */
	private void updateSubSkuEnabled() {
		for (int i = 0; i < detail.item.subSkuNames.size(); i++) {
			// Uses the same flat index as updateSkuSelection(); with 4 sub-SKUs and selectedSku 1,
			// buttons 0 to 3 check entries 4 to 7.
			if (detail.item.skus[selectedSku * detail.item.subSkuNames.size() + i] == null) {
				subSkuButtons[i].setEnabled(false);
			} else {
				subSkuButtons[i].setEnabled(true);
			}
		}
	}

	/**
	 * Appends one bordered button per SKU name, stores each in skuButtons by position and sets 5
	 * dp gaps in both directions.
	 */
	private void populateSkuButtons(FlowLayout skuFlow, List<String> skuList) {
		skuFlow.setPAD_H(DensityUtil.dipToPx(activity, 5));
		skuFlow.setPAD_V(DensityUtil.dipToPx(activity, 5));
		for (int i = 0; i < skuList.size(); i++) {
			MyBorderTextView text = new MyBorderTextView(activity);
			final String sku = skuList.get(i);
			text.setText(sku);
			text.setGravity(Gravity.CENTER_HORIZONTAL);
			text.setPadding(30, 10, 30, 10);
			// The first button is checked and selectedSku is set to 0, so a non-empty list always
			// starts with a SKU selected.
			if (i == 0) {
				text.setChecked(true);
				selectedSku = i;
				text.invalidate();
			}
			// Each button gets its own listener instance built with this view.
			text.setOnClickListener(new SkuSelectListener(this));
			skuFlow.addView(text);
			skuButtons[i] = text;
		}
	}

	/**
	 * Rebuilds the sub-SKU buttons from scratch; it clears the flow layout first because
	 * updateSkuSelection() calls it again after choosing one.
	 */
	private void populateSubSkuButtons(FlowLayout specFlow, List<String> specList) {
		specFlow.removeAllViews();
		specFlow.setPAD_H(DensityUtil.dipToPx(activity, 5));
		specFlow.setPAD_V(DensityUtil.dipToPx(activity, 5));
		for (int i = 0; i < specList.size(); i++) {
			MyBorderTextView text = new MyBorderTextView(activity);
			final String spec = specList.get(i);
			text.setText(spec);
			text.setTextColor(Color.BLUE);
			text.setGravity(Gravity.CENTER_HORIZONTAL);
			text.setPadding(30, 10, 30, 10);
			// Only the button at selectedSubSku is checked; with -1 none is.
			if (selectedSubSku != -1 && i == selectedSubSku) {
				text.setChecked(true);
				text.invalidate();
			}
			text.setOnClickListener(new SpecSelectListener(this));
			specFlow.addView(text);
			subSkuButtons[i] = text;
		}
	}

	/**
	 * Adds one text chip per discount entry with the discount color and background.
	 */
	private void populateDiscounts(FlowLayout layout, List<DiscountInfo> discountlist) {
		layout.setPAD_H(DensityUtil.dipToPx(activity, 5));
		layout.setPAD_V(DensityUtil.dipToPx(activity, 5));
		for (int i = 0; i < discountlist.size(); i++) {
			String discount = discountlist.get(i).text;
			TextView text = new TextView(activity);
			text.setText(discount);
			text.setTextColor(activity.getResources().getColor(R.color.ShopDiscountTxtColor));
			text.setBackgroundResource(R.drawable.bg_button_discount);
			text.setGravity(8);
			text.setPadding(10, 5, 10, 5);
			layout.addView(text);
		}
	}

	/**
	 * Stores the tab index and shows the matching marker, panel and highlighted label; any index
	 * other than 0, 1 or 2 changes only currentTab.
	 */
	public void setTab(int currentTab) {
		this.currentTab = currentTab;
		switch (this.currentTab) {
			case 0:
				commentSelectView.setVisibility(View.VISIBLE);
				detailSelectView.setVisibility(View.GONE);
				propertySelectView.setVisibility(View.GONE);
				commentLayout.setVisibility(View.VISIBLE);
				descLayout.setVisibility(View.GONE);
				paramContainer.setVisibility(View.GONE);
				inputCommentLayout.setVisibility(View.VISIBLE);
				// The comment tab reads comments.list without a null check, so it expects both to
				// be present; an empty list shows the shoperror5 message in place of the comments.
				if (this.detail.comments.list.size() == 0) {
					commentLayout.setVisibility(View.GONE);
					errorLayout.setVisibility(View.VISIBLE);
					errorLayout.setGravity(Gravity.CENTER);
					errorText.setText(R.string.shoperror5);
				} else {
					commentLayout.setVisibility(View.VISIBLE);
					errorLayout.setVisibility(View.GONE);
				}
				commentTabText.setTextColor(activity.getResources().getColor(R.color.TabBGColor));
				detailTabText.setTextColor(activity.getResources().getColor(
						R.color.listsummarycolor));
				propertyTabText.setTextColor(activity.getResources().getColor(
						R.color.listsummarycolor));
				break;
			case 1:
				commentSelectView.setVisibility(View.GONE);
				detailSelectView.setVisibility(View.VISIBLE);
				propertySelectView.setVisibility(View.GONE);
				commentLayout.setVisibility(View.GONE);
				paramContainer.setVisibility(View.GONE);
				inputCommentLayout.setVisibility(View.GONE);
				// The description tab shows the shoperror1 message when there is no description,
				// or when its HTML is empty and it has no images.
				if (this.detail.description == null
						|| (detail.description.html.equals("") && (detail.description.images == null
								|| detail.description.images.size() <= 0))) {
					errorLayout.setVisibility(View.VISIBLE);
					errorLayout.setGravity(Gravity.CENTER);
					descLayout.setVisibility(View.GONE);
					errorText.setText(R.string.shoperror1);
				} else {
					errorLayout.setVisibility(View.GONE);
					descLayout.setVisibility(View.VISIBLE);
				}
				commentTabText.setTextColor(activity.getResources().getColor(
						R.color.listsummarycolor));
				detailTabText.setTextColor(activity.getResources().getColor(R.color.TabBGColor));
				propertyTabText.setTextColor(activity.getResources().getColor(
						R.color.listsummarycolor));
				break;
			case 2:
				commentSelectView.setVisibility(View.GONE);
				detailSelectView.setVisibility(View.GONE);
				propertySelectView.setVisibility(View.VISIBLE);
				commentLayout.setVisibility(View.GONE);
				descLayout.setVisibility(View.GONE);
				paramContainer.setVisibility(View.VISIBLE);
				inputCommentLayout.setVisibility(View.GONE);
				// The parameter tab shows the shoperror2 message when params is null or empty.
				if (this.detail.params == null || this.detail.params.size() <= 0) {
					errorLayout.setVisibility(View.VISIBLE);
					errorLayout.setGravity(Gravity.CENTER);
					paramContainer.setVisibility(View.GONE);
					errorText.setText(R.string.shoperror2);
				} else {
					errorLayout.setVisibility(View.GONE);
					paramContainer.setVisibility(View.VISIBLE);
				}
				commentTabText.setTextColor(activity.getResources().getColor(
						R.color.listsummarycolor));
				detailTabText.setTextColor(activity.getResources().getColor(
						R.color.listsummarycolor));
				propertyTabText.setTextColor(activity.getResources().getColor(R.color.TabBGColor));
				break;
			default:
				break;
		}
	}

	/**
	 * The static accessors from here to the end let other classes, such as the listeners built
	 * with this view, read the view's private fields and views.
	 */
	public static EditText getCommentEdit(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.commentEdit2;
	}

	public static long getShopId(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.shopId;
	}

	public static long getItemId(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.itemId;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.inputMethodManager;
	}

	public static MyListView getCommentList(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.commentList;
	}

	public static CommentAdapter2 getCommentAdapter(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.commentAdapter;
	}

	public static TextView getFollowText(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.followText;
	}

	public static boolean isSkuSelected(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.skuSelected;
	}

	public static LinearLayout getCommentLayout(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.commentLayout;
	}

	public static LinearLayout getErrorLayout(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.errorLayout;
	}

	public static TextView getErrorText(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.errorText;
	}

	public static TextView getStorageText(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.storageText;
	}

	public static MyBorderTextView[] getSubSkuButtons(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.subSkuButtons;
	}

	public static MyBorderTextView[] getSkuButtons(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.skuButtons;
	}

	public static int getSelectedSku(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.selectedSku;
	}

	public static void refreshSubSkuEnabled(WeShopDetailPageView weShopDetailPageView) {
		weShopDetailPageView.updateSubSkuEnabled();
	}

	public static int getSelectedSubSku(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.selectedSubSku;
	}

	/**
	 * Each static setter stores the value and returns it, so callers can use the assignment as an
	 * expression.
	 */
	public static double setUnitPrice(WeShopDetailPageView weShopDetailPageView, double unitPrice) {
		return weShopDetailPageView.unitPrice = unitPrice;
	}

	public static long setShopId(WeShopDetailPageView weShopDetailPageView, long id) {
		return weShopDetailPageView.shopId = id;
	}

	public static DetailCommentTask setHelper(WeShopDetailPageView weShopDetailPageView,
			DetailCommentTask detailCommentTask) {
		return weShopDetailPageView.helper = detailCommentTask;
	}

	public static TextView getCartCountText(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.cartCountText;
	}

	public static ShopCartCountTask setConnector(WeShopDetailPageView weShopDetailPageView,
			ShopCartCountTask shopCartCountTas) {
		return weShopDetailPageView.connector = shopCartCountTas;
	}

	public static Boolean setFollowFlag(WeShopDetailPageView weShopDetailPageView, Boolean follow) {
		return weShopDetailPageView.followFlag = follow;
	}

	public static String setShopKey(WeShopDetailPageView weShopDetailPageView, String string) {
		return weShopDetailPageView.shopKey = string;
	}

	public static DetailImageAdapter2 setFavAdapter(WeShopDetailPageView weShopDetailPageView,
			DetailImageAdapter2 list) {
		return weShopDetailPageView.favAdapter = list;
	}

	public static CommentAdapter2 setCommentAdapter(WeShopDetailPageView weShopDetailPageView,
			CommentAdapter2 commentList) {
		return weShopDetailPageView.commentAdapter = commentList;
	}

	/**
	 * Moves moveLayout by adding flingDistance to its top margin; a margin of 100 with a distance
	 * of -30 gives 70, and the layout must sit in a RelativeLayout.
	 */
	public static void offsetMoveLayout(WeShopDetailPageView weShopDetailPageView, int flingDistance) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weShopDetailPageView.moveLayout
				.getLayoutParams();
		params.topMargin += flingDistance;
		weShopDetailPageView.moveLayout.setLayoutParams(params);
	}

	/**
	 * Shows a prompt dialog with the given message and a single neutral close button whose
	 * listener is built with this view.
	 */
	public static void showMessageDialog(WeShopDetailPageView weShopDetailPageView, Context context,
			String message) {
		new AlertDialog.Builder(context).setIcon(R.drawable.icon32x32)
				.setTitle(R.string.prompt).setMessage(message)
				.setNeutralButton(R.string.close, new DismissDialogListener6(weShopDetailPageView)).show();

	}

	/**
	 * Sets the loading flag that isLoading() returns; the shown code never reads it elsewhere.
	 */
	public static boolean setLoading(WeShopDetailPageView weShopDetailPageView, boolean b) {
		return weShopDetailPageView.loading = b;
	}

	/**
	 * Changing selectedSku here does not refresh storage or price; callers must trigger that
	 * themselves.
	 */
	public static int setSelectedSku(WeShopDetailPageView weShopDetailPageView, int i) {
		return weShopDetailPageView.selectedSku = i;
	}

	public static long setItemId(WeShopDetailPageView weShopDetailPageView, long l) {
		return weShopDetailPageView.itemId = l;
	}

	/**
	 * The parameter named activity is the page view; the method returns the BaseActivity stored by
	 * bind().
	 */
	public static BaseActivity getActivity(WeShopDetailPageView activity) {
		return activity.activity;
	}

	public static boolean setLoaded(WeShopDetailPageView weShopDetailPageView, boolean b) {
		return weShopDetailPageView.loaded = b;
	}

	public static int setSelectedSubSku(WeShopDetailPageView weShopDetailPageView, int i) {
		return weShopDetailPageView.selectedSubSku = i;
	}

	public static long setSelectedSkuId(WeShopDetailPageView weShopDetailPageView, long skuId) {
		return weShopDetailPageView.selectedSkuId = skuId;
	}

	public static ShopCartCountTask getConnector(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.connector;
	}

	public static Thread getScrollThread(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.scrollThread;
	}

	public static boolean setSkuSelected(WeShopDetailPageView weShopDetailPageView, boolean b) {
		return weShopDetailPageView.skuSelected = b;
	}

	public static DetailCommentTask getHelper(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.helper;
	}

	public static boolean isLoading(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.loading;
	}

	public static MyGallery getGallery(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.gallery;
	}

	public static DetailModel getDetail(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.detail;
	}

	public static Boolean getFollowFlag(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.followFlag;
	}

	public static RelativeLayout getParamLayout(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.paramLayout;
	}

	public static ImageView getExpandImage(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.expandImage;
	}

	public static LoadingDialog getImageLoader(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.imageLoader;
	}

	/**
	 * Returns the item id copied from detail.item.id in bind(), separate from the itemId field set
	 * through setItemId().
	 */
	public static long getItemCode(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.itemCode;
	}

	/**
	 * Returns -1 when no SKU is selected, as set in updateSkuSelection().
	 */
	public static long getSelectedSkuId(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.selectedSkuId;
	}

	public static MyRange getQuantityRange(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.quantityRange;
	}

	public static Handler getHandler(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.handler;
	}

	public static boolean isLoaded(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.loaded;
	}

	/**
	 * Static wrapper so outside classes can redraw the like badge and total line after changing
	 * likeCount.
	 */
	public static void refreshLikeText(WeShopDetailPageView weShopDetailPageView) {
		weShopDetailPageView.refreshLikeText();
	}

	public static ImageView getLikeImage(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.likeImage;
	}

	public static LinearLayout getMoreFavLayout(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.moreFavLayout;
	}

	public static DetailImageAdapter2 getFavAdapter(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.favAdapter;
	}

	public static GridView getFavGrid(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.favGrid;
	}

	public static LinearLayout getFavLayout(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.favLayout;
	}

	public static ActionItem getCallback(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.callback;
	}

	public static double getUnitPrice(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.unitPrice;
	}

	public static TextView getPriceText(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.priceText;
	}

	public static String getShopKey(WeShopDetailPageView weShopDetailPageView) {
		return weShopDetailPageView.shopKey;
	}
}
