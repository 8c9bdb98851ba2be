/*
 * Shows a shop owner's personal page: a header with avatar, nickname, following and follower
 * counts and a follow toggle, above one XListView shared by four tabs, each with its own adapter,
 * item list, page number and page count. bind must run first; it looks up the child views, fills
 * the header from the page response and starts the first product load. Loads run on new threads
 * through helper runnables that are handed this view, and the static accessors at the bottom
 * expose its private fields to them. Tab clicks slide a hint bar and swap the list's adapter,
 * while the refreshing flag decides whether the loading dialog appears.
 */
package org.peldevik.client2791147.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MyScrollViewTo;
import org.peldevik.client2791147.component.RoundImageView;
import org.peldevik.client2791147.component.XListView;

import unnamed.ApiClient;
import unnamed.MessageHistoryTask;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.ApiResponse2;
import unnamed.ProductItem;
import unnamed.UserInfo;
import unnamed.LoadingDialog;
import unnamed.XListViewListener;
import unnamed.ViewRefreshTask;
import unnamed.FollowStatusLoader;
import unnamed.HideViewTask;
import unnamed.ReloadTask;
import unnamed.PersonalListLoader;
import unnamed.SecondaryListLoader;
import unnamed.PersonalCenterRefreshTask;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterTouchListener;
import unnamed.LoginResultHandler;
import unnamed.FollowStateLoader;
import unnamed.DynamicListAdapter2;
import unnamed.ProductPair;
import unnamed.ProductListAdapter;

public class WeShopPersonalCenterView extends LinearLayout implements OnClickListener,XListViewListener{
	
	/**
	 * Shown by each load method unless a pull refresh is in progress.
	 */
	private  LoadingDialog loadingDialog;

	private RoundImageView avatar;
	private TextView nickName;
	private ImageView coverImage;
	private TextView followingCount;
	private TextView fansCount;
	
	private BaseActivity activity;
	
	private RelativeLayout shopLayout;
	private RelativeLayout likeLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout commentLayout;	
	private LinearLayout leaveMsgLayout;
	private LinearLayout followLayout;
	private TextView followText;
	private ImageView followIcon;
	
	private View hintView;
	
	/**
	 * A 45-degree rotation kept after it ends, so the follow icon stays turned while the user is
	 * followed.
	 */
	private AnimationSet followAnimation;
	
	private UserInfo userInfo;
		
	private int screenWidth;
	
	/**
	 * Values stored in tabIndex and switched on by onRefresh, onLoadMore and refreshCurrentTab; in
	 * onClick the like_layout click sets TAB_SHOP and the shop_layout click sets TAB_LIKE.
	 */
	private static final int TAB_SHOP = 1;
	private static final int TAB_LIKE = 2;
	private static final int TAB_SHARE = 3;
	private static final int TAB_COMMENT = 4;
	
	private int tabIndex = TAB_SHOP;
	
	/**
	 * Text the list shows as its last refresh time; refreshTime() replaces it with a formatted
	 * timestamp.
	 */
	private String refreshTime="刚刚";
	
	private XListView listView;
	private ProgressBar progressBar;
	private ProductListAdapter productAdapter;
	private ProductListAdapter likeAdapter;
	private DynamicListAdapter2 sharePageAdapter;
	private DynamicListAdapter2 commentAdapter;
	
	/**
	 * Page number and page count per tab, both starting at 1; onLoadMore only advances a page
	 * while it is below its count, and a list is flagged as last page when the two are equal.
	 */
	private int productPage = 1;
	private int productPageCount = 1;
	private int likePage = 1;
	private int likePageCount = 1;
	private int sharePage = 1;
	private int sharePageCount = 1;
	private int commentPage = 1;
	private int commentPageCount = 1;
	
	/**
	 * Raw responses per tab; when a tab is clicked their pageInfo, if present, is copied into that
	 * tab's page counters.
	 */
	private ApiResponse2 shopData;
	private ApiResponse2 likeTabData;
	private ApiResponse2 shareTabData;
	private ApiResponse2 commentTabData;
	private LinearLayout emptyLayout;
	private ActionItem request;
	
	/**
	 * Set by onRefresh and refreshCurrentTab so the loads skip the loading dialog; cleared through
	 * clearRefreshing.
	 */
	private boolean refreshing = false;
	/**
	 * Bound to the thread that constructs the view; used to post the delayed tasks that end a
	 * refresh or load-more.
	 */
	private Handler handler = new Handler();
	private SimpleDateFormat dateFormat;
	private Date date;
	private MyScrollViewTo scrollView;
	private boolean loading = false;
	/** Set when the user opened a page from the lists; the follow state is reloaded on return. */
	private boolean reloadNeeded = false;
	/**
	 * Current x offset of the hint bar, used as the start of the next slide animation.
	 */
	private float offsetXValue = 0;
	
	/**
	 * productList holds the raw products, productItems the two-column rows built from them; the
	 * others hold each tab's items.
	 */
	private ArrayList productList = new ArrayList();
	private ArrayList likeItems = new ArrayList();
	private ArrayList shareItems = new ArrayList();
	private ArrayList commentItems = new ArrayList();
	private ArrayList productItems = new ArrayList();
	private ArrayList pictureItems = new ArrayList();
	
	
	public WeShopPersonalCenterView(Context context) {
		super(context);
		// Inflates the layout into this view so that the findViewById lookups in bind can find the
		// children.
		this.inflate(context, R.layout.personal_center, this);
	}

	/**
	 * Expects pageResponse.userInfo and pageResponse.products to be non-null, since both are
	 * dereferenced without checks.
	 */
	public final void bind(BaseActivity activity,ActionItem request,ApiResponse2 pageResponse){
		
		this.shopData = pageResponse;
		this.productList = pageResponse.products;
		this.activity = activity;
		userInfo = pageResponse.userInfo;
		this.request = request;
		screenWidth = activity.screenWidth;
		
		scrollView = findViewById(R.id.scrollview);
		loadingDialog = LoadingDialog.create(this.activity);
		listView = findViewById(R.id.product_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setRefreshTime(refreshTime);
		progressBar = findViewById(R.id.ProgressBar);
		coverImage = findViewById(R.id.imageview);
		nickName = findViewById(R.id.nickName);
		avatar =  findViewById(R.id.avatar);
		followingCount = findViewById(R.id.concern_count);
		fansCount = findViewById(R.id.fans_count);
		leaveMsgLayout = findViewById(R.id.leave_msg_layout);
		followLayout = findViewById(R.id.follow_layout);
		followText = findViewById(R.id.follow_tv);
		followIcon = findViewById(R.id.follow_iv);
		
		hintView = findViewById(R.id.hint_view);
		shopLayout = findViewById(R.id.shop_layout);
		likeLayout = findViewById(R.id.like_layout);
		shareLayout = findViewById(R.id.share_product_layout);
		commentLayout = findViewById(R.id.comment_layout);
		emptyLayout = findViewById(R.id.isEmpty);
		leaveMsgLayout = findViewById(R.id.leave_msg_layout);
		
		shopLayout.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		leaveMsgLayout.setOnClickListener(this);
		if(MyApplication.wxEnabled){
			followLayout.setVisibility(View.VISIBLE);
		} else {
			followLayout.setVisibility(View.GONE);
		}

		/* 关注动画  */
		followAnimation = new AnimationSet(true);
		RotateAnimation rotateAnimation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f,
		        Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(500);
		
		followAnimation.addAnimation(rotateAnimation);
		followAnimation.setFillAfter(true);
		/* 悬浮块大小 */
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
		layoutParams.width = screenWidth/4;
		hintView.setLayoutParams(layoutParams);
		
		/* 是否已关注状态 */
		if(userInfo.followed){
			followText.setText(this.activity.getResources().getString(R.string.shopremovefollow));
			followIcon.startAnimation(followAnimation);
		} else {
			followText.setText(this.activity.getResources().getString(R.string.following)+"TA");
		}
		/* 填充数据 */		
		if(userInfo.nickName != null && !userInfo.nickName.equals("")){
			nickName.setText(userInfo.nickName);
		}
		
		followingCount.setText(this.activity.getResources().getString(R.string.following)+" "+ userInfo.followingCount);
		fansCount.setText(this.activity.getResources().getString(R.string.followers)+" "+ userInfo.fansCount);

		/* 加载头像 */
		if(userInfo.avatarUrl != null && !userInfo.avatarUrl.equals("")){
			activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity,userInfo.avatarUrl , DensityUtil.dipToPx(this.activity, 70), 0),
					avatar, null, DensityUtil.dipToPx(this.activity, 70), DensityUtil.dipToPx(this.activity, 70), null, 0);
		}
		
		/* 加载商品 */
		if(productList.size() > 0){
			productItems = buildRows(productList);
			productAdapter = new ProductListAdapter(this, this.activity,productItems);
			listView.setAdapter(productAdapter);
			productPage = pageResponse.pageInfo.page;
			productPageCount =pageResponse.pageInfo.pageCount;
			if(productPage == productPageCount){
				listView.isLastPage = true;
			}else
				listView.isLastPage = false;
		}
		/* 默认滚动到顶部 */
		scrollView.smoothScrollTo(0, 20);
		scrollView.setOnTouchListener(new PersonalCenterTouchListener(this));
		
		// Registers a handler for activity results on the hosting activity.
		this.activity.setOnActivityResultListener(new LoginResultHandler(this));
		this.activity.showTitledList(pageResponse.title,null);
		// Runs with refreshing still false, so the loading dialog is shown for this first load.
		loadProducts();	
	}
	//商品列表下拉刷新
	@Override
	public final void onRefresh() {
		refreshing = true;
		switch (tabIndex) {
		//商品标签
		case TAB_SHOP:
			likePage = 1;
			loadProducts();
			break;
		//点赞标签
		case TAB_LIKE:
			productPage = 1;
			loadLikes();
			break;
		//分享标签
		case TAB_SHARE:
			sharePage = 1;
			loadShare();
			break;
		//评论标签
		case TAB_COMMENT:
			commentPage = 1;
			loadComment();
			break;
		default:
			break;
		}
		handler.postDelayed(new ViewRefreshTask(this), 2000);
	}
	//商品列表上拉加载更多
	@Override
	public final void onLoadMore() {
		
		switch (tabIndex) {
		case TAB_SHOP:
			if(likePage < likePageCount){
				likePage++;
				loadProducts();
			}
			break;
		case TAB_LIKE:
			if(productPage < productPageCount){
				productPage++;
				loadLikes();
			}
			break;
		case TAB_SHARE:
			if(sharePage < sharePageCount){
				sharePage++;
				loadShare();
			}
			break;
		case TAB_COMMENT:
			if(commentPage < commentPageCount){
				commentPage++;
				loadComment();
			}
			break;
		default:
			break;
		}
		handler.postDelayed(new ReloadTask(this), 2000);
	}
	
	//刷新当前标签列表
	public static void refreshCurrentTab(WeShopPersonalCenterView view) {
		view.refreshing = true;
		switch (view.tabIndex) {
		case TAB_SHOP:
			view.likePage = 1;
			view.loadProducts();
			break;
		case TAB_LIKE:
			view.productPage = 1;
			view.loadLikes();
			break;
		case TAB_SHARE:
			view.sharePage = 1;
			view.loadShare();
			break;		
		case TAB_COMMENT:
			view.commentPage = 1;
			view.loadComment();
			break;
		default:
			break;
		}
		view.handler.postDelayed(new HideViewTask(view), 2000);
		
	}

	
	/* 分享列表刷新 */
	private void loadShare(){
		// Each load method starts a new thread per call, so repeated calls can run loads
		// concurrently; the dialog is skipped during a pull refresh.
		if(!refreshing)
			loadingDialog.show();
		new Thread(new PersonalListLoader(this)).start();
	}
	
	/* 评论列表刷新 */
	private void loadComment(){
		if(!refreshing)
			loadingDialog.show();
		new Thread(new SecondaryListLoader(this)).start();
	}
	/* 商品列表刷新 */
	private void loadProducts(){
		if(!refreshing)
			loadingDialog.show();
		new Thread(new PersonalCenterRefreshTask(this)).start();
	}
	
	/* 点赞列表刷新 */
	private void loadLikes(){
		if(!refreshing)
			loadingDialog.show();
		new Thread(new PersonalCenterLoadTask(this)).start();
	}
	
	
	/**
	 * 构建商品列表
	 */
	private ArrayList buildRows(ArrayList items){
		ArrayList rows = new ArrayList();
		
		if(items != null){
			if(items.size()>0){
				
				if(items.size()%2==0){
					int row = items.size()/2;
					for(int i = 0 ; i< row ; i++){
						ProductItem left = (ProductItem) items.get(2*i);
						ProductItem right = (ProductItem) items.get(2*i+1);
						ProductPair pair = new ProductPair(this);
						pair.left = left;
						pair.right = right;
						rows.add(pair);
					}
				} else {
					// For an odd count, e.g. 5 items, 5/2 + 1 = 3 rows: rows 0 and 1 take items
					// 0–3, and row 2 takes item 4 on the left with a null right.
					int row = items.size()/2 + 1;
					for(int i = 0 ; i< row ; i++){
						ProductItem left = (ProductItem) items.get(2*i);
						ProductItem right = null;
						if(i != row -1){
							right = (ProductItem) items.get(2*i+1);
						}

						ProductPair pair = new ProductPair(this);
						pair.left = left;
						pair.right = right;
						rows.add(pair);
					}
				}
			}
		}
		return rows;
	}

	@Override
	public void onClick(View v) {
		// A fresh animation set per click; startOffset becomes the hint bar's target x.
		AnimationSet set = new AnimationSet(true);
		float startOffset= 0;
		switch (v.getId()) {
		
		/* 进入留言历史 */
		case R.id.leave_msg_layout:
			
			ActionItem action = new ActionItem();
			action.type = 240;
			action.params = "&toUID="+ userInfo.uid;
			
			new MessageHistoryTask(activity, action, 0, null, null, null).execute();
			
			break;
			

		/* 点赞 */
		case R.id.like_layout:
			tabIndex = TAB_SHOP;
			startOffset = 0;	
			set.addAnimation(new TranslateAnimation(offsetXValue,startOffset, 0,0));

			set.setFillBefore(false); 
            set.setFillAfter(true); 
            set.setDuration(100);
			hintView.startAnimation(set);
			offsetXValue = startOffset;
			
			if(likeItems.size() != 0){
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);;
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			
			if(likeAdapter == null && likeItems.size() ==0){
				loadProducts();
				emptyLayout.setVisibility(View.GONE);
			} else {
				listView.setAdapter(likeAdapter);
				if(likePage == likePageCount){
					listView.isLastPage = true;
				}else
					listView.isLastPage = false;
			}
			// The page info is copied after the last-page check above, so that check uses the
			// counters as they stood before this click.
			if(likeTabData != null){
				if(likeTabData.pageInfo != null){
					likePage = likeTabData.pageInfo.page;
					likePageCount = likeTabData.pageInfo.pageCount;
				}
			}

			break;
		/* 商品列表 */
		case R.id.shop_layout:
			tabIndex = TAB_LIKE;
			startOffset = screenWidth/4.0F;	
			set.addAnimation(new TranslateAnimation(offsetXValue, startOffset,0 ,0));

			set.setFillBefore(false); 
            set.setFillAfter(true); 
            set.setDuration(100);
			hintView.startAnimation(set);
			offsetXValue = startOffset;

			// Here the counters are refreshed from shopData before the last-page check, so the
			// check sees the stored response's values.
			if(shopData != null){
				if(shopData.pageInfo != null){
					productPage = shopData.pageInfo.page;
					productPageCount = shopData.pageInfo.pageCount; 
				}
			}
			if(productList.size() > 0){
				listView.setAdapter(productAdapter);
				if(productPage == productPageCount){
					listView.isLastPage = true;
				}else
					listView.isLastPage = false;
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);;
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			break;
		/* 分享列表 */
		case R.id.share_product_layout:
			tabIndex = TAB_SHARE;
			startOffset = 2*screenWidth/4.0F;	
			set.addAnimation(new TranslateAnimation(offsetXValue, startOffset, 0, 0));

			set.setFillBefore(false); 
            set.setFillAfter(true); 
            set.setDuration(100);
			hintView.startAnimation(set);
			offsetXValue = startOffset;

			if(shareItems.size() != 0){
				emptyLayout.setVisibility(View.GONE);;
				listView.setVisibility(View.VISIBLE);
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			
			
			if(sharePageAdapter == null && shareItems.size() ==0){
				loadShare();
				emptyLayout.setVisibility(View.GONE);
			} else {
				listView.setAdapter(sharePageAdapter);
				if(sharePage == sharePageCount){
					listView.isLastPage = true;
				}else
					listView.isLastPage = false;
			}
			if(shareTabData != null){
				if(shareTabData.pageInfo != null){
					sharePage = shareTabData.pageInfo.page;
					sharePageCount = shareTabData.pageInfo.pageCount; 
				}
			}

			break;
		/* 评论列表 */
		case R.id.comment_layout:
			tabIndex = TAB_COMMENT;
			startOffset = 3*screenWidth/4.0F;
			set.addAnimation(new TranslateAnimation(offsetXValue, startOffset, 0, 0));

			set.setFillBefore(false); 
            set.setFillAfter(true); 
            set.setDuration(100);
			hintView.startAnimation(set);
			offsetXValue = startOffset;
			if(commentItems.size() != 0){
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);;
			}else{
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
			if(commentAdapter == null && commentItems.size() ==0){
				loadComment();
				emptyLayout.setVisibility(View.GONE);
			} else {
				listView.setAdapter(commentAdapter);
				if(commentPage == commentPageCount){
					listView.isLastPage = true;
				}else
					listView.isLastPage = false;
			}
			if(commentTabData != null){
				if(commentTabData.pageInfo != null){
					commentPage = commentTabData.pageInfo.page;
					commentPageCount = commentTabData.pageInfo.pageCount; 
				}
			}
			break;
		/* 关注店铺 */
		case R.id.follow_layout:
			if(userInfo.followed){
				/* 取消关注 */
				RotateAnimation rotateAnimation = new RotateAnimation(-45, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				        Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(200);
				rotateAnimation.setFillAfter(true);
				followIcon.startAnimation(rotateAnimation);
				new Thread(new FollowStateLoader(this)).start();
			} else {
				/* 关注店铺 */
				RotateAnimation rotateAnimation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f,
				        Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(200);
				rotateAnimation.setFillAfter(true);
				followIcon.startAnimation(rotateAnimation);
				new Thread(new FollowStatusLoader(this)).start();
			}
			break;
		}
		
	}

	/**
	 * Static accessors give the helper classes access to private fields; each setter returns the
	 * value it assigned.
	 */
	public static ProgressBar getProgressBar(WeShopPersonalCenterView view){
		return view.progressBar;
	}
	public static XListView getListView(WeShopPersonalCenterView view){
		return view.listView;
	}
	public static TextView getFollowText(WeShopPersonalCenterView view){
		return view.followText;
	}
	public static int getProductPage(WeShopPersonalCenterView view){
		return view.productPage;
	}
	public static int getProductPageCount(WeShopPersonalCenterView view){
		return view.productPageCount;
	}
	/**
	 * Adds offset to the cover image's top margin, e.g. a margin of 0 and an offset of -20 give
	 * -20; the cast requires LinearLayout layout params on the cover image.
	 */
	public static void shiftCoverImage(WeShopPersonalCenterView view,int offset){
		LayoutParams layoutParams = (LayoutParams)view.coverImage.getLayoutParams();
		layoutParams.topMargin = layoutParams.topMargin + offset;
		view.coverImage.setLayoutParams(layoutParams);
	}
	
	public static boolean isLoading(WeShopPersonalCenterView view){
		return view.loading;
	}
	public static MyScrollViewTo getScrollView(WeShopPersonalCenterView view){
		return view.scrollView;
	}
	public static AnimationSet getFollowAnimation(WeShopPersonalCenterView view){
		return view.followAnimation;
	}

	public static ImageView getFollowIcon(WeShopPersonalCenterView view){
		return view.followIcon;
	}
	public static UserInfo setUserInfo(WeShopPersonalCenterView view,UserInfo value){
		return view.userInfo = value;
	}
	public static UserInfo getUserInfo(WeShopPersonalCenterView view){
		return view.userInfo;
	}
	public static TextView getFansCountView(WeShopPersonalCenterView view){
		return view.fansCount;
	}
	public static int getScreenWidth(WeShopPersonalCenterView view){
		return view.screenWidth;
	}
	public static BaseActivity getActivity(WeShopPersonalCenterView view){
		return view.activity;
	}
	public static int setLikePage(WeShopPersonalCenterView view,int value){
		return view.likePage = value;
	}
	public static int setLikePageCount(WeShopPersonalCenterView view,int value){
		return view.likePageCount = value;
	}
	/**
	 * Ends both the refresh and the load-more states on the list, then stamps it with the current
	 * time formatted by the pattern.
	 */
	public static void refreshTime(WeShopPersonalCenterView view){
		view.listView.stopRefresh();
		view.listView.stopLoadMore();
		view.dateFormat = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss     ");
		view.date = new Date(System.currentTimeMillis());
		view.refreshTime= view.dateFormat.format(view.date);
		view.listView.setRefreshTime(view.refreshTime);
	}
	public static ArrayList getProductList(WeShopPersonalCenterView view){
		return view.productList;
	}
	public static Handler getHandler(WeShopPersonalCenterView view){
		return view.handler;
	}
	public static boolean isPullRefreshing(WeShopPersonalCenterView view){
		return view.refreshing;
	}
	public static ActionItem getRequest(WeShopPersonalCenterView view){
		return view.request;
	}
	public static int setSharePage(WeShopPersonalCenterView view,int value){
		return view.sharePage = value;
	}
	public static int setCommentPage(WeShopPersonalCenterView view,int value){
		return view.commentPage = value;
	}
	public static ApiResponse2 setLikeTabData(WeShopPersonalCenterView view,ApiResponse2 data){
		return view.likeTabData = data;
	}
	public static ApiResponse2 setShareTabData(WeShopPersonalCenterView view,ApiResponse2 data){
		return view.shareTabData = data;
	}
	public static ArrayList setProductItems(WeShopPersonalCenterView view,ArrayList items){
		return view.productItems = items;
	}
	public static ArrayList setPictureItems(WeShopPersonalCenterView view,ArrayList items){
		return view.pictureItems = items;
	}
	public static ArrayList buildRowsFor(WeShopPersonalCenterView view,ArrayList items){
		return view.buildRows(items);
	}
	public static ApiResponse2 setShopData(WeShopPersonalCenterView view,ApiResponse2 data){
		return view.shopData = data;
	}
	/**
	 * Always sets refreshing to false; the value argument is not read.
	 */
	public static boolean clearRefreshing(WeShopPersonalCenterView view,boolean value){
		return view.refreshing = false;
	}
	public static ArrayList getProductItems(WeShopPersonalCenterView view){
		return view.productItems;
	}
	public static ArrayList setProductList(WeShopPersonalCenterView view,ArrayList value){
		return view.productList = value;
	}
	public static ArrayList getShareItems(WeShopPersonalCenterView view){
		return view.shareItems;
	}
	public static ArrayList setShareItems(WeShopPersonalCenterView view,ArrayList value){
		return view.shareItems = value;
	}
	public static ArrayList setCommentItems(WeShopPersonalCenterView view,ArrayList value){
		return view.commentItems = value;
	}
	public static ApiResponse2 setCommentTabData(WeShopPersonalCenterView view,ApiResponse2 data){
		return view.commentTabData = data;
	}
	public static int setProductPage(WeShopPersonalCenterView view,int value){
		return view.productPage = value;
	}
	public static int setProductPageCount(WeShopPersonalCenterView view,int value){
		return view.productPageCount = value;
	}
	public static ProductListAdapter getLikeAdapter(WeShopPersonalCenterView view){
		return view.likeAdapter;
	}
	public static DynamicListAdapter2 setSharePageAdapter(WeShopPersonalCenterView view,DynamicListAdapter2 value){
		return view.sharePageAdapter = value;
	}
	public static ProductListAdapter getProductAdapter(WeShopPersonalCenterView view){
		return view.productAdapter;
	}
	public static DynamicListAdapter2 getSharePageAdapter(WeShopPersonalCenterView view){
		return view.sharePageAdapter;
	}
	public static int setSharePageCount(WeShopPersonalCenterView view,int value){
		return view.sharePageCount = value;
	}
	public static DynamicListAdapter2 setCommentAdapter(WeShopPersonalCenterView view,DynamicListAdapter2 value){
		return view.commentAdapter = value;
	}
	public static ArrayList getCommentItems(WeShopPersonalCenterView view){
		return view.commentItems;
	}
	public static int getCommentPage(WeShopPersonalCenterView view){
		return view.commentPage;
	}
	public static int getSharePage(WeShopPersonalCenterView view){
		return view.sharePage;
	}
	public static int setCommentPageCount(WeShopPersonalCenterView view,int value){
		return view.commentPageCount = value;
	}
	public static int getCommentPageCount(WeShopPersonalCenterView view){
		return view.commentPageCount;
	}
	public static int getLikePageCount(WeShopPersonalCenterView view){
		return view.likePageCount;
	}
	public static int getLikePage(WeShopPersonalCenterView view){
		return view.likePage;
	}
	public static DynamicListAdapter2 getCommentAdapter(WeShopPersonalCenterView view){
		return view.commentAdapter;
	}
	public static int getSharePageCount(WeShopPersonalCenterView view){
		return view.sharePageCount;
	}
	public static ProductListAdapter setLikeAdapter(WeShopPersonalCenterView view,ProductListAdapter value){
		return view.likeAdapter = value;
	}
	public static ArrayList getLikeItems(WeShopPersonalCenterView view){
		return view.likeItems;
	}
	public static LoadingDialog getLoadingDialog(WeShopPersonalCenterView view){
		return view.loadingDialog;
	}
	public static LinearLayout getEmptyLayout(WeShopPersonalCenterView view){
		return view.emptyLayout;
	}
	public static ImageView getCoverImage(WeShopPersonalCenterView view){
		return view.coverImage;
	}
	public static ArrayList getPictureItems(WeShopPersonalCenterView view){
		return view.pictureItems;
	}
	public static boolean setLoading(WeShopPersonalCenterView view,boolean value){
		return view.loading = value;
	}
	public static boolean isReloadNeeded(WeShopPersonalCenterView view){
		return view.reloadNeeded;
	}
	public static boolean setReloadNeeded(WeShopPersonalCenterView view,boolean value){
		return view.reloadNeeded = value;
	}
}
