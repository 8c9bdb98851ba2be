/*
 * Hosts one page of the app inside a swipeable frame with a side panel, and picks which page view
 * to build from the ActionItem and InnerItem it is started with. onCreate sizes the frame, wires
 * touch handling and the header buttons, and optionally builds a strip of sub-tabs; selectSubTab
 * and showActionPage then clear the content container and fill it, either from data already in the
 * launching intent or, on reload, through a load task given the container. Pages register
 * single-slot callbacks through the setOn...Listener methods, and the lifecycle, key and result
 * overrides forward to them. onTouch and the GestureDetector callbacks share the scroll fields to
 * slide the frame and side panel together, and a full pull-out ends the activity.
 */
package org.peldevik.client2791147;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.peldevik.client2791147.component.LayoutRelative;
import org.peldevik.client2791147.view.ActionView;
import org.peldevik.client2791147.view.BaseMenuBar;
import org.peldevik.client2791147.view.CListFullView;
import org.peldevik.client2791147.view.CListGalleryView;
import org.peldevik.client2791147.view.CListGridImgTxtView;
import org.peldevik.client2791147.view.CListGridView;
import org.peldevik.client2791147.view.CListMapView;
import org.peldevik.client2791147.view.CListView;
import org.peldevik.client2791147.view.CShakeView;
import org.peldevik.client2791147.view.CommodityDetailPageView;
import org.peldevik.client2791147.view.ContentShowView;
import org.peldevik.client2791147.view.InnerWebView;
import org.peldevik.client2791147.view.ModulePageView;
import org.peldevik.client2791147.view.PersonDetailPageView;
import org.peldevik.client2791147.view.WeShopAlbumCoverView;
import org.peldevik.client2791147.view.WeShopAlbumView;
import org.peldevik.client2791147.view.WeShopCartView;
import org.peldevik.client2791147.view.WeShopCommentListView;
import org.peldevik.client2791147.view.WeShopDetailPageView;
import org.peldevik.client2791147.view.WeShopEvaluationView;
import org.peldevik.client2791147.view.WeShopFinishView;
import org.peldevik.client2791147.view.WeShopFriendDynamicView;
import org.peldevik.client2791147.view.WeShopLoginView;
import org.peldevik.client2791147.view.WeShopLogisticView;
import org.peldevik.client2791147.view.WeShopMessageHistroyListView;
import org.peldevik.client2791147.view.WeShopMessageLastListView;
import org.peldevik.client2791147.view.WeShopMyOrderView;
import org.peldevik.client2791147.view.WeShopOrderCartView;
import org.peldevik.client2791147.view.WeShopOrderDetailPage;
import org.peldevik.client2791147.view.WeShopOrderSubmitView;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;
import org.peldevik.client2791147.view.WeShopPictureWallView;
import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;
import org.peldevik.client2791147.view.WeShopReceiverAddressDetailView;
import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;
import org.peldevik.client2791147.view.WeShopSelectCityView;
import org.peldevik.client2791147.view.WeShopShopHomeView;
import org.peldevik.client2791147.view.WeShopUserInfoView;
import org.peldevik.client2791147.view.WeiboDetailPageView;

import unnamed.ActionGroup;
import unnamed.UserInfo;
import unnamed.PageReportTask;
import unnamed.ActionCallback;
import unnamed.RefreshCallback;
import unnamed.ActionItem;
import unnamed.ActionLoadTask;
import unnamed.ActionManager;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.AddressListResult;
import unnamed.AdvPrefsStore;
import unnamed.AlbumInfo;
import unnamed.ApiClient;
import unnamed.ApiResponse2;
import unnamed.BaseTouchListener;
import unnamed.CartResult;
import unnamed.ChannelInfo;
import unnamed.CityListInfo;
import unnamed.CommentListResponse;
import unnamed.CommentLoadTask;
import unnamed.ConfirmOrderInfo;
import unnamed.ContentData;
import unnamed.CreateOptionsMenuListener;
import unnamed.DestroyListener;
import unnamed.DetailModel;
import unnamed.DialogDismissListener;
import unnamed.DisplayUtil;
import unnamed.EmptyDialogClickListener;
import unnamed.FinishClickListener;
import unnamed.FriendDynamicInfo;
import unnamed.FriendDynamicTask;
import unnamed.GalleryState;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.HtmlLoadTask;
import unnamed.InnerItem;
import unnamed.Navigator;
import unnamed.ItemDetailTask;
import unnamed.KeyDownListener;
import unnamed.LastMessageInfo;
import unnamed.LastMessageTask;
import unnamed.ListLoadTask;
import unnamed.ListPageLoadTask;
import unnamed.LogisticInfo;
import unnamed.LogisticLoadTask;
import unnamed.MapPauseListener;
import unnamed.MenuBarClickListener;
import unnamed.MessageHistoryResult;
import unnamed.MessageHistoryTask;
import unnamed.ModuleLoadTask;
import unnamed.ModulePageInfo;
import unnamed.MyOrderLoadTask;
import unnamed.OrderDetail;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderGroup;
import unnamed.OrderInfo;
import unnamed.OrderSubmitTask;
import unnamed.OrderViewHolder;
import unnamed.PersonalCenterTask;
import unnamed.PictureWallData;
import unnamed.ProgressTask;
import unnamed.ReceiverInfo;
import unnamed.ReceiverLoadTask;
import unnamed.RestoreInstanceListener;
import unnamed.ResultListener;
import unnamed.ResumeListener;
import unnamed.SaveInstanceListener;
import unnamed.ShowCallback;
import unnamed.ShareTask;
import unnamed.ShopCartLoadTask;
import unnamed.ShopHomeIndexInfo;
import unnamed.ShopHomeTask;
import unnamed.StopListener;
import unnamed.SubTabBarItem;
import unnamed.SwipeCloseListener;
import unnamed.SwitchSubTabClickListener;
import unnamed.SwitchTabClickListener;
import unnamed.UserInfo2;
import unnamed.UserInfoLoadTask;
import unnamed.WsOrderCartConfirmTask;

/**
 * Acts as its own GestureDetector listener and as the touch listener for the side panel and the
 * content container, so one set of scroll fields covers drags started on either view.
 */
public class BaseActivity extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener
{
	/**
	 * Container that page views are added to; showActionPage empties it before each page, and the
	 * reload tasks receive it so they can fill it.
	 */
	public LayoutRelative mainView;
    /**
     * mainLayout is the frame whose margins slide on a drag, and leftLayout is the side panel that
     * moves with it; both are shifted together by shiftContent.
     */
    private RelativeLayout leftLayout, mainLayout;
    public RelativeLayout listHeader;	
	/**
	 * Created in onCreate and fed every event from onTouch; onDown and onScroll below are its
	 * callbacks.
	 */
	private GestureDetector gestureDetector;
    private SharedPreferences prefs;
    /**
     * Static, so all instances share one helper; each onCreate replaces it with a new one over the
     * same preferences file.
     */
    private static AdvPrefsStore prefsHelper;
    /**
     * scrolled records whether the current gesture has moved the frame, and onTouch uses it on
     * release; scrollLocked, set from outside through setScrollLocked, stops both onScroll and the
     * release handling.
     */
    private boolean scrolled = false, scrollLocked = false;
    /**
     * scrollDirection is fixed in onDown from the frame's margin at the moment of the press (1
     * open, -1 negative, 0 at rest); scrollOffset holds only the latest onScroll step after
     * clamping.
     */
    private int scrollDirection = 0, scrollOffset = 0;
    private HorizontalScrollView subTabScroll;
    private LinearLayout subTabView;
    public TextView titleView;
    public ImageView backButton;
    public ImageView menuButton;
	public BaseMenuBar menuBar;
	public RelativeLayout tipLayout;
    public ActionManager actionManager;
    public Bitmap icon, icon32;
    
    public DisplayMetrics screenMetrics;
    public int screenWidth, screenHeight;
    
    public ActionItem actionItem;
    private InnerItem innerItem;
    private ActionGroup tabGroup;
    private ChannelInfo channelInfo;
    private ModulePageInfo modulePageInfo;    
    private GalleryState listInfo;
    private ContentData htmlPageInfo;
    private DetailModel shopItemInfo;
    private ActionGroup apiFormInfo;
    /**
     * One view per sub-tab, indexed the same as tabGroup.items or channelInfo.items, whichever
     * list built them.
     */
    private SubTabBarItem[] subTabs;
    private View lastTouchView = null;
    /**
     * Posts the delayed hide of the swipe tip on the main thread.
     */
    private Handler handler = new Handler();
	
    /**
     * Read from the "isExtends" intent extra; when true, onCreate builds neither sub-tabs nor a
     * page.
     */
    private boolean isExtended = false;
	/**
	 * Index into subTabs of the highlighted tab; selectSubTab reads it as the tab to un-highlight
	 * before it moves the highlight.
	 */
	private int currentTabIndex = 0;
	
	//供外部任务移动主界面
	public static void slideContent(BaseActivity activity, int distance)
	{
		// Moves the frame and side panel by distance pixels through the same shiftContent path
		// that drags use; a positive distance moves them right.
		activity.shiftContent(distance);
	}
	
	//供外部任务锁定滑动
	public static boolean setScrollLocked(BaseActivity activity, boolean locked)
	{
		// Writes the flag directly and hands back the value it was given, so a caller can use the
		// call inside an expression.
		activity.scrollLocked = locked;
		return locked;
	}
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        // Registers this instance with the application's activity list; onDestroy removes it
        // again.
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
		// Must come before setContentView, because the platform rejects window feature requests
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.con_baseview);
        
        // All view and data setup sits in this try; an OutOfMemoryError anywhere in it, such as
        // while decoding the icons, ends the activity instead of crashing it.
        try {
        	screenMetrics = getResources().getDisplayMetrics();
        	screenWidth = screenMetrics.widthPixels;
        	screenHeight = screenMetrics.heightPixels;

        	actionManager = new ActionManager(BaseActivity.this);
            // Both extras may be absent and so null; later steps check innerItem and actionItem
            // before using them.
            actionItem = (ActionItem)getIntent().getSerializableExtra("ActionItem");
            innerItem = (InnerItem)getIntent().getSerializableExtra("InnerItem");
            isExtended = getIntent().getBooleanExtra("isExtends", false);
            
            // icon and icon32 are public so pages can reuse the app icons without decoding them
            // again.
            icon = DisplayUtil.formatIcon(DisplayUtil.drawableToBitmap(getResources().getDrawable(R.drawable.icon)));
            
            icon32 = DisplayUtil.formatIcon(DisplayUtil.drawableToBitmap(getResources().getDrawable(R.drawable.icon32x32)));
            
            mainLayout = (RelativeLayout)findViewById(R.id.mainLayout);
    		mainView = (LayoutRelative) findViewById(R.id.mainview);
        	mainView.setBasetouch(true);
    		
            // Opened from the base context under a fixed file name in private mode; the same store
            // holds the one-time "showtip" flag.
            prefs = getBaseContext().getSharedPreferences("org.peldevik.client2791147_preferences", MODE_PRIVATE);
            prefsHelper = new AdvPrefsStore(prefs);
            
            leftLayout = (RelativeLayout)findViewById(R.id.leftLayout);
            listHeader = (RelativeLayout)findViewById(R.id.listHeader);
            menuBar = (BaseMenuBar) findViewById(R.id.menubar);
            titleView = (TextView) findViewById(R.id.title);
            backButton = (ImageView)findViewById(R.id.btn_left);
            menuButton = (ImageView)findViewById(R.id.btn_menu);
            
            //返回按钮
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
            
    		leftLayout.setVisibility(View.VISIBLE);//侧边栏可见
    		listHeader.setVisibility(View.VISIBLE);
    		
    		// The side panel and the content container both report to onTouch, which passes every
    		// event to the gesture detector, so a drag can begin on either view.
    		leftLayout.setOnTouchListener(this);//侧边栏
    		mainView.setOnTouchListener(this);//滑动组件
    		mainView.setOndispatchTouchEvent(new BaseTouchListener(this));
    		gestureDetector = new GestureDetector(this);
    		// With long press off, holding a finger still does not stop the detector from
    		// reporting later movement as scroll steps.
    		gestureDetector.setIsLongpressEnabled(false);//不检测长按
    		
    		//界面及滑动初始化
    		DisplayMetrics metrics = getResources().getDisplayMetrics();
    		RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
    		// Fixes the frame to the full screen width, so shifting its margins slides it sideways
    		// instead of resizing it.
    		mainParams.width = metrics.widthPixels;
            mainLayout.setLayoutParams(mainParams);
            
            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams)leftLayout.getLayoutParams();
            // Parks the side panel one full panel width off the left edge; for a panel width of
            // 200 its margin starts at -200, and a drag of +200 brings it to 0, fully shown.
            leftParams.leftMargin = -leftParams.width;
            leftLayout.setLayoutParams(leftParams);

            // show swipe tip
            if (!prefsHelper.getBoolean("showtip"))
            {
            	tipLayout = (RelativeLayout)findViewById(R.id.tiplayout);
            	tipLayout.setVisibility(View.VISIBLE);
            	
                // The flag is stored as soon as the tip is shown, so the tip appears on the first
                // onCreate that reads the flag as false and not again afterwards; it hides itself
                // after 2000 ms or on a tap.
                prefsHelper.putBoolean("showtip", true);
                
                // 延迟2秒后隐藏
                handler.postDelayed(new HideViewRunnable(BaseActivity.this), 2000);
                tipLayout.setOnClickListener(new HideViewClickListener(BaseActivity.this));
            }
            
            //设置返回按钮标签
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
            // The back button ends this activity through FinishClickListener.
            backButton.setOnClickListener(new FinishClickListener(this));
            
            //设置主菜单按钮标签
            menuButton.setOnClickListener(new MenuBarClickListener(menuBar));
            
            // The header bar gets its own touch listener, separate from the drag handling on the
            // frame.
            listHeader.setOnTouchListener(new ActivityTouchListener(BaseActivity.this));
            
            //设置二级TAB
            if (!isExtended)
            {
                // Sub-tabs are built only for an InnerItem that says it has them; otherwise the
                // single actionItem page is shown directly below.
                if(innerItem != null && innerItem.hasSubTabs){
	            	subTabScroll = (HorizontalScrollView)findViewById(R.id.subtabscrollview);
	            	subTabView = (LinearLayout)findViewById(R.id.subtabview);
	            	subTabScroll.setSmoothScrollingEnabled(true);
	            	subTabScroll.setVisibility(View.VISIBLE);

	        		// tabGroup takes precedence: when it is non-null the tabs come from its items
	        		// and channelInfo is not read for them; selectSubTab makes the same choice.
	        		tabGroup = innerItem.tabGroup;
	        		channelInfo = innerItem.channelInfo;

	        		// Stays 0 when no item is marked selected, so the first tab is shown by
	        		// default.
	        		currentTabIndex = 0;

	        		if (tabGroup != null)
	            	{
						// The array is sized to the item count, so subTabs[i] lines up with
						// items.get(i) for every i.
						subTabs = new SubTabBarItem[tabGroup.items.size()];
						
						// create sub tab views
						for (int i=0; i<tabGroup.items.size(); i++)
						{
							subTabs[i] = new SubTabBarItem(this, BaseActivity.this);
							
							RelativeLayout.LayoutParams subTab1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			        		subTabs[i].setLayoutParams(subTab1Params);
			        		
			        		// An empty title is overwritten in the item itself with the channel
			        		// string, so the new title also persists in the shared item object.
			        		if (tabGroup.items.get(i).title.equals(""))
			        		{
			        			tabGroup.items.get(i).title = getResources().getString(R.string.channel);
							}
			        		
			        		subTabs[i].tabName.setText(tabGroup.items.get(i).title);
			        		
			        		// If several items are marked selected, each one overwrites
			        		// currentTabIndex, so the last of them ends up current.
			        		if(tabGroup.items.get(i).selected)
			        		{
			        			currentTabIndex = i;
			        			
			        			subTabs[i].tabName.setTextColor(getResources().getColor(R.color.submenuCurrentColor));
			        			subTabs[i].tabSelect.setBackgroundColor(getResources().getColor(R.color.submenuCurrentColor));
							}
			        		else
			        		{
			        			subTabs[i].tabSelect.setBackgroundColor(getResources().getColor(R.color.navitemunpressColor));
			        			subTabs[i].tabName.setTextColor(getResources().getColor(R.color.submenuOtherColor));
			        		}
			        		
							// The click listener is built with the tab's index, which selectSubTab
							// later uses to index both subTabs and the item list.
							subTabs[i].setOnClickListener(new SwitchTabClickListener(this,i));
							subTabView.addView(subTabs[i]);
	            		}
	            	}
	        		else
	        		{
            			// Used only when tabGroup is null; the loop repeats the tabGroup loop over
            			// channelInfo.items.
            			subTabs = new SubTabBarItem[channelInfo.items.size()];

            			// create sub tab views
            			for (int i=0; i<channelInfo.items.size(); i++)
            			{
            				subTabs[i] = new SubTabBarItem(this, BaseActivity.this);
            				
            				RelativeLayout.LayoutParams subTabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            				subTabs[i].setLayoutParams(subTabParams);
            				
            				if (channelInfo.items.get(i).title.equals(""))
							{
                    			channelInfo.items.get(i).title = getResources().getString(R.string.channel);
							}
            				
            				subTabs[i].tabName.setText(channelInfo.items.get(i).title);
            				
            				if(channelInfo.items.get(i).selected)
            				{
                    			currentTabIndex = i;

                    			subTabs[i].tabName.setTextColor(getResources().getColor(R.color.submenuCurrentColor));
                    			subTabs[i].tabSelect.setBackgroundColor(getResources().getColor(R.color.submenuCurrentColor));
							}
            				else
            				{
                    			subTabs[i].tabSelect.setBackgroundColor(getResources().getColor(R.color.navitemunpressColor));
                    			subTabs[i].tabName.setTextColor(getResources().getColor(R.color.submenuOtherColor));
							}
            				
            				// Tabs built from channelInfo get SwitchSubTabClickListener, while the
            				// tabGroup tabs above get SwitchTabClickListener.
            				subTabs[i].setOnClickListener(new SwitchSubTabClickListener(this,i));
            				subTabView.addView(subTabs[i]);
                		}
	        		}
	
					// Shows the first page. Called from onCreate, before any layout pass, so every
					// tab width is still 0 and the scroll goes to offset 0.
					selectSubTab(currentTabIndex, false);
            	}
            	else
            	{
            		// Without sub-tabs, a null actionItem leaves the content container empty.
            		if (actionItem != null)
					{
	            		showActionPage(actionItem, false);
					}
            	}
            }
        } catch (OutOfMemoryError e)
    	{
			// Requests a collection to release memory, then closes the activity.
			System.gc();
			finish();
		}
        
    }
    
	/**
	 * Called from onCreate and from the tab click listeners. It scrolls the strip so the chosen
	 * tab sits at the left edge, moves the highlight, and rebuilds the page; isReload chooses
	 * between intent data and a load task in showActionPage.
	 */
	public final void selectSubTab(int tabIndex, boolean isReload)
	{
		menuBar.refresh();
		
		int pre_index = currentTabIndex;
		// This local scrollOffset is separate from the drag field of the same name.
		int scrollOffset = 0;

		// Sums the widths of the tabs left of the chosen one; for widths 120 and 90, choosing
		// index 2 scrolls to x = 210.
		for (int i=0; i<tabIndex; i++)
		{
			scrollOffset += subTabs[i].getWidth();
		}
		
		subTabScroll.smoothScrollTo(scrollOffset, 0);	
    	
		// The previous tab is reset before the new one is highlighted, so when both indexes are
		// equal the tab still ends highlighted.
		subTabs[pre_index].tabSelect.setBackgroundColor(getResources().getColor(R.color.navitemunpressColor));
		subTabs[pre_index].tabName.setTextColor(getResources().getColor(R.color.submenuOtherColor));
		
		subTabs[tabIndex].tabName.setTextColor(getResources().getColor(R.color.submenuCurrentColor));
		subTabs[tabIndex].tabSelect.setBackgroundColor(getResources().getColor(R.color.submenuCurrentColor));
		
		currentTabIndex = tabIndex;
			
		// The item list is picked by the same tabGroup-first rule that built the tabs, so tabIndex
		// addresses the right list.
		if (tabGroup != null)
		{
			showActionPage(tabGroup.items.get(tabIndex), isReload);
		}
		else
		{
			showActionPage(channelInfo.items.get(tabIndex), isReload);
		}
	}
	
    /**
     * Replaces the content with the page for one ActionItem. A moduleId above 0 wins over type;
     * otherwise type, and for some types style, selects the view. With isReload false the view is
     * built from intent extras; with it true a load task gets the container and layout params
     * instead. Types 11, 14, 15, 100 to 105 start another activity, an app or a share instead of,
     * or as well as, adding a view.
     */
    private void showActionPage(ActionItem actionItem, boolean isReload)
    {
        // Runs first, so every branch starts from an empty container; a branch that adds nothing,
        // such as a reload of types 200006, 200007, 211, 213 or 234 or an unknown type, leaves the
        // container empty.
        mainView.removeAllViews();
        //创建页面
        RelativeLayout.LayoutParams contParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        
        // A module id above 0 selects the module page, and type is then not read at all.
        if (actionItem.moduleId > 0)
        {
        	if (!isReload)
        	{
            	// On first show the module data comes from the "ModulePage" extra of this
            	// activity's intent.
            	modulePageInfo = (ModulePageInfo)getIntent().getSerializableExtra("ModulePage");
            	ModulePageView modulePageView = new ModulePageView(this);
            	modulePageView.setLayoutParams(contParams);
            	
            	modulePageView.bind(BaseActivity.this, actionItem, modulePageInfo);
            	
        		mainView.addView(modulePageView);
			}
        	else
        	{
        		// On reload the module page is built through ModuleLoadTask, which receives the
        		// container and layout params; the null and -1 arguments are passed as they stand.
        		new ModuleLoadTask(BaseActivity.this, actionItem, null, -1, innerItem, mainView, contParams).execute();	
			}
		}
        else
        {
		    //检查actionitme类型
		    switch(actionItem.type)
		    {
		    	//列表
		    	case 1:
		    		//列表的显示
		    		if (!isReload)
		    		{
		    			// Stored in the listInfo field, which the type 261 branch also writes.
		    			listInfo = (GalleryState)getIntent().getSerializableExtra("ListInfo");
		    			// Style picks the list layout: 1 grid, 2 gallery, 3 image-and-text grid, 4
		    			// full view, 10 map, 11, 12, 18 and 19 shake view; 5, 6 and any other
		    			// style use CListView.
		    			switch (actionItem.style) {
		                case 1:
		                	CListGridView cListGridView = new CListGridView(this);
		                	cListGridView.setLayoutParams(contParams);
		                	
		                	cListGridView.bind(BaseActivity.this, actionItem, listInfo);
		            		mainView.addView(cListGridView);
		                    break;
		                case 2:
		                	CListGalleryView cListGalleryView = new CListGalleryView(this);
		                	cListGalleryView.setLayoutParams(contParams);
		                	
		                	cListGalleryView.bind(BaseActivity.this, actionItem, listInfo);
		            		mainView.addView(cListGalleryView);
		                    break;
		                case 3:
		                	CListGridImgTxtView cListGridImgTxtView = new CListGridImgTxtView(this);
		                	cListGridImgTxtView.setLayoutParams(contParams);
		                	
		                	cListGridImgTxtView.bind(BaseActivity.this, actionItem, listInfo);
		            		mainView.addView(cListGridImgTxtView);
		                    break;
		                case 4:
		                	CListFullView cListFullView = new CListFullView(this);
		                	cListFullView.setLayoutParams(contParams);
		                	
		                	cListFullView.bind(BaseActivity.this, actionItem, listInfo);
		            		mainView.addView(cListFullView);
		                    break;
		                case 5: 
		                	CListView cListView6 = new CListView(this);
		                	cListView6.setLayoutParams(contParams);
		                	
		                	cListView6.bind(BaseActivity.this, actionItem, listInfo);
		            		mainView.addView(cListView6);
		                    break;
		                case 6:
		                	CListView cListView5 = new CListView(this);
		                	cListView5.setLayoutParams(contParams);
		                	
		                	cListView5.bind(BaseActivity.this, actionItem, listInfo);
		            		mainView.addView(cListView5);
		                    break;
		                case 10:
		                	// The map view is used only when the showMap string resource is
		                	// exactly "1"; otherwise style 10 falls back to the plain list. The
		                	// map view's bind takes no actionItem.
		                	if (getString(R.string.showMap).equals("1"))
			                {
			                	CListMapView cListMapView = new CListMapView(this);
			                	cListMapView.setLayoutParams(contParams);
			                	
			                	cListMapView.bind(BaseActivity.this, listInfo);
			            		mainView.addView(cListMapView);	
							}
			                else
			                {
			                	CListView cListView = new CListView(this);
			                	cListView.setLayoutParams(contParams);
			                	
			                	cListView.bind(BaseActivity.this, actionItem, listInfo);
			            		mainView.addView(cListView);
							}
		                    break;
		                // These four styles share the shake view, which is bound without listInfo.
		                case 11:
		                case 12:	
		                case 18: 
		                case 19: 
		                	CShakeView cShakeView = new CShakeView(this);
		                	cShakeView.setLayoutParams(contParams);
		                	
		                	cShakeView.bind(BaseActivity.this, actionItem);
		            		mainView.addView(cShakeView);
		                    break;
		                    
		                default:                
		                	CListView cListView1 = new CListView(this);
		                	cListView1.setLayoutParams(contParams);
		                	
		                	cListView1.bind(BaseActivity.this, actionItem, listInfo);
		            		mainView.addView(cListView1);
		                    break;
			            }
					}
		    		else
		    		{
		    			// Every list style reloads through the same ListPageLoadTask; style is not
		    			// read on this path.
		    			new ListPageLoadTask(BaseActivity.this, actionItem, null, -1, innerItem, mainView, contParams).execute();
					}
		    		break;
                //文本		    
		    	case 2:
		    		// Read before the reload check, so the htmlPageInfo field is set on both
		    		// paths; the type 14 fallback later reuses this field.
		    		htmlPageInfo = (ContentData)getIntent().getSerializableExtra("HtmlPageInfo");
		    		
		    		if (!isReload)
		    		{
						switch (actionItem.style)
						{
							// Style 0 and unknown styles build the same ContentShowView; styles 2,
							// 3 and 301 use dedicated detail views bound with the same data.
							case 0:
							{
								// Adjust-resize lets the window shrink when the soft keyboard
								// opens, so the page's input fields stay reachable.
								getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
								
								ContentShowView htmlview=new ContentShowView(this);
								htmlview.setLayoutParams(contParams);
								
								htmlview.init(BaseActivity.this, actionItem, htmlPageInfo);
								mainView.addView(htmlview);
								break;							
							}
							case 2:
							{
								CommodityDetailPageView detailview=new CommodityDetailPageView(this);
								detailview.setLayoutParams(contParams);
								
								detailview.bind(BaseActivity.this, actionItem, htmlPageInfo);
								mainView.addView(detailview);
								break;
							}
							case 3:
							{
								WeiboDetailPageView detailview=new WeiboDetailPageView(this);
								detailview.setLayoutParams(contParams);
								
								detailview.bind(BaseActivity.this, actionItem, htmlPageInfo);
								mainView.addView(detailview);
								break;
							}
							case 301:
							{
								PersonDetailPageView detailview=new PersonDetailPageView(this);
								detailview.setLayoutParams(contParams);
								
								detailview.bind(BaseActivity.this, actionItem, htmlPageInfo);
								mainView.addView(detailview);
								break;
							}
							default:
							{
								getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
								
								ContentShowView htmlview=new ContentShowView(this);
								htmlview.setLayoutParams(contParams);
								
								htmlview.init(BaseActivity.this, actionItem, htmlPageInfo);
								mainView.addView(htmlview);
								break;								
							}
						}
					}	
		    		else
		    		{
		    			// On reload the text page comes from HtmlLoadTask, whatever the style.
		    			new HtmlLoadTask(BaseActivity.this, actionItem, null, -1, innerItem, mainView, contParams).execute();
		    		}
	        		break;
		    	//表单
		        case 3:
		        	// The form list comes from the "ApiFormShowList" extra; ShareType defaults to
		        	// 0 and is passed on both paths.
		        	apiFormInfo = (ActionGroup)getIntent().getSerializableExtra("ApiFormShowList");
		        	int shareType = getIntent().getIntExtra("ShareType", 0);

		        	if (!isReload)
		        	{
		        		ActionView actionView = new ActionView(this);
		        		actionView.setLayoutParams(contParams);
		            	
		        		actionView.bind(BaseActivity.this, actionItem, apiFormInfo, shareType);
		            	mainView.addView(actionView);
					}
		        	else
		        	{
		        		new ActionLoadTask(BaseActivity.this, actionItem, null, shareType, -1, innerItem, mainView, contParams).execute();
					}
		        	break;
	        	
		        //内嵌网页
		        case 10:
		        	// Set before the web view is built so the page resizes when the keyboard
		        	// opens.
		        	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		        	
		        	// A "{0}" placeholder in the URL is replaced by the username stored in the
		        	// "login" preferences, or by an empty string when none is stored.
		        	if (actionItem.url.indexOf("{0}") >= 0)
	            	{
	            		SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
	        			
	            		String username = sp.getString("username", "");
	            		
	            		// The replacement is written back into actionItem.url, so a later
	            		// showActionPage for the same item finds no placeholder left.
	            		actionItem.url = actionItem.url.replace("{0}", username);
	            	}
		        	
		        	InnerWebView webview=new InnerWebView(this);
		        	webview.setLayoutParams(contParams);
		        	
		        	webview.init(BaseActivity.this,actionItem);
		        	mainView.addView(webview);
	        		break;
		        //图片查看器
		        case 11:
	        		// Starts the image viewer with no extras.
	        		Intent intent=new Intent(this,ImageViewerActivity.class);
	        		startActivity(intent);
	        		break;
	        	//启动已安装的应用
		        case 14:

		 			// The package name is params with the "&PackageID=" text removed; for params
		 			// "&PackageID=a.b" it becomes "a.b".
		 			String packageName = actionItem.params.replace("&PackageID=", "");
		 			
        		    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        		    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        		    // Lists every activity that the launcher would show.
        		    List<ResolveInfo> apps = getPackageManager().queryIntentActivities(mainIntent, 0);
        		 
        		    String activityName = "";
        		 
        		    // Takes the first launcher activity whose package matches exactly and stops
        		    // there.
        		    for (int i = 0; i < apps.size(); i++)
    		    	{
    		    		// Logs each package checked until the loop stops.
    		    		ApiClient.logDebug("CheckNewService", apps.get(i).activityInfo.packageName);

    		    		if (apps.get(i).activityInfo.packageName.equals(packageName))
        		        {
        		        	activityName = apps.get(i).activityInfo.name;
        		        	break;
        		        }
    		    	}
        		 
        		    // When no match is found, a text page is shown, bound to the htmlPageInfo
        		    // field as last set by a type 2 page in this activity, or null if none was
        		    // shown.
        		    if (activityName.equals(""))
        		    {
        		    	ContentShowView htmlView=new ContentShowView(this);
        		    	htmlView.setLayoutParams(contParams);
    		    		
    		    		htmlView.init(BaseActivity.this, actionItem, htmlPageInfo);
    		    		mainView.addView(htmlView);
					}
    		    	else
    		    	{
    		    		Intent it = new Intent();
    		    		// Starts the matched activity by explicit package and class name.
    		    		it.setClassName(packageName, activityName);
    		    		
    		    		startActivity(it);
					}
		        	break;
		        case 15:
		        	//待支付列表
		        	Intent startIntent = new Intent(BaseActivity.this, PaylistActivity.class);
	            	// The pending-payment screen receives the ActionItem under the "ActionItem"
	            	// key.
	            	Bundle mBundle = new Bundle();
	            	mBundle.putSerializable("ActionItem", actionItem);
	            	startIntent.putExtras(mBundle);
	            	startActivity(startIntent);
		        	break;
		        	
		        //拨打电话	
		        case 100:
            		// ACTION_DIAL opens the dialer with the number filled in and does not place
            		// the call itself.
            		Uri uri = Uri.parse("tel:" + actionItem.url);
	    	        Intent intent3 = new Intent(Intent.ACTION_DIAL,uri);
	    	        startActivity(intent3);
	        		break;
		        //浏览器打开	
		        case 101:
		        case 102:
		        	// Types 101 and 102 both open the URL with whichever app handles ACTION_VIEW
		        	// for it.
		        	Intent intent2 = new Intent(Intent.ACTION_VIEW);
	    	        intent2.setData(Uri.parse(actionItem.url));
	    	        startActivity(intent2);
	        		break;
		        case 103://二维码扫描 	
	            	// The scanner activity is started with the ActionItem under the "ActionItem"
	            	// key.
	            	Intent startIntent2 = new Intent(BaseActivity.this, CaptureActivity.class);
	            	Bundle mBundle2 = new Bundle();
	            	mBundle2.putSerializable("ActionItem", actionItem);
	            	startIntent2.putExtras(mBundle2);
	            	startActivity(startIntent2);
	        		break;
	        	//分享
		        case 104:
		        case 105:
		        	// The prompt appears only when wxApi exists and reports its app as missing;
		        	// when wxApi is null the share runs anyway.
		        	if(MyApplication.wxApi != null && !MyApplication.wxApi.isWXAppInstalled())
	        		{
		        	new AlertDialog.Builder(this)
			            .setIcon(R.drawable.icon32x32)
			            .setTitle(R.string.prompt)
			            .setMessage(getString(R.string.msg_share_installwx))
			            .setNegativeButton(R.string.close, new EmptyDialogClickListener(this))
			            .show();	        		
	            	break ;
	        		}
		        	
		        	// The last argument is true for type 105 and false for 104; it is the only
		        	// difference between the two share types here.
		        	ShareTask share = new ShareTask(actionItem.imageUrl, actionItem.url, actionItem.summary, actionItem.title, actionItem.type == 105);
	        		share.execute();
		        	break; 	
		            
		        case 200001:
		        	//我的
		        	WeShopLoginView weShopLoginView = new WeShopLoginView(this);
		        	// The login view ignores isReload and is built the same way on both paths.
		        	weShopLoginView.setLayoutParams(contParams);
	
	        		weShopLoginView.bind(BaseActivity.this);
	            	mainView.addView(weShopLoginView);
		        	break; 
		        case 200002:
		        	//我的
		        	PictureWallData pictures = (PictureWallData)getIntent().getSerializableExtra("Pictures");
		        	// Pictures come from the "Pictures" extra whether or not isReload is set.
		        	WeShopPictureWallView weShopPictureWallView = new WeShopPictureWallView(this);
		        	weShopPictureWallView.setLayoutParams(contParams);
	
		        	weShopPictureWallView.bindPictures(BaseActivity.this, pictures);
	            	mainView.addView(weShopPictureWallView);
		        	break;
		        	
		        case 200003://支付完成
		        	
		        	// toUID defaults to -1 and buyok to false when the intent lacks them.
		        	long toUID = getIntent().getLongExtra("toUID", -1);
		        	boolean isBuyOK = getIntent().getBooleanExtra("buyok", false);
		        	
		        	WeShopFinishView weShopFinishView = new WeShopFinishView(this);
		        	weShopFinishView.setLayoutParams(contParams);
	
		        	weShopFinishView.bind(BaseActivity.this, toUID, isBuyOK);
		        	mainView.addView(weShopFinishView);
		        	
		        	break;
		        case 200004:
		        	// The same "ReceiverInfo" key holds a ReceiverInfo here and in 211/213, but an
		        	// AddressListResult for type 210.
		        	ReceiverInfo receiverInfo = (ReceiverInfo)getIntent().getSerializableExtra("ReceiverInfo");
	
		        	WeShopReceiverAddressDetailView detailView= new WeShopReceiverAddressDetailView(this);
		    		detailView.setLayoutParams(contParams);
	
		    		detailView.bind(BaseActivity.this, receiverInfo);
		    		mainView.addView(detailView);
	        		break;
	        		
		        case 200005:
		        {
		        	// Reads through getExtras(), which is null when the intent carries no extras
		        	// at all.
		        	CityListInfo cityListInfo= (CityListInfo)getIntent().getExtras().getSerializable("cityListInfo");
		        	int level=getIntent().getIntExtra("level", 0);
		        	ArrayList listCityInfo=getIntent().getParcelableArrayListExtra("preCity");
		        	
		        	// A missing "preCity" list becomes an empty list, so the view always receives
		        	// a list.
		        	if (listCityInfo == null)
		        	{
		        		listCityInfo = new ArrayList();
					}
		        	
		        	WeShopSelectCityView cityView= new WeShopSelectCityView(this);
		        	cityView.setLayoutParams(contParams);
	
		        	cityView.bind(BaseActivity.this, cityListInfo, level, listCityInfo);
		        	mainView.addView(cityView);
	        		break;
		        }
	        	
	        	////////////////////////////////////
	        	//微相册
		        case 200006:
		        {
		        	// Only the first show builds the cover view; a reload leaves the container
		        	// empty.
		        	if (!isReload)
		        	{
		        		ArrayList listSelectPic = getIntent().getParcelableArrayListExtra("SelectedPics");

			        	WeShopAlbumCoverView WeshopCoverView = new WeShopAlbumCoverView(BaseActivity.this);
			        	//我的
				    	WeshopCoverView.setLayoutParams(contParams);
			
				    	WeshopCoverView.bind(BaseActivity.this, listSelectPic);
			        	mainView.addView(WeshopCoverView);
					}
		        	
		        	break;
		        }
		        	
		        case 200007:
		        {
		        	// Same as 200006: the album view is built only when not reloading.
		        	if (!isReload)
		        	{
		        		AlbumInfo coverInfo = (AlbumInfo)getIntent().getSerializableExtra("CoverInfo");
		        		ArrayList listSelectPic = getIntent().getParcelableArrayListExtra("SelectedPics");
		        		
			        	WeShopAlbumView WeshopCoverView = new WeShopAlbumView(BaseActivity.this);
			        	//我的
				    	WeshopCoverView.setLayoutParams(contParams);
			
				    	WeshopCoverView.bind(BaseActivity.this, coverInfo, listSelectPic);
			        	mainView.addView(WeshopCoverView);
					}
		        	
		        	break;
		        }
		        
		        case 200008:
		        	if (!isReload)
		        	{
		        		// First show binds the "WsOrderCartConfirmInfo" extra; reload calls
		        		// WsOrderCartConfirmTask.
		        		ConfirmOrderInfo confirmOrderInfo = (ConfirmOrderInfo)getIntent().getSerializableExtra("WsOrderCartConfirmInfo");

		        		WeShopOrderCartView weShopOrderCartView = new WeShopOrderCartView(this);
		        		weShopOrderCartView.setLayoutParams(contParams);
		        		
		        		weShopOrderCartView.bind(BaseActivity.this, confirmOrderInfo);
		        		mainView.addView(weShopOrderCartView);
					}
		        	else
		        	{
		        		new WsOrderCartConfirmTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}
		        	break;
		        	
	        	/////////////////////////////////////////
	        	
		        case 210:
		        {
		        	//列表
		        	if (!isReload)
		        	{
		        		// Under type 210 the "ReceiverInfo" extra is cast to AddressListResult,
		        		// unlike types 200004, 211 and 213.
		        		AddressListResult receiverAddress = (AddressListResult)getIntent().getSerializableExtra("ReceiverInfo");

		        		WeShopReceiverAddressMgtView weShopReceiverAddressMgtView = new WeShopReceiverAddressMgtView(this);
		        		weShopReceiverAddressMgtView.setLayoutParams(contParams);
		        		
		        		weShopReceiverAddressMgtView.bind(BaseActivity.this, receiverAddress);
		        		mainView.addView(weShopReceiverAddressMgtView);
					}
		        	else
		        	{
		        		new ReceiverLoadTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();	
					}
		        	
	        		break;
		        }
		        
		        case 211://增加收获地址	
		        case 213://修改收获地址
		        	// Add (211) and edit (213) share one view; IsModify and IsFirst default to
		        	// false, and a reload shows nothing.
		        	if (!isReload)
		        	{
		        		boolean isModify = getIntent().getBooleanExtra("IsModify", false);
		        		boolean isCanSetDefault = getIntent().getBooleanExtra("IsFirst", false);
		        		ReceiverInfo receiverAddress = (ReceiverInfo)getIntent().getSerializableExtra("ReceiverInfo");

		        		WeShopReceiverAddressAddView weShopReceiverAddressAddView = new WeShopReceiverAddressAddView(this);
		        		weShopReceiverAddressAddView.setLayoutParams(contParams);
		        		
		        		weShopReceiverAddressAddView.bind(BaseActivity.this, isModify, isCanSetDefault, receiverAddress);
		        		mainView.addView(weShopReceiverAddressAddView);
		        		
					}
		        	break;
		        	
		        case 220:
		        case 222:
		        	if (!isReload)
		        	{
			        	// Types 220 and 222 share the comment list view and, on reload,
			        	// CommentLoadTask.
			        	CommentListResponse commentListInfo = (CommentListResponse)getIntent().getSerializableExtra("Comment");
	
			            WeShopCommentListView weShopCommentListView = new WeShopCommentListView(this);
			            weShopCommentListView.setLayoutParams(contParams);
			            
			            weShopCommentListView.bind(BaseActivity.this, actionItem, commentListInfo);
			            mainView.addView(weShopCommentListView);
					}
		        	else
		        	{
		            	new CommentLoadTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}
		        	
		        	break;
		        	//提交订单	
		        case 230:
		        	// First show binds the "WsOrderInfo" group; reload calls OrderSubmitTask.
		        	if (!isReload)
		        	{
			        	OrderGroup orderGroupInfo = (OrderGroup)getIntent().getSerializableExtra("WsOrderInfo");

			            WeShopOrderSubmitView weShopOrderSubmitView = new WeShopOrderSubmitView(this);
			            weShopOrderSubmitView.setLayoutParams(contParams);
			            
			            weShopOrderSubmitView.bind(BaseActivity.this, orderGroupInfo);
			            mainView.addView(weShopOrderSubmitView);
					}
		        	else
		        	{
		            	new OrderSubmitTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}

	        		break;
		        	
		      //订单详情	
		        case 238:
		        	// First show binds "OrderDetailInfo"; reload calls OrderDetailLoadTask.
		        	if (!isReload)
		        	{
		        		OrderDetail orderDetail = (OrderDetail)getIntent().getSerializableExtra("OrderDetailInfo");
		        		WeShopOrderDetailPage weShopOrderDetailPage = new WeShopOrderDetailPage(this);
		        		weShopOrderDetailPage.setLayoutParams(contParams);
		                
		        		weShopOrderDetailPage.bind(BaseActivity.this, orderDetail);
		        		mainView.addView(weShopOrderDetailPage);
					}
		        	else
		        	{
		            	new OrderDetailLoadTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}
	        		break;
		       //订单列表
		        case 232:
		        	if (!isReload)
		        	{
			        	// All three values come from the intent; "hintStr" and "ActionParam" are
			        	// cast to String.
			        	OrderInfo orderInfo = (OrderInfo)getIntent().getSerializableExtra("Order");
			        	String displayStr = (String)getIntent().getSerializableExtra("hintStr");
			        	String orderStatus = (String)getIntent().getSerializableExtra("ActionParam");
			            WeShopMyOrderView weShopMyOrderView = new WeShopMyOrderView(this);
			            weShopMyOrderView.setLayoutParams(contParams);
			            
			            weShopMyOrderView.bind(BaseActivity.this, orderInfo, displayStr, orderStatus);
			            mainView.addView(weShopMyOrderView);
					}
		        	else
		        	{
		            	new MyOrderLoadTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}
	        		break;
		        	
		            // 提交评价	
		        case 234:
		        	// The evaluation view receives actionItem.params as its own argument; a reload
		        	// shows nothing.
		        	if (!isReload)
		        	{
		        		WeShopEvaluationView weShopEvaluationView = new WeShopEvaluationView(this);
		        		weShopEvaluationView.setLayoutParams(contParams);
		        		
		        		weShopEvaluationView.bind(BaseActivity.this, actionItem, actionItem.params);
		        		mainView.addView(weShopEvaluationView);
					}
		        	break;
		        	//物流信息列表
		        case 233:
		        	// First show binds "LogisticInfo"; reload calls LogisticLoadTask.
		        	if (!isReload)
		        	{
		        		LogisticInfo logisticInfo = (LogisticInfo)getIntent().getSerializableExtra("LogisticInfo");

		        		WeShopLogisticView weShopLogisticView = new WeShopLogisticView(this);
		        		weShopLogisticView.setLayoutParams(contParams);
		        		
		        		weShopLogisticView.bind(BaseActivity.this, logisticInfo);
		        		mainView.addView(weShopLogisticView);
					}
		        	else
		        	{
		            	new LogisticLoadTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}
	        		break;
	        		
		        case 240:
		        case 244:
		        case 245:
		        	// Types 240, 244 and 245 share the message history view and task.
		        	if (!isReload)
		        	{
			        	MessageHistoryResult messageListInfo = (MessageHistoryResult)getIntent().getSerializableExtra("Message");

			        	WeShopMessageHistroyListView weShopListView = new WeShopMessageHistroyListView(this);
			        	weShopListView.setLayoutParams(contParams);
			            
			            weShopListView.bind(BaseActivity.this, messageListInfo, actionItem);
			            mainView.addView(weShopListView);
					}
		        	else
		        	{
		        		new MessageHistoryTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}
	        		break;
		        	
		        case 241:
		        	// First show binds "LastMsgItemInfo"; reload calls LastMessageTask.
		        	if (!isReload)
		        	{
			        	LastMessageInfo lastMessageListInfo = (LastMessageInfo)getIntent().getSerializableExtra("LastMsgItemInfo");

			        	WeShopMessageLastListView weShopListView = new WeShopMessageLastListView(this);
			        	weShopListView.setLayoutParams(contParams);
			            
			            weShopListView.bind(BaseActivity.this, lastMessageListInfo);
			            mainView.addView(weShopListView);
					}
		        	else
		        	{
		        		new LastMessageTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}
	        		break;
	        	
	        	//购物车	
		        case 250:
		        	// First show binds "ShopCartListInfo"; reload calls ShopCartLoadTask.
		        	if (!isReload)
		        	{
			        	CartResult shopCartInfo = (CartResult)getIntent().getSerializableExtra("ShopCartListInfo");

			        	WeShopCartView weShopCartView = new WeShopCartView(this);
			        	weShopCartView.setLayoutParams(contParams);
			            
			        	weShopCartView.bind(BaseActivity.this, shopCartInfo);
			            mainView.addView(weShopCartView);
					}
		        	else
		        	{
		            	new ShopCartLoadTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}
	        		break;
		        	
		        case 260:
		        	if (!isReload)
		        	{
		        		// "UserInfo" holds a UserInfo2 here, separate from the static userInfo
		        		// field; "PlusParams" is cast to String.
		        		UserInfo2 userInfo = (UserInfo2)getIntent().getSerializableExtra("UserInfo");
		        		String plusInfo = (String)getIntent().getSerializableExtra("PlusParams");

		        		WeShopUserInfoView weShopUserInfoView = new WeShopUserInfoView(this);
		        		weShopUserInfoView.setLayoutParams(contParams);
		        		
		        		weShopUserInfoView.bind(BaseActivity.this, userInfo, plusInfo);
		        		mainView.addView(weShopUserInfoView);
					}
		        	else
		        	{
		        		new UserInfoLoadTask(BaseActivity.this, actionItem, null, -1, innerItem, mainView, contParams).execute();	
		        	}
		        	
	        		break;
		        case 261:
		        	// Writes the listInfo field like type 1 does, and reloads through the same
		        	// ListPageLoadTask.
		        	if (!isReload)
		        	{
			        	listInfo = (GalleryState)getIntent().getSerializableExtra("ListInfo");

			        	CListView cListView = new CListView(this);
			        	cListView.setLayoutParams(contParams);
			            
			        	cListView.bind(BaseActivity.this, actionItem, listInfo);
		        		mainView.addView(cListView);
					}
		        	else
		        	{
		        		new ListPageLoadTask(BaseActivity.this, actionItem, null, -1, innerItem, mainView, contParams).execute();
					}
	        		break;
	        		
		        case 262:
		        	// First show binds "FriendDynamicList"; reload calls FriendDynamicTask.
		        	if (!isReload)
		        	{
			        	FriendDynamicInfo friendDynamicInfo = (FriendDynamicInfo)getIntent().getSerializableExtra("FriendDynamicList");

			        	WeShopFriendDynamicView weShopFriendDynamicView = new WeShopFriendDynamicView(this);
			        	weShopFriendDynamicView.setLayoutParams(contParams);
			            
			        	weShopFriendDynamicView.bind(BaseActivity.this, friendDynamicInfo);
		        		mainView.addView(weShopFriendDynamicView);
					}
		        	else
		        	{
		        		new FriendDynamicTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}
	        		break;
	        		
		        case 200009:
		        	//个人中心	
		        	if (!isReload)
		        	{
			        	// The personal center data comes from the "HomePage" extra.
			        	ApiResponse2 personalCenterInfo = (ApiResponse2)getIntent().getSerializableExtra("HomePage");
	
			            WeShopPersonalCenterView weShopPersonalCenterView = new WeShopPersonalCenterView(this);
			            weShopPersonalCenterView.setLayoutParams(contParams);
			            
			            weShopPersonalCenterView.bind(BaseActivity.this, actionItem, personalCenterInfo);
			            mainView.addView(weShopPersonalCenterView);	
					}
		        	else
		        	{
		            	new PersonalCenterTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
					}
		        	
	        		break;

	        		/////////////////商城////////////////////////////
		        case 200010:
		        	if (!isReload)
		        	{
		        		// First show binds "ShopHomeIndex"; reload calls ShopHomeTask.
		        		ShopHomeIndexInfo shopHomeIndex = (ShopHomeIndexInfo)getIntent().getSerializableExtra("ShopHomeIndex");
		        		WeShopShopHomeView shopHome = new WeShopShopHomeView(this);
		        		shopHome.setLayoutParams(contParams);
		        	
		        		shopHome.bind(BaseActivity.this, actionItem, shopHomeIndex);
		        		mainView.addView(shopHome);
					}
		        	else
		        	{	
		            	new ShopHomeTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
    				}
		    		break;
		    		
	        	//商品详情
		        case 202:
		        	if (!isReload)
		        	{
		        		// Stored in the shopItemInfo field before binding.
		        		shopItemInfo = (DetailModel)getIntent().getSerializableExtra("WeShopItemInfo");
		        		WeShopDetailPageView PageView = new WeShopDetailPageView(this);
		        		PageView.setLayoutParams(contParams);
		        	
		        		PageView.bind(BaseActivity.this, actionItem, shopItemInfo);
		        		mainView.addView(PageView);
					}
		        	else
		        	{	
		            	new ItemDetailTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
    				}
		    		break;
		    	//商品下列商品列表
		        case 203:
		        	if (!isReload)
		        	{
		        	// This local listInfo shadows the field, so type 203 leaves the field
		        	// unchanged.
		        	GalleryState listInfo = (GalleryState)getIntent().getSerializableExtra("ListInfo");
	
		        	CListView cListView = new CListView(this);
		        	cListView.setLayoutParams(contParams);
		            
		        	cListView.bind(BaseActivity.this, actionItem, listInfo);
	        		mainView.addView(cListView);
					}
		        	else
		        	{	
		            	// Reloads through ListLoadTask, unlike types 1 and 261, which use
		            	// ListPageLoadTask.
		            	new ListLoadTask(BaseActivity.this, actionItem, -1, innerItem, mainView, contParams).execute();
    				}
		    		break;	
		        // An unknown type adds nothing, so the container stays empty.
		        default:
		              break;
		    }
        }	   
    }
    
    //分类
    public final void showTitledList(String title, ArrayList<ActionItem> items) {
        // A null title keeps the current header text; a non-null one is parsed as HTML.
        if (title != null) {
            titleView.setText(Html.fromHtml(title)); 
        }

        // This menu is given no reload listener, unlike showListInfo and showHtmlInfo.
        menuBar.setlistAdapter(this, items, null);
    }
    
    //列表
    public final void showListInfo(GalleryState listInfo)
    {
        // Passes whatever reloadListener holds at the moment of the call, so a page must call
        // setOnReloadListener before this for the menu to receive it.
        titleView.setText(Html.fromHtml(listInfo.title));
        menuBar.setlistAdapter(this, listInfo.menuItems, reloadListener);
    }
    
    //文本
    public final void showHtmlInfo(ContentData htmlInfo)
    {
     // Same as showListInfo, for text pages: HTML title plus menu items with the current
     // reloadListener.
     titleView.setText(Html.fromHtml(htmlInfo.title));
     menuBar.setlistAdapter(this, htmlInfo.menuItems, reloadListener);
    }
    
    /** What the menu's "refresh" row runs: the reload of the page shown. */
    private ShowCallback reloadListener;
    
    /**
     * Each setOn... method here keeps one listener, and a later call replaces the earlier one.
     */
    public final void setOnReloadListener(ShowCallback listener) {
    	reloadListener = listener;
    }
    
    /**
     * Lets a page add its own state to the bundle.
     */
    private SaveInstanceListener saveListener;
    
    public final void setOnSaveListener(SaveInstanceListener listener) {
    	saveListener = listener; 
    }  
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// The page's state goes in before super, so it is in the same bundle the platform saves.
    	if (saveListener != null) {
    		saveListener.onSaveInstanceState(outState); 
    	}
    	super.onSaveInstanceState(outState);
    }
    
    private RestoreInstanceListener restoreListener;
    
    public final void setOnRestoreListener(RestoreInstanceListener listener) {
    	restoreListener = listener; 
    }  
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	// The restored bundle is handed to the restore listener through its onSaveInstanceState
    	// method, before super restores the views.
    	if (restoreListener != null) {
    		restoreListener.onSaveInstanceState(savedInstanceState);
    	}    	
    	super.onRestoreInstanceState(savedInstanceState);
    }
    
    private MapPauseListener pauseListener;
    
    public final void setOnPauseListener(MapPauseListener listener) {
    	pauseListener = listener; 
    }
    
    @Override 
    protected void onPause() { 
    	// super runs first, then the page's pause hook, then the analytics session stop.
    	super.onPause();
    	if (pauseListener != null) {
    		pauseListener.onPause();
		}
    	// The AnalyticsType string picks the analytics backend: "1" uses NdAnalytics and "2" uses
    	// ApiClient; any other value makes no session call.
    	if (getString(R.string.AnalyticsType).equals("1"))
    	{
    		NdAnalytics.onStopSession(BaseActivity.this);		
		}
    	else if (getString(R.string.AnalyticsType).equals("2"))
    	{
    		ApiClient.stopSession(BaseActivity.this);	
    	}
    } 
    
    private ResumeListener resumeListener;
    public final void setOnResumeListener(ResumeListener listener) {
    	resumeListener = listener; 
    }
    
    @Override 
    protected void onResume() { 
    	super.onResume();
    	// The page's resume hook runs before the analytics session starts, the reverse of onPause.
    	if (resumeListener!=null) {
    		resumeListener.onResume();
		}
    	if (getString(R.string.AnalyticsType).equals("1"))
    	{
    		NdAnalytics.onStartSession(BaseActivity.this);		
		}
    	else if (getString(R.string.AnalyticsType).equals("2"))
    	{
    		ApiClient.startSession(BaseActivity.this);	
    	}
    }
    
    private StopListener stopListener;
    public final void setOnStopListener(StopListener listener) {
    	stopListener = listener; 
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	// Runs the page's stop hook after super.
    	if (stopListener!=null) {
    		stopListener.onStop();
		}
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    }
    
    private DestroyListener destroyListener;
    
    public final void setOnDestroyListener(DestroyListener listener) {
        destroyListener = listener;
    }
    
    @Override
    protected void onDestroy() 
    {
    	// Unregisters from the application and releases the ActionManager, then runs the page's
    	// destroy hook and finally the cancel hook.
    	super.onDestroy();	
    	MyApplication.instance.removeActivity(this);
    	actionManager.release();
      
    	if (destroyListener != null) {
    		destroyListener.onDestroy();
    	}
    	// Lets the page stop its running tasks when the activity goes away.
    	if (cancelListener != null) {
    		cancelListener.invoke();
    	}

    }
    
    /** Runs a page's loader, such as the item page's cart count and comments. */
    public final void startTask(RefreshCallback task) {
    	// Runs the refresh at once on the calling thread; it is not queued.
    	task.onRefresh();
    }

    /**
     * Set through setCancelListener and invoked last in onDestroy.
     */
    private ActionCallback cancelListener;

    /** The logged-in user, as the user page last loaded it. */
    public static UserInfo userInfo = new UserInfo();

    /** Cancels the page's running tasks when the page is destroyed. */
    public final void setCancelListener(ActionCallback listener) {
    	cancelListener = listener;
    }

    /** Reports a page visit to the server's visit URL, if the page has one. */
    public final void reportVisit(String visitUrl, Object unused) {
    	// A null or empty URL sends nothing; otherwise PageReportTask gets the URL and 0. The
    	// second argument is not read.
    	if (visitUrl != null && !visitUrl.equals("")) {
    		new PageReportTask(this, visitUrl, 0).execute();
    	}
    }

    //menu
    private CreateOptionsMenuListener createMenuListener;
    
    public final void setOnCreateMenuListener(CreateOptionsMenuListener listener) {
        createMenuListener = listener;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// The page's menu hook runs before super, and the result of super is returned.
    	if (createMenuListener != null) {
    		createMenuListener.onCreateOptionsMenu(menu);
		}
    	
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Run by onActivityResult when request 60234 returns result code 2.
     */
    private ResultListener resultListener;
    public final void setOnResultListener(ResultListener listener)
    {
    	resultListener = listener; 
    }
    
    /**
     * Public and not read anywhere in this class; pages set and read it.
     */
    public OrderViewHolder dispatchListener;
    public final void setOnDispatchListener(OrderViewHolder listener)
    {
    	dispatchListener = listener; 
    }
    
    //subactivity返回事件
    private ActivityResultListener activityResultListener;
    public final void setOnActivityResultListener(ActivityResultListener listener)
    {
    	activityResultListener = listener;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// 扫描结果: 网址在内嵌网页中打开，其他文字显示出来
    	if (resultCode == RESULT_OK && data != null && data.getStringExtra("SCAN_RESULT") != null)
    	{
    		String text = data.getStringExtra("SCAN_RESULT");
    		if (text.startsWith("http://") || text.startsWith("https://"))
    			Navigator.openPage(this, getString(R.string.app_name), text);
    		else
    			Navigator.showMessage(this, text, null);
    	}
    	
        // Only request code 60234 gets built-in handling; every result still reaches
        // activityResultListener afterwards.
        switch (requestCode)
        {
	        case 60234:
	        	// Result 1 closes this activity; 2 runs resultListener; 6 returns result 2 to this
	        	// activity's caller and closes; 100 closes; 101 shows the bind error prompt.
	        	if (resultCode == 1) {
	        		finish();
	        	}
	        	else if (resultCode == 2) {
	        		
	        		if (resultListener!=null) {
	        			resultListener.onResult();
	        		}

	        	}
	        	else if (resultCode == 6) {
	        		
	        		setResult(2);
	        		finish();
	        	}
	        	else if (resultCode == 7) {
	        		// Result 7 brings the existing main activity to the front, clearing what sits
	        		// above it, without recreating it if it is already on top.
	        		Intent intent = new Intent(this, main.class);
		    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    		startActivity(intent);
		    	}
	        	else if (resultCode == 8) {
	        		// Result 8 clears back to main and adds "RELOAD"; without SINGLE_TOP the main
	        		// activity is recreated and sees the extra.
	        		Intent intent = new Intent(this, main.class);
		    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		intent.putExtra("RELOAD", true);
		    		startActivity(intent);
		    	}
	        	else if (resultCode == 100) {
	        		
	        		finish();
		    	}
	        	else if (resultCode == 101) {
	        		
	        		new AlertDialog.Builder(BaseActivity.this)
	 	            .setIcon(R.drawable.icon32x32)
	 	            .setTitle(R.string.prompt)
	 	            .setMessage(R.string.binderror)
	 	            .setNeutralButton(R.string.close, new DialogDismissListener(this))
	 	            .show();
		    	}
	        	break;
        }
        
        // Runs even when the branch above called finish, because finish does not stop this method.
        if (activityResultListener != null) {
        	activityResultListener.onActivityResult(requestCode, resultCode, data);
		}
    }
    
    public final void refreshMenuBar()
    {
    	// Lets pages redraw the menu bar, as selectSubTab does before each page change.
    	menuBar.refresh();
    }
    
    private KeyDownListener keyDownListener ;
    public final void setOnKeyDownListener(KeyDownListener listener)
    {
    	keyDownListener = listener;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// The check applies to the first back key event only; held-key repeats skip it.
    	if (keyCode == KeyEvent.KEYCODE_BACK &&  event.getRepeatCount() == 0)
		{
    		RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
			
			// While the frame is off its resting margin of 0, back is consumed here and goes to
			// neither the page nor super.
			if (contentParams.leftMargin != 0)//主界面不在边界
			{
				if (contentParams.leftMargin > 0)//侧边栏打开
				{
					// Only an open frame (positive margin) is animated back; the task gets the
					// full panel width and -30, whatever the current margin.
					int targetLength = leftLayout.getLayoutParams().width;
					//关闭侧边栏
					new ProgressTask(this).execute(targetLength, -30);
				}
				
	    		return true;
			}
		}

    	// Every key not consumed above is shown to the page first and then passed on to super.
    	if (keyDownListener != null)
	    {
    		keyDownListener.onKeyDown(keyCode);
	    }
		
		return super.onKeyDown(keyCode, event);	
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
    	// Records the view that received the event.
    	lastTouchView = view;
    	
    	// The release handling runs only if this gesture actually dragged and scrolling is not
    	// locked.
    	if (MotionEvent.ACTION_UP == event.getAction() && scrolled && !scrollLocked)
    	{
    		RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
        	
        	// Release handling acts only when the frame has been pulled right; a release at a
        	// margin of 0 or less does nothing here.
        	if (contentParams.leftMargin > 0 && !scrollLocked)
        	{
        		// A frame pulled at least one panel width counts as a full pull; with width 200
        		// and margin 200, the task gets 0 and 30, and the activity then closes.
        		if (Math.abs(contentParams.leftMargin) >= leftLayout.getLayoutParams().width)//完全拉出
        		{
        			//推出左侧栏
        			new ProgressTask(BaseActivity.this).execute(leftLayout.getLayoutParams().width - Math.abs(contentParams.leftMargin), 30);
        			
        			// The swipe-close hook runs before finish.
        			if (swipeCloseListener != null) 
        			{
        				swipeCloseListener.action();
    		    	}
        			
        			// The activity closes right after the slide task starts.
        			finish();
				}
        		else
        		{
        			//回到原位
        			new ProgressTask(BaseActivity.this).execute(Math.abs(contentParams.leftMargin), -30);
				}
        	}
    	}

    	// Every event, including the release handled above, goes on to the gesture detector, whose
    	// onDown resets the drag state for the next press.
    	return gestureDetector.onTouchEvent(event);
    }


	@Override
	public boolean onDown(MotionEvent arg0)
	{	
		// Each press starts a new gesture: nothing has moved yet and the step is cleared.
		scrolled = false;
	    scrollOffset = 0;
	    scrollDirection = 0;
		
		RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
		
		// The frame's margin at the press fixes the direction onScroll allows: 1 when it is open,
		// -1 when its margin is negative, 0 at rest.
		if (contentParams.leftMargin > 0)//侧边栏打开
		{
			scrollDirection = 1;
			
		}
		else if (contentParams.leftMargin < 0) //侧边栏关闭
		{
			scrollDirection = -1;	
		}

		// Returning true on the press lets this view receive the rest of the gesture, so onScroll
		// is called for the later moves.
		return true;
	}
	
	//用户手指放下并快速滑动
	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3)
	{
		// Flings are not handled; a fast swipe slides the frame only through the onScroll steps
		// before it.
		return false;
	}
	
	//用户长按
	@Override
	public void onLongPress(MotionEvent arg0)
	{
		
	}
	
	//scroll是用户手指放在屏幕上移动
	//e1：第1个ACTION_DOWN MotionEvent 
	//e2：最后一个ACTION_MOVE MotionEvent 
	//distanceX：滚动的格数 
	//distanceY：滚动的格数 
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		// A locked scroll leaves scrolled false, so the release in onTouch also does nothing.
		if (scrollLocked) {
			return false;
		}
		
		// Set before the size check, so even an ignored oversized step makes the release handling
		// in onTouch run.
		scrolled = true;
		
		RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
		RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams)leftLayout.getLayoutParams();

		//忽略超过侧边栏宽度的位移
		if (Math.abs(distanceX) > leftParams.width)
		{
			// A single step longer than the panel width is dropped without moving anything.
			return false;
		}
		
		// scrollOffset holds this event's movement only. GestureDetector reports distanceX
		// as previous x minus current x, so it is negative while the finger moves right (pulling
		// the content open) and positive while it moves left.
		scrollOffset = (int) distanceX;
		
		//手势向右滑动
		if (scrollOffset > 0)
		{
			// Finger moving left (positive step): the frame may only close back to 0. With margin
			// 50 and a step of 80, the step is cut to 50, shiftContent gets -50 and the margin
			// ends at 0; at a margin of 0 or less the step becomes 0.
			int pullLength = contentParams.leftMargin > 0 ? contentParams.leftMargin : 0;
		    
		    if (scrollOffset >= pullLength)
		    {
		    	scrollOffset = pullLength;
		    }
		}
		else if (scrollOffset < 0)//手势向左滑动
		{
			// Finger moving right (negative step): with a negative margin, pullLength stays 0 and
			// the step is cut to 0, so nothing moves.
			int pullLength = 0;
			
			if (contentParams.leftMargin >= 0)
			{
				// A gesture that began at a negative margin may not open the panel, even after the
				// margin has reached 0.
				if (scrollDirection < 0)
				{
					return false;	
				}
				
				// Room left to open: with width 200, margin 150 and a step of -80, pullLength is
				// 50, the step becomes -50, and shiftContent gets +50, bringing the margin to 200.
				pullLength = leftParams.width - Math.abs(contentParams.leftMargin);
			}
			
		    if (scrollOffset <= -pullLength)
		    {
		    	scrollOffset = -pullLength;
		    }
		}
    
		// The step is negated because a negative distanceX means the frame should move right.
		if (scrollOffset != 0)
		{
			shiftContent(-scrollOffset);
		}
		
		// Returning false leaves the scroll unconsumed for the gesture detector's caller.
		return false;
	}
	
	@Override
	public void onShowPress(MotionEvent arg0)
	{
		
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent arg0)
	{
		// Taps are reported as handled.
		return true;
	}
	
	/**
	 * Moves the frame and the side panel by the same distance, keeping the panel's margin one
	 * panel width to the left of the frame's. With width 200, +120 moves the frame from 0 to 120
	 * and the panel from -200 to -80.
	 */
	private void shiftContent(int distance)
	{
		RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();

		// The left margin grows by distance while the right margin shrinks by the same amount, so
		// the fixed-width frame shifts sideways.
		contentParams.leftMargin += distance;
		
		contentParams.rightMargin -= distance;
		mainLayout.setLayoutParams(contentParams);
		
		RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams)leftLayout.getLayoutParams();
		// The panel moves by the same distance so its right edge stays against the frame's left
		// edge.
		leftParams.leftMargin += distance;
		
		leftLayout.setLayoutParams(leftParams);
	}
	
	/**
	 * Run in onTouch when a release counts as a full pull, just before the activity finishes.
	 */
	private SwipeCloseListener swipeCloseListener ;
	public final void setOnSwipeCloseListener(SwipeCloseListener listener)
    {
		swipeCloseListener = listener;
    }
}
