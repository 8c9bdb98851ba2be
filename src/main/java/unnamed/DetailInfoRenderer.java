/*
 * Fills the product detail page from a parsed DetailData. It first copies the picture list, the
 * store, buy, option and merchant actions and the related items into the page view, where the
 * checks below and the attached click listeners read them back. Each section is then shown or
 * hidden by whether its text is empty. Buttons get a background by style code and a listener only
 * when enabled, and images go through the activity's image loader. After rendering, or straight
 * away when info is null, DetailPageCallback hands the stored response to the activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CommodityDetailPageView;

public final class DetailInfoRenderer implements Runnable {
	
	final CommodityDetailPageView view;
    
	final DetailData info;
	/**
	 * Package-visible so the buy and store listeners can reach it through their parent.
	 */
	final Activity activity;

    public DetailInfoRenderer(CommodityDetailPageView view, DetailData info, Activity activity) {
        this.view = view;
        this.info = info;
        this.activity = activity;
    }

	@Override
    public final void run() {
		// A null info skips all rendering, yet the callback at the end still runs.
		if (this.info != null) {
			// The actions are stored before any widget is touched because the button, store and
			// merchant checks below read them back from the view.
			CommodityDetailPageView.setPictures(this.view, this.info.goods.pictures);
			CommodityDetailPageView.setStoreAction(this.view, this.info.store.action);
			CommodityDetailPageView.setBuyAction(this.view, this.info.goods.action);
			CommodityDetailPageView.setOptionAction(this.view, this.info.option.action);
			CommodityDetailPageView.setMerchantAction(this.view, this.info.merchant.action);
			CommodityDetailPageView.setRelatedItems(this.view, this.info.relatedItems);
			
			if (this.info.goods != null) {
				// Only the first picture is drawn here; an empty string in slot 0 leaves the
				// picture view untouched and without the album listener.
				if (!CommodityDetailPageView.getPictures(this.view)[0].equals("")) {
					// The picture is a square at 95% of the screen width: for a 1080 pixel screen,
					// 1080 * 95 / 100 = 1026 pixels, with integer division dropping any fraction.
					int width = CommodityDetailPageView.getActivity(this.view).screenWidth * 95 / 100;
					CommodityDetailPageView.getPictureView(this.view).getLayoutParams().width = width;
					CommodityDetailPageView.getPictureView(this.view).getLayoutParams().height = width;
					// The same width goes to the URL builder and to the loader, so the requested
					// image matches the square view.
					CommodityDetailPageView.getActivity(this.view).actionManager.loadImage(
							this.activity,
							ApiClient.buildImageUrl(this.activity, CommodityDetailPageView.getPictures(this.view)[0], width, width),
							CommodityDetailPageView.getPictureView(this.view),
							CommodityDetailPageView.getActivity(this.view).icon,
							width,
							width,
							null, 0);
					CommodityDetailPageView.getPictureView(this.view).setOnClickListener(
							new DetailAlbumClickListener(this));
				}
				
				// Title, price and price note are set only when non-empty; empty values keep the
				// layout's existing text, unlike the fields below, which are hidden.
				if (!this.info.goods.title.equals("")) {
					CommodityDetailPageView.getTitleView(this.view).setText(this.info.goods.title);
				}
				
				if (!this.info.goods.price.equals("")) {
					CommodityDetailPageView.getPriceView(this.view).setText(this.info.goods.price);
				}
				
				if (!this.info.goods.priceNote.equals("")) {
					CommodityDetailPageView.getPriceNoteView(this.view).setText(this.info.goods.priceNote);
				}
				
				// The strike-through flag is added to the existing paint flags.
				if (!this.info.goods.originalPrice.equals("")) {
					CommodityDetailPageView.getOriginalPriceView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getOriginalPriceView(this.view).setText(this.info.goods.originalPrice);
					CommodityDetailPageView.getOriginalPriceView(this.view).getPaint().setFlags(
							CommodityDetailPageView.getOriginalPriceView(this.view).getPaint().getFlags()
							| Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					// With an empty original price the view is GONE, so it takes no space in the
					// layout.
					CommodityDetailPageView.getOriginalPriceView(this.view).setVisibility(View.GONE);
				}
				
				// Discount, sale info and note follow the same rule: shown with their text when
				// non-empty, otherwise GONE.
				if (!this.info.goods.discount.equals("")) {
					CommodityDetailPageView.getDiscountView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getDiscountView(this.view).setText(this.info.goods.discount);
				} else {
					CommodityDetailPageView.getDiscountView(this.view).setVisibility(View.GONE);
				}
				
				if (!this.info.goods.saleInfo.equals("")) {
					CommodityDetailPageView.getSaleInfoView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getSaleInfoView(this.view).setText(this.info.goods.saleInfo);
				} else {
					CommodityDetailPageView.getSaleInfoView(this.view).setVisibility(View.GONE);
				}
				
				if (!this.info.goods.note.equals("")) {
					CommodityDetailPageView.getNoteView(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getNoteView(this.view).setText(this.info.goods.note);
				} else {
					CommodityDetailPageView.getNoteView(this.view).setVisibility(View.GONE);
				}
				
				// The buy button appears only when the data has a button and a buy action was
				// stored above; if either is missing, the button is hidden.
				if ((this.info.goods.button != null) && (this.view.getBuyAction(this.view) != null)) {
					// A button with visible false is hidden; otherwise it is made visible and
					// clickable and its text is set before style and enabled state are handled.
					if (this.info.goods.button.visible == true) {
						CommodityDetailPageView.getBuyButton(this.view).setVisibility(View.VISIBLE);
			            CommodityDetailPageView.getBuyButton(this.view).setClickable(true);
			            CommodityDetailPageView.getBuyButtonText(this.view).setText(this.info.goods.button.text);
			            
			            // Style 0 maps to the disabled background, 1 to the buy background and 2
			            // to the info background; any other code keeps the current background.
			            // Only an enabled button gets the click listener.
			            if (this.info.goods.button.disabled == false) {
			            	switch (this.info.goods.button.style) {
			            	case 0:
			            		CommodityDetailPageView.getBuyButton(this.view).setBackgroundResource(
								R.drawable.bg_button_disable);
			            		break;
			            	case 1:
			            		CommodityDetailPageView.getBuyButton(this.view).setBackgroundResource(
								R.drawable.bg_button_buy);
			            		break;
			            	case 2:
			            		CommodityDetailPageView.getBuyButton(this.view).setBackgroundResource(
								R.drawable.bg_button_info);
			            		break;
			            	}
			            	
			            	CommodityDetailPageView.getBuyButton(this.view).setOnClickListener(
		                            new DetailBuyClickListener(this));
			            } else {
			            	// A disabled button still shows and stays clickable, but it gets the
			            	// disabled background and no listener from this method.
			            	CommodityDetailPageView.getBuyButton(this.view).setBackgroundResource(
						    R.drawable.bg_button_disable);
			            }
					} else {
						CommodityDetailPageView.getBuyButton(this.view).setVisibility(View.GONE);
					}
				} else {
					CommodityDetailPageView.getBuyButton(this.view).setVisibility(View.GONE);
				}
				
				// An empty store title hides the whole store row; otherwise subtitle and detail
				// are set only when non-empty.
				if (this.info.store.title.equals("")) {
					CommodityDetailPageView.getStoreLayout(this.view).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getStoreLayout(this.view).setVisibility(View.VISIBLE);
					if (!this.info.store.title.equals("")) {
						CommodityDetailPageView.getStoreTitleView(this.view).setText(this.info.store.title);
					}
					
					if (!this.info.store.subtitle.equals("")) {
						CommodityDetailPageView.getStoreSubtitleView(this.view).setText(this.info.store.subtitle);
					}
					
					if (!this.info.store.detail.equals("")) {
                        CommodityDetailPageView.getStoreDetailView(this.view).setText(this.info.store.detail);
                    }
					
					// The row becomes tappable only when a store action was stored from the data.
					if (CommodityDetailPageView.getStoreAction(this.view) != null) {
						CommodityDetailPageView.getStoreLayout(this.view).setOnClickListener(
                                new DetailInfoClickListener(this));
					}
				}
				
				// The option button follows the same rules as the buy button, with
				// OpenDetailClickListener as its handler.
				if ((this.info.option.button != null) && (this.view.getOptionAction(this.view) != null)) {
					if (this.info.option.button.visible == true) {
						CommodityDetailPageView.getOptionButton(this.view).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getOptionButton(this.view).setClickable(true);
                        CommodityDetailPageView.getOptionButtonText(this.view).setText(this.info.option.button.text);
                         
                        if (this.info.option.button.disabled == false) {
                        	switch (this.info.option.button.style) {
			            	case 0:
			            		CommodityDetailPageView.getOptionButton(this.view).setBackgroundResource(
			            		R.drawable.bg_button_disable);
			            		break;
			            	case 1:
			            		CommodityDetailPageView.getOptionButton(this.view).setBackgroundResource(
				                R.drawable.bg_button_buy);
				                break;
			            	case 2:
			            		CommodityDetailPageView.getOptionButton(this.view).setBackgroundResource(
				                R.drawable.bg_button_info);
                                break;
                            }
                           
                            CommodityDetailPageView.getOptionButton(this.view).setOnClickListener(
                                    new OpenDetailClickListener(this));
                        } else {
                        	CommodityDetailPageView.getOptionButton(this.view).setBackgroundResource(
                            R.drawable.bg_button_disable);
                        }
					} else {
						CommodityDetailPageView.getOptionButton(this.view).setVisibility(View.GONE);
					}
				} else {
					CommodityDetailPageView.getOptionButton(this.view).setVisibility(View.GONE);
				}

                // An empty merchant name hides the whole merchant block, including logo and icon.
                if (this.info.merchant.name.equals("")) {
                	CommodityDetailPageView.getMerchantLayout(this.view).setVisibility(View.GONE);
                } else {
                	CommodityDetailPageView.getMerchantLayout(this.view).setVisibility(View.VISIBLE);
                	if (!this.info.merchant.logoUrl.equals("")) {
                		// The logo view's current width is converted with dipToPx and used as both
                		// sides of the requested square.
                		int size = DensityUtil.dipToPx(this.activity, CommodityDetailPageView.getMerchantLogoView(this.view).getWidth());
                		CommodityDetailPageView.getActivity(this.view).actionManager.loadImage(
            					this.activity,
            					ApiClient.buildImageUrl(
            							this.activity,
            							this.info.merchant.logoUrl,
            							size,
            							size),
            					CommodityDetailPageView.getMerchantLogoView(this.view),
            					CommodityDetailPageView.getActivity(this.view).icon,
            					size,
            					size,
            					null, 0);
                    }
                	
                    if (!this.info.merchant.name.equals("")) {
                    	CommodityDetailPageView.getMerchantNameView(this.view).setText(this.info.merchant.name);
                    }
                    
                    // The icon name is first looked up as a drawable. A result of 0 sends the name
                    // to the image loader instead, sized to the icon view's current width and
                    // height; any other id is set directly as a resource.
                    if (!this.info.merchant.iconName.equals("")) {
                    	int flag = DensityUtil.getDrawableId(
                    			CommodityDetailPageView.getActivity(this.view), this.info.merchant.iconName);
                    	if (flag == 0) {
                    		CommodityDetailPageView.getActivity(this.view).actionManager.loadImage(
                					this.activity,
                					this.info.merchant.iconName,
                					CommodityDetailPageView.getMerchantIconView(this.view),
                					CommodityDetailPageView.getActivity(this.view).icon,
                					CommodityDetailPageView.getMerchantIconView(this.view).getWidth(),
                					CommodityDetailPageView.getMerchantIconView(this.view).getHeight(),
                					"png",
                					1);
                    	} else {
                    		CommodityDetailPageView.getMerchantIconView(this.view).setImageResource(flag);
                    	}
                    }
                    
                    // The merchant click area gets OpenAltDetailClickListener only when a merchant
                    // action was stored.
                    if (CommodityDetailPageView.getMerchantAction(this.view) != null) {
                    	CommodityDetailPageView.getMerchantClickView(this.view).setOnClickListener(
                                new OpenAltDetailClickListener(this));
                    }
                }
                
                // Related items are shown only when the list exists, is non-empty and its first
                // item has a non-empty name; the adapter receives the page view, where the items
                // were stored above.
                if ((this.info.relatedItems != null) && (this.info.relatedItems.size() != 0) &&
                    !((RelatedItem) this.info.relatedItems.get(0)).name.equals("")) {
                	CommodityDetailPageView.getRelatedLayout(this.view).setVisibility(View.VISIBLE);
                   
                	final GoodsAdapter e = new GoodsAdapter(this.view,
                			CommodityDetailPageView.getActivity(this.view));
                	CommodityDetailPageView.getRelatedListView(this.view).setAdapter(e);
                } else {
                	CommodityDetailPageView.getRelatedLayout(this.view).setVisibility(View.GONE);
                }
                
                // The share button gets its icon and listener whenever goods data is present.
                CommodityDetailPageView.getShareButton(this.view).setImageResource(
                        R.drawable.button_icon_share);
                CommodityDetailPageView.getShareButton(this.view).setOnClickListener(
                        new ShareClickListener3(this));
			}
		}
		
		// Runs on both paths, null info included, and passes the view's stored response to the
		// activity's showHtmlInfo.
		new DetailPageCallback(this.view).onRefresh();
	}
}
