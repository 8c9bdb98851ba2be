/*
 * Builds a page of modules from a ModulePageInfo. bindPage first fills in default style codes for
 * any zero-valued module settings, then creates one view per entry according to its type code,
 * appends it to this layout in list order, and attaches adapters, image loads and click listeners.
 * resolveColor turns a background style code into a background on the module view and returns a
 * matching foreground color from the page style, so bindPage must set pageStyle before any call to
 * it. The static accessors pass private state such as flags, the counter, the bitmaps and the
 * image loader to helper classes that receive this layout. A roller module drives a Timer and a
 * FlipPageHandler kept in handler; the timer is cancelled on detach or when a later roller
 * replaces it.
 */
package org.peldevik.client2791147.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionManager;
import unnamed.AutoFlipTask;
import unnamed.AutoScrollTask;
import unnamed.AutoSpinTask;
import unnamed.ChannelClickListener;
import unnamed.ChannelInfo;
import unnamed.DisplayUtil;
import unnamed.FeedAdapter;
import unnamed.FlipPageHandler;
import unnamed.ModuleGridItemClickListener;
import unnamed.GalleryModuleView;
import unnamed.SpinnerSelectionListener;
import unnamed.GridModuleLayout;
import unnamed.ImageModuleLayout;
import unnamed.ImageModuleView;
import unnamed.ApiClient;
import unnamed.ItemGalleryAdapter;
import unnamed.ListModuleView2;
import unnamed.ListModuleLayout;
import unnamed.ListModuleView;
import unnamed.ModuleConfig;
import unnamed.ModuleDetailClickListener;
import unnamed.ModuleEntry;
import unnamed.ModuleGalleryLayout;
import unnamed.ModuleItemAdapter;
import unnamed.ModuleLinkClickListener;
import unnamed.ModuleListAdapter;
import unnamed.ModuleListItemClickListener;
import unnamed.ModuleButtonClickListener;
import unnamed.ModuleMoreClickListener;
import unnamed.ModuleOpenClickListener;
import unnamed.ModulePageInfo;
import unnamed.PageStyle;
import unnamed.RollerItemAdapter;
import unnamed.RollerModuleView;
import unnamed.SearchClickListener;
import unnamed.SearchModuleView;
import unnamed.StyledTextModuleView;
import unnamed.TextModuleItemView;
import unnamed.TextModuleView;
import unnamed.TouchDispatchListener;
import unnamed.ViewModuleLayout;

/**
 * 存放模块的容器
 */
@SuppressLint("NewApi")
public class ModulePageLayout extends LinearLayout {
	/**
	 * Read together with doneFlags by index in hasUnfinishedItems, so both lists hold Boolean
	 * values and doneFlags needs an entry at every index where flags holds true.
	 */
	private ArrayList flags = new ArrayList();
	private ArrayList doneFlags = new ArrayList();
	/**
	 * Shared counter that helpers read, advance and reset only through the static accessors at the
	 * end of the class.
	 */
	private int counter = 0;
	private Context context;
	private DisplayMetrics displayMetrics;
	// 组件的宽度，等于屏幕宽度
	private int screenWidth;
	private ActionManager imageLoader;
	// 页面风格
	private PageStyle pageStyle;
	// 图片正在加载时显示的图片
	private Bitmap loadingBitmap;
	// 默认图片
	private Bitmap placeholderBitmap;
	/**
	 * Replaced by a FlipPageHandler when a roller module is bound, so code that reads this field
	 * later gets the roller's handler rather than the plain one created here.
	 */
	public Handler handler = new Handler();
	/**
	 * Only one timer is kept: each roller module cancels the previous one before it schedules its
	 * own, and onDetachedFromWindow cancels whichever is current.
	 */
	private Timer timer;
	private TimerTask timerTask;

	public ModulePageLayout(Context context) {
		super(context);
		// 初始化
		init(context);
	}

	public ModulePageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ModulePageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化方法
	 * 
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		imageLoader = new ActionManager(context);
		displayMetrics = getResources().getDisplayMetrics();
		// The width is read once here at construction and used for every module size calculation
		// that bindPage makes later.
		screenWidth = displayMetrics.widthPixels;
		loadingBitmap = DisplayUtil.drawableToBitmap(getResources().getDrawable(R.drawable.loading));
		placeholderBitmap =  DisplayUtil.drawableToBitmap(getResources().getDrawable(R.drawable.loading));
	}

	/** The roller's timer thread ends with the page. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The cancelled timer is not rescheduled if the view is attached again; only a later
		// bindPage with a roller module creates a new one.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * 绑定页面
	 * 
	 * @return 成功返回true
	 */
	@SuppressLint("HandlerLeak")
	public final boolean bindPage(ModulePageInfo pageInfo, BaseActivity baseActivity) {
		// The touch dispatch hook is installed on the activity's main view before any module is
		// parsed, so it stays in place even if binding fails part way through.
		if(baseActivity!=null){
			baseActivity.mainView.setOndispatchTouchEvent(new TouchDispatchListener(this, baseActivity));
		}
		
		// Stays false if any exception escapes the loop; views that were added before the failure
		// stay in the layout.
		boolean result = false;

		try {
			// 模块列表
			ArrayList entries = pageInfo.entries;
			// 页面风格
			pageStyle = pageInfo.style;
			
			// 循环模块列表
			for (int i = 0; i < entries.size(); i++) {
				// 当前循环到的模块
				ModuleConfig module = ((ModuleEntry) entries.get(i)).module;
				// 对模块风格进行验证，保证默认的情况下有值
				switch (((ModuleEntry) entries.get(i)).type) {
				// A default replaces a setting only when it is 0, so 0 means unset. The defaults
				// are written into the ModuleConfig objects of pageInfo, so binding the same page
				// again sees the filled-in values.
				case 1:
					if (module.backgroundStyle == 0) {
						module.backgroundStyle = 6;
					}
					if (module.alignment == 0) {
						module.alignment = 1;
					}
					if (module.marginStyle == 0) {
						module.marginStyle = 2;
					}
					break;
				// Example: a gallery module with count 0, layoutStyle 0 and backgroundStyle 0
				// leaves here with count 1, layoutStyle 5 and backgroundStyle 4.
				case 2:
				case 3:
				case 9:
				case 22:
					if (module.count == 0) {
						module.count = 1;
					}
					if (module.layoutStyle == 0) {
						module.layoutStyle = 5;
					}
					if (module.backgroundStyle == 0) {
						module.backgroundStyle = 4;
					}
					break;
				case 4:
					if (module.backgroundStyle == 0) {
						module.backgroundStyle = 4;
					}
					if (module.count == 0) {
						module.count = 4;
					}
					break;
				case 5:
					if (module.backgroundStyle == 0) {
						module.backgroundStyle = 4;
					}
					if (module.alignment == 0) {
						module.alignment = 1;
					}
					if (module.marginStyle == 0) {
						module.marginStyle = 2;
					}
					break;
				case 11:
					if (module.backgroundStyle == 0) {
						module.backgroundStyle = 6;
					}
					if (module.alignment == 0) {
						module.alignment = 1;
					}
					if (module.marginStyle == 0) {
						module.marginStyle = 2;
					}
					break;
				case 12:
					if (module.backgroundStyle == 0) {
						module.backgroundStyle = 4;
					}
					if (module.alignment == 0) {
						module.alignment = 1;
					}
					if (module.marginStyle == 0) {
						module.marginStyle = 2;
					}
					break;
				case 16:
					if (module.backgroundStyle == 0) {
						module.backgroundStyle = 3;
					}
					if (module.textStyle == 0) {
						module.textStyle = 2;
					}
					if (module.imageStyle == 0) {
						module.imageStyle = 1;
					}
					break;
				case 6:
					if (module.backgroundStyle == 0) {
						module.backgroundStyle = 3;
					}
					if (module.imageStyle == 0) {
						module.imageStyle = 2;
					}
					// When sizeMode is 4 the border is left unset, so a zero borderStyle stays 0
					// for this type.
					if (module.borderStyle == 0 && module.sizeMode != 4) {
						module.borderStyle = 2;
					}
					break;
				case 10:
					if (module.backgroundStyle == 0) {
						module.backgroundStyle = 3;
					}
					if (module.textStyle == 0) {
						module.textStyle = 2;
					}
					if (module.imageStyle == 0) {
						module.imageStyle = 1;
					}
					if (module.borderStyle == 0) {
						module.borderStyle = 2;
					}
					if (module.sizeMode == 0) {
						module.sizeMode = 3;
					}
					break;
				case 17:
					if (module.count == 0) {
						// With both defaults applied, the jigsaw layout that type 17 looks up
						// later is named moduleitem_jigsaw_3_1.
						module.count = 3;
					}
					if (module.layoutStyle == 0) {
						module.layoutStyle = 1;
					}
					if (module.marginStyle == 0) {
						module.marginStyle = 2;
					}
					break;
				}
				// 创建模块区域
				switch (((ModuleEntry) entries.get(i)).type) {
				// 进行模块处理
				case 1:
					// Types that have no case in this switch add no view. Each case checks for a
					// non-empty item list first, so a module without items adds nothing, except
					// type 8.
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						// 获取item数据
						ChannelInfo channelInfo = ((ModuleEntry) entries.get(i)).items.get(0);
						if (channelInfo != null) {
							// 创建图片模块布局
							ImageModuleLayout layout = new ImageModuleLayout(this, context);
							// Any other paddingMode leaves the image's own padding unchanged.
							switch (module.paddingMode) {
							case 0:
								layout.image.setPadding(0, 5, 0, 5);
								break;
							case 1:
								layout.image.setPadding(0, 0, 0, 0);
								break;
							case 2:
								layout.image.setPadding(0, 0, 0, 10);
								break;
							}

							layout.image.applyModule(module, pageStyle, false);

							// 设置模块背景颜色
							resolveColor(layout, module.backgroundStyle);
							this.addView(layout);
							// 排版
							switch (module.alignment) {
							case 1:
								layout.setGravity(Gravity.CENTER);
								break;
							case 2:
								layout.setGravity(Gravity.LEFT);
								break;
							case 3:
								layout.setGravity(Gravity.RIGHT);
								break;
							}
							// sizeMode 4 stretches the image to the full screen width. Other modes
							// size it from the item's own image width through
							// DisplayUtil.calcScaledSize.
							int imageWidth = 0;
							// 适屏
							if (module.sizeMode != 4) {
								imageWidth = DisplayUtil.calcScaledSize(screenWidth, channelInfo.imageWidth, true);
							} else {
								imageWidth = screenWidth;
							}
							layout.image.getLayoutParams().width = imageWidth;
							// Height keeps the source aspect ratio with integer division. For
							// example, width 480 with a 640x320 image gives 480*320/640 = 240. An
							// imageWidth of 0 leaves the layout's own height.
							if (channelInfo.imageWidth != 0)
								layout.image.getLayoutParams().height = imageWidth * channelInfo.imageHeight / channelInfo.imageWidth;
							layout.image.setScaleType(ImageView.ScaleType.FIT_XY);

							// The image is requested at the computed display width, with 0 as the
							// height argument.
							imageLoader.loadImage(context, ApiClient.buildImageUrl(context, channelInfo.imageUrl, imageWidth, 0), layout.image, loadingBitmap, imageWidth,
									0, null, 0);
							layout.image.setOnClickListener(new ModuleButtonClickListener(this, channelInfo));
						}
					}
					break;
				case 2:
				case 3:
				case 22:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ArrayList gridDatas = ((ModuleEntry) entries.get(i)).items;
						if (gridDatas != null) {
							// 创建模块窗口
							ModuleGalleryLayout moduleGallery = new ModuleGalleryLayout(this, context);
							// 创建模块item布局
							ItemGalleryAdapter itemGalleryAdapter = new ItemGalleryAdapter(this, context, gridDatas, 1, module);
							moduleGallery.gallery.setAdapter(itemGalleryAdapter);
							// The left padding is the item width minus the screen width. For
							// example, a 400-pixel item on a 480-pixel screen gives -80, which
							// shifts the gallery left.
							moduleGallery.setPadding(itemGalleryAdapter.getItemWidth() - screenWidth, 0, 0, 0);
							// 设置监听
							moduleGallery.gallery.setOnItemClickListener(new ModuleListItemClickListener(this, gridDatas));
							this.addView(moduleGallery);
							// Auto scrolling starts on its own thread only when the configured
							// count differs from the number of items. For example, the default
							// count of 1 with 3 items starts it, while 3 items with a count of 3
							// do not.
							if (module.count != gridDatas.size()) {
								new Thread(new AutoScrollTask(this, moduleGallery, gridDatas, module)).start();
							}
						}
					}
					break;
				case 9:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ArrayList galleryDatas = ((ModuleEntry) entries.get(i)).items;
						if (galleryDatas != null) {
							GalleryModuleView galleryModuleView = new GalleryModuleView(this, context);
							// 设置分页指示点
							galleryModuleView.pointView.setPageSize(galleryDatas.size());
							galleryModuleView.pointView.setPointPage(0xFFFFFF, 6, 6, 6, 1);
							ItemGalleryAdapter itemGalleryAdapter = new ItemGalleryAdapter(this, context, galleryDatas, 2, module);
							galleryModuleView.gallery.setAdapter(itemGalleryAdapter);
							galleryModuleView.setPadding(itemGalleryAdapter.getItemWidth() - screenWidth, 0, 0, 0);
							// 设置监听
							galleryModuleView.gallery.setOnItemSelectedListener(new SpinnerSelectionListener(this, galleryModuleView));
							galleryModuleView.gallery.setOnItemClickListener(new ModuleGridItemClickListener(this, galleryDatas));
							this.addView(galleryModuleView);
							if (module.count != galleryDatas.size()) {
								new Thread(new AutoSpinTask(this, galleryModuleView, galleryDatas)).start();
							}
						}
					}
					break;
				case 4:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ArrayList arrayList = ((ModuleEntry) entries.get(i)).items;
						if (arrayList != null) {
							// 设置模块容器
							GridModuleLayout gridModuleLayout = new GridModuleLayout(this, context);
							int backgroundColor = resolveColor(gridModuleLayout, module.backgroundStyle);
							// The column count comes from module.count, which defaults to 4 above.
							// The color returned by resolveColor is passed to the adapter as its
							// item color.
							gridModuleLayout.grid.setNumColumns(module.count);
							// 设置模块item布局
							ModuleItemAdapter moduleItemAdapter = new ModuleItemAdapter(this, context, arrayList, module, backgroundColor, true);
							gridModuleLayout.grid.setAdapter(moduleItemAdapter);
							this.addView(gridModuleLayout);
						}
					}
					break;
				case 5:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ChannelInfo channelInfo = ((ModuleEntry) entries.get(i)).items.get(0);
						if (channelInfo != null) {
							TextModuleItemView textModuleItemView = new TextModuleItemView(this, context);
							// Despite its name, this holds the foreground color that resolveColor
							// pairs with the background. For example, style 4 paints the
							// background mainColor and returns textColor for the text.
							int textBackgroud = resolveColor(textModuleItemView, module.backgroundStyle);
							// 设置模块
							textModuleItemView.textView.applyModule(module, 0, pageStyle);
							textModuleItemView.textView.setTextColor(textBackgroud);
							this.addView(textModuleItemView);
							textModuleItemView.textView.setText(channelInfo.title);

							// 排版
							switch (module.alignment) {
							case 1:
								textModuleItemView.textView.setGravity(Gravity.CENTER);
								break;
							case 2:
								textModuleItemView.textView.setGravity(Gravity.LEFT);
								break;
							case 3:
								textModuleItemView.textView.setGravity(Gravity.RIGHT);
								break;
							}
						}
					}
					break;
				case 12:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ChannelInfo channelInfo = ((ModuleEntry) entries.get(i)).items.get(0);
						if (channelInfo != null) {
							TextModuleView textModuleView = new TextModuleView(this, context);
							// The same pairing as type 5, but this view is added before its
							// gravity and color are set and also gets a click listener.
							int textColor = resolveColor(textModuleView, module.backgroundStyle);
							textModuleView.textView.applyModule(module, 0, pageStyle);
							this.addView(textModuleView);
							switch (module.alignment) {
							case 1:
								textModuleView.textView.setGravity(Gravity.CENTER);
								break;
							case 2:
								textModuleView.textView.setGravity(Gravity.LEFT);
								break;
							case 3:
								textModuleView.textView.setGravity(Gravity.RIGHT);
								break;
							}
							textModuleView.textView.setTextColor(textColor);
							textModuleView.textView.setText(channelInfo.title);
							textModuleView.textView.setOnClickListener(new ModuleLinkClickListener(this, channelInfo));
						}
					}
					break;
				case 29:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ArrayList gridDatas = ((ModuleEntry) entries.get(i)).items;
						if (gridDatas != null) {
							RollerModuleView rollerModuleView = new RollerModuleView(this, context);
							RollerItemAdapter rollerItemAdapter = new RollerItemAdapter(this, context, gridDatas, module);
							int size = gridDatas.size();
							this.addView(rollerModuleView);
							if(size > 0){
								rollerModuleView.setBackgroundColor(module.backgroundColor);
								rollerModuleView.roller.applyModule(module);
								// The new handler is stored in the shared field, so with several
								// roller modules on one page only the last one keeps a handler and
								// a running timer.
								handler = new FlipPageHandler(this, size, rollerModuleView, module, rollerItemAdapter, null);
								// An earlier roller's timer would tick the new handler as well.
								if (timer != null) {
									timer.cancel();
								}
								timer = new Timer();
								timerTask = new AutoFlipTask(this);
								// The first tick runs immediately and later ticks follow every
								// 3000 ms on the Timer's own thread.
								timer.schedule(timerTask, 0, 3000);
							}
						}
					}
					break;
				case 16:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ArrayList matrixInfos = ((ModuleEntry) entries.get(i)).items;
						if (matrixInfos != null) {
							// 创建列表视图
							ListModuleView listModuleView = new ListModuleView(this, context);
							FeedAdapter feedAdapter = new FeedAdapter(this, context, matrixInfos, module);
							// 在列表中设置适配器
							listModuleView.listView.setAdapter(feedAdapter);
							this.addView(listModuleView);
						}
					}
					break;
				case 6:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ArrayList listItems = ((ModuleEntry) entries.get(i)).items;
						if (listItems != null) {
							ListModuleView2 itemListModuleView = new ListModuleView2(this, context);
							itemListModuleView.list.setDividerHeight(0);
							ModuleItemAdapter moduleItemAdapter = new ModuleItemAdapter(this, context, listItems, module, 0, false);
							// 在列表中设置适配器
							itemListModuleView.list.setAdapter(moduleItemAdapter);
							this.addView(itemListModuleView);
						}
					}
					break;
				case 17:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ArrayList arrayList = ((ModuleEntry) entries.get(i)).items;
						try {
							// The array length comes from module.count, and the loop below reads
							// that many items. A list shorter than count throws, the local catch
							// below handles it, and the jigsaw view is then never added.
							FrameImageView[] imageViews = new FrameImageView[module.count];
							if (arrayList != null) {
								// 动态解析布局
								ViewModuleLayout viewModuleLayout = new ViewModuleLayout(this, context, "moduleitem_jigsaw_" + module.count + "_" + module.layoutStyle);
								// 遍历
								for (int i2 = 0; i2 < imageViews.length; i2++) {
									// The chosen layout must contain views with the ids
									// jigsaw_image_0 up to jigsaw_image_(count-1); a missing id
									// leaves null here, and the exception ends this module only.
									ChannelInfo channelInfo = (ChannelInfo) arrayList.get(i2);
									imageViews[i2] = (FrameImageView) viewModuleLayout.view.findViewById(DisplayUtil.findResourceId(context, "jigsaw_image_" + i2));
									imageViews[i2].applyModule(module, pageStyle, true);
									imageViews[i2].setScaleType(ImageView.ScaleType.FIT_XY);
									// Spacing 0 and 1, like any other value, keep the padding that
									// the view already has.
									switch (module.spacing) {
									case 0:
										break;
									case 1:
										break;
									case 2:
										imageViews[i2].setPadding(2, 2, 2, 2);
										break;
									case 3:
										imageViews[i2].setPadding(5, 5, 5, 5);
										break;
									}
									// An item with an empty imageUrl keeps its placeholder slot
									// but gets no image load and no click listener.
									if (!channelInfo.imageUrl.equals("")) {
										imageLoader.loadImage(context, ApiClient.buildImageUrl(context, channelInfo.imageUrl, screenWidth, 0), imageViews[i2], loadingBitmap, screenWidth,
												0, null, 0);
										imageViews[i2].setOnClickListener(new ModuleOpenClickListener(this, channelInfo));
									}
								}
								// The view is added only after every slot has been filled without
								// an exception.
								this.addView(viewModuleLayout);
							}
						} catch (Exception e) {
							// This catch keeps a failed jigsaw from aborting the page; the outer
							// loop goes on with the next module.
							e.printStackTrace();
						}
					}
					break;
				case 7:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ArrayList arrayList = ((ModuleEntry) entries.get(i)).items;
						if (arrayList != null) {
							WaterWallLayout waterLayout = new WaterWallLayout(context);
							waterLayout.setColumn(3);
							waterLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									android.widget.LinearLayout.LayoutParams.FILL_PARENT,
									android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
							for (int i2 = 0; i2 < arrayList.size(); i2++) {
								ChannelInfo channelInfo = (ChannelInfo) arrayList.get(i2);
								if (!channelInfo.imageUrl.equals("")) {
									ImageView image = new ImageView(context);
									// Each image takes a third of the screen width, and the load
									// asks for 2 pixels less. For example, a 1080-pixel screen
									// gives 360-pixel slots with 358-pixel requests. Items with an
									// empty imageUrl are skipped.
									image.setLayoutParams(new android.widget.LinearLayout.LayoutParams(screenWidth / 3, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
									imageLoader.loadImage(context, ApiClient.buildImageUrl(context, channelInfo.imageUrl, screenWidth / 3 - 2, 0), image, loadingBitmap, screenWidth / 3 - 2, 0, null, 0);
									image.setOnClickListener(new ChannelClickListener(this, channelInfo));
									waterLayout.addView(image);
								}
							}
							this.addView(waterLayout);
						}
					}
					break;
				case 8:
					// The search box is added even when the module has no items; the first item's
					// title, if there is one, pre-fills the search text.
					ChannelInfo channelInfo = null;
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						channelInfo = ((ModuleEntry) entries.get(i)).items.get(0);
					}
					SearchModuleView searchModuleView = new SearchModuleView(this, context);
					this.addView(searchModuleView);
					if (channelInfo != null) {
						searchModuleView.searchEdit.setText(channelInfo.title);
					}
					searchModuleView.searchButton.setOnClickListener(new SearchClickListener(this, searchModuleView, module));
					break;
				case 18:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ArrayList menuItems = ((ModuleEntry) entries.get(i)).items;
						if (menuItems != null) {
							FlowLayout flowLayout = new FlowLayout(context);
							// Tags are padded 10 pixels on the left and 5 pixels at the top and
							// bottom, and each tag is styled by its own item's tagStyle.
							flowLayout.setPadding(10, 5, 0, 5);
							flowLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
									android.widget.LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
							for (int i2 = 0; i2 < menuItems.size(); i2++) {
								ChannelInfo item = (ChannelInfo) menuItems.get(i2);
								StyledTextModuleView styledTextModuleView = new StyledTextModuleView(this, context, module, item.tagStyle);
								styledTextModuleView.textView.setText(item.title);
								styledTextModuleView.setOnClickListener(new ModuleMoreClickListener(this, item));
								flowLayout.addView(styledTextModuleView);
							}
							this.addView(flowLayout);
						}
					}
					break;
				case 10:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ArrayList items = ((ModuleEntry) entries.get(i)).items;
						if (items != null) {
							ListModuleLayout listModuleLayout = new ListModuleLayout(this, context);
							listModuleLayout.list.setDividerHeight(0);
							ModuleListAdapter moduleListAdapter = new ModuleListAdapter(this, context, items, module);
							listModuleLayout.list.setAdapter(moduleListAdapter);
							this.addView(listModuleLayout);
						}
					}
					break;
				case 11:
					if (((ModuleEntry) entries.get(i)).items != null && ((ModuleEntry) entries.get(i)).items.size() > 0) {
						ChannelInfo channelInfo2 = ((ModuleEntry) entries.get(i)).items.get(0);
						if (channelInfo2 != null) {
							ImageModuleView imageModuleView = new ImageModuleView(this, context);
							// Unlike type 1, only paddingMode 0 and 1 are handled here, and any
							// other value keeps the view's own padding.
							switch (module.paddingMode) {
							case 0:
								imageModuleView.image.setPadding(0, 5, 0, 5);
								break;
							case 1:
								imageModuleView.image.setPadding(0, 0, 0, 0);
								break;
							}
							imageModuleView.image.applyModule(module, pageStyle, false);

							// 模块背景
							resolveColor(imageModuleView, module.backgroundStyle);
							this.addView(imageModuleView);
							// 排版
							switch (module.alignment) {
							case 1:
								imageModuleView.setGravity(Gravity.CENTER);
								break;
							case 2:
								imageModuleView.setGravity(Gravity.LEFT);
								break;
							case 3:
								imageModuleView.setGravity(Gravity.RIGHT);
								break;
							}

							int imageWidth = 0;
							// 适屏
							if (module.sizeMode != 4) {
								imageWidth = DisplayUtil.calcScaledSize(screenWidth, channelInfo2.imageWidth, true);
							} else {
								imageWidth = screenWidth;
							}
							imageModuleView.image.getLayoutParams().width = imageWidth;
							// Same ratio rule as type 1. An imageWidth of 0 leaves the layout's own
							// height.
							if (channelInfo2.imageWidth != 0)
								imageModuleView.image.getLayoutParams().height = imageWidth * channelInfo2.imageHeight / channelInfo2.imageWidth;
							imageModuleView.image.setScaleType(ImageView.ScaleType.FIT_XY);

							imageLoader.loadImage(context, ApiClient.buildImageUrl(context, channelInfo2.imageUrl, imageWidth, 0), imageModuleView.image, loadingBitmap,
									imageWidth, 0, null, 0);
							imageModuleView.image.setOnClickListener(new ModuleDetailClickListener(this, channelInfo2));
						}
					}
					break;
				}
			}
			// Reached only when every entry has been processed without an exception escaping the
			// loop.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 设置模块背景
	 * 
	 * @param background
	 * @param backgroundStyle
	 * @return 返回与背景搭配的颜色
	 */
	private int resolveColor(View background, int backgroundStyle) {
		// Styles 1, 8 and 9 set no background and only choose the returned color. Any code not
		// listed behaves like style 1. Every branch reads pageStyle, so it must be set first.
		int color = 0;
		switch (backgroundStyle) {
		case 1:
			color = pageStyle.mainColor;
			break;
		case 2:
			// 设置模块item背景
			background.setBackgroundColor(Color.WHITE);
			color = pageStyle.mainColor;
			break;
		case 3:
			background.setBackgroundColor(pageStyle.textColor);
			color = pageStyle.mainColor;
			break;
		case 4:
			background.setBackgroundColor(pageStyle.mainColor);
			color = pageStyle.textColor;
			break;
		case 5:
			// Styles 5 to 7 paint a vertical gradient from the first color at the top to the
			// second at the bottom.
			background.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { pageStyle.textColor, pageStyle.accentColor }));
			color = pageStyle.mainColor;
			break;
		case 6:
			background.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { pageStyle.mainColor, pageStyle.subColor }));
			color = pageStyle.textColor;
			break;
		case 7:
			background.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.WHITE, Color.GRAY }));
			color = pageStyle.mainColor;
			break;
		case 8:
			color = pageStyle.mainColor;
			break;
		case 9:
			color = pageStyle.textColor;
			break;
		default:
			color = pageStyle.mainColor;
			break;
		}
		return color;
	}

	/**
	 * These static methods take the layout as an argument so that helper classes given this layout
	 * can reach its private fields.
	 */
	public static ArrayList getFlags(ModulePageLayout modulePageLayout) {
		return modulePageLayout.flags;
	}

	public static ArrayList getDoneFlags(ModulePageLayout modulePageLayout) {
		return modulePageLayout.doneFlags;
	}

	public static PageStyle getPageStyle(ModulePageLayout modulePageLayout) {
		return modulePageLayout.pageStyle;
	}

	public static Context getContext(ModulePageLayout modulePageLayout) {
		return modulePageLayout.context;
	}

	public static int resolveColor(ModulePageLayout modulePageLayout, View background, int backgroundStyle) {
		return modulePageLayout.resolveColor(background, backgroundStyle);
	}

	public static int getCounter(ModulePageLayout modulePageLayout) {
		return modulePageLayout.counter;
	}

	/**
	 * Sets the counter to 0 and returns 0 whatever value is passed in.
	 */
	public static int resetCounter(ModulePageLayout modulePageLayout, int counter) {
		modulePageLayout.counter = 0;
		return 0;
	}

	/**
	 * Post-increment: a counter at 0 returns 0 and is left at 1.
	 */
	public static int nextCounter(ModulePageLayout modulePageLayout) {
		return modulePageLayout.counter++;
	}

	public static int getScreenWidth(ModulePageLayout modulePageLayout) {
		return modulePageLayout.screenWidth;
	}

	public static Bitmap getPlaceholderBitmap(ModulePageLayout modulePageLayout) {
		return modulePageLayout.placeholderBitmap;
	}

	/**
	 * True as soon as one index has its flag set and its done flag unset. An empty flags list
	 * gives false.
	 */
	public static boolean hasUnfinishedItems(ModulePageLayout modulePageLayout) {
		boolean result = false;
		for (int i = 0; i < modulePageLayout.flags.size(); i++) {
			if (((Boolean) modulePageLayout.flags.get(i)).booleanValue() && !((Boolean) modulePageLayout.doneFlags.get(i)).booleanValue()) {
				result = true;

				break;
			}
		}
		return result;
	}

	public static Bitmap getLoadingBitmap(ModulePageLayout modulePageLayout) {
		return modulePageLayout.loadingBitmap;
	}

	public static ActionManager getImageLoader(ModulePageLayout modulePageLayout) {
		return modulePageLayout.imageLoader;
	}
}
