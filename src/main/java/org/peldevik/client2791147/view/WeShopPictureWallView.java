/*
 * Builds a vertical column of screen-wide images in a ScrollView added to the activity's main
 * view, one ImageView per picture entry, then calls the activity's showTitledList with no title.
 */
package org.peldevik.client2791147.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import org.peldevik.client2791147.BaseActivity;

import unnamed.ApiClient;
import unnamed.PictureWallData;
import unnamed.ImageEntry;

public class WeShopPictureWallView extends LinearLayout{
	
	private BaseActivity activity;
	
	public WeShopPictureWallView(Context context) {
		super(context);
	}
	/**
	 * Adds the content to activity.mainView rather than to this view; ds.images must be non-null.
	 */
	public final void bindPictures(BaseActivity activity,PictureWallData ds){
		this.activity = activity;
		List items = ds.images;
		ScrollView scrollView = new ScrollView(this.activity);
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		this.activity.mainView.addView(scrollView,lp);
		LinearLayout layout = new LinearLayout(this.activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(layout,lp);
		LinearLayout.LayoutParams layoutParams;
		ImageEntry ie;
		for(int i = 0;i<items.size();i++){
			ie = (ImageEntry) items.get(i);
			ImageView imageview = new ImageView(this.activity);
			// Keeps each image's aspect ratio, e.g. a 1080 px screen and an 800×600 entry give
			// 1080*600/800 = 810 px; integer math needs a non-zero width.
			layoutParams = new LinearLayout.LayoutParams(this.activity.screenWidth,this.activity.screenWidth * ie.height/ie.width);
			// An empty URL skips loading, but the sized ImageView is still added.
			if(ie.imageUrl != null && !ie.imageUrl.equals("")){
				activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity,ie.imageUrl , this.activity.screenWidth,0),imageview, null, activity.screenWidth, 0, null, 0);
			}		
			layout.addView(imageview, layoutParams);			
		}		
		this.activity.showTitledList(null,null);
	}
}
