/*
 * Adapts a list of ShopHomeItemPair rows to a two-column product grid. getView inflates a row once
 * and caches its views in a ShopHomeItemHolder. On each bind it sizes both image areas from the
 * home view's content width, loads each product's first image through the activity's action
 * manager, fills in name and price, and attaches click listeners. The activity field is
 * package-visible because those listeners read it to navigate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopShopHomeView;

public final class ShopHomeListAdapter extends BaseAdapter {
	/**
	 * Holds ShopHomeItemPair objects; the constructor and setItems each replace it with the
	 * caller's list.
	 */
	private ArrayList items = new ArrayList();
	BaseActivity activity;
	private LayoutInflater inflater;
	private WeShopShopHomeView view;
	
	public ShopHomeListAdapter(WeShopShopHomeView view,BaseActivity activity, ArrayList items) {
		super();
		this.view = view;
		this.activity = activity;
        this.items = items;
        
        this.inflater = LayoutInflater.from(this.activity);
	}
	
	/**
	 * This only swaps the list reference; the rows redraw from it once notifyDataSetChanged is
	 * called.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	// Each row shows two products side by side; the right one may be absent.
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProductItem left = ((ShopHomeItemPair) items.get(position)).left;
		ProductItem right = ((ShopHomeItemPair) items.get(position)).right;
    	ShopHomeItemHolder holder = null;
    	// A recycled row is taken to come from this adapter, so its tag is cast to
    	// ShopHomeItemHolder.
    	if (convertView == null) {
    		holder = new ShopHomeItemHolder(view);
    		convertView = inflater.inflate(R.layout.shop_home_list_item, null);
    		
    		holder.leftLayout = (LinearLayout)convertView.findViewById(R.id.left_layout);
    		holder.leftIv = (ImageView)convertView.findViewById(R.id.left_iv);
    		holder.leftInfo = (TextView)convertView.findViewById(R.id.left_info);
    		holder.leftPrice = (TextView)convertView.findViewById(R.id.left_price);
    		holder.leftIvLayout = (RelativeLayout)convertView.findViewById(R.id.left_iv_layout);
    		holder.rightIvLayout = (RelativeLayout)convertView.findViewById(R.id.right_iv_layout);
    		holder.rightLayout = (LinearLayout)convertView.findViewById(R.id.right_layout);
    		holder.rightIv = (ImageView)convertView.findViewById(R.id.right_iv);
    		holder.rightInfo = (TextView)convertView.findViewById(R.id.right_info);
    		holder.rightPrice = (TextView)convertView.findViewById(R.id.right_price);
    		
    		convertView.setTag(holder);
    	} else {
    		holder = (ShopHomeItemHolder)convertView.getTag();
    	}
    	
    	if (left == null) {
    		convertView = null;
    	} else {
    		RelativeLayout.LayoutParams paramsP = (RelativeLayout.LayoutParams)holder.leftIv.getLayoutParams();
    		LinearLayout.LayoutParams paramsLayout = (LinearLayout.LayoutParams)holder.leftIvLayout.getLayoutParams();
    		// Each image area's height is half of the content width minus 30 dip. For example, a
    		// content width of 720 with 30 dip equal to 60 px gives (720 - 60) / 2 = 330 px, and
    		// the integer division drops any odd pixel.
    		paramsP.height = (WeShopShopHomeView.getContentWidth(view) - DensityUtil.dipToPx(activity, 30.0F)) / 2;
    		paramsLayout.height = (WeShopShopHomeView.getContentWidth(view) - DensityUtil.dipToPx(activity, 30.0F)) / 2;
    		holder.leftIvLayout.setLayoutParams(paramsLayout);
    		holder.leftIv.setLayoutParams(paramsP);
			// The image is requested and loaded at half of the content width minus 15 dip, which
			// is larger than the 30-dip box. With width 720 and 15 dip as 30 px, that is 345 px
			// for the URL width and both load sizes. The product needs at least one image, or
			// get(0) throws.
			activity.actionManager.loadImage(activity, ApiClient.buildImageUrl(activity, left.images.get(0), 
    				(WeShopShopHomeView.getContentWidth(view)-DensityUtil.dipToPx(activity, 15.0F))/2, 0), holder.leftIv, null, 
    				(WeShopShopHomeView.getContentWidth(view)-DensityUtil.dipToPx(activity, 15.0F))/2, (WeShopShopHomeView.getContentWidth(view)-DensityUtil.dipToPx(activity, 15.0F))/2, null, 0);
    		holder.leftInfo.setText(left.name);
    		holder.leftPrice.setText(left.price.format());
    		// A new listener on every bind keeps the click tied to the product now shown in this
    		// possibly recycled row.
    		holder.leftLayout.setOnClickListener(new ShopHomeLeftItemClickListener(this, left));
    		
    		if (right == null) {
    			// INVISIBLE rather than GONE keeps the empty right half's space in the layout.
    			holder.rightLayout.setVisibility(View.INVISIBLE);
    		} else {
    			// This is set back to VISIBLE because a recycled row may have been hidden for an
    			// earlier pair that had no right product.
    			holder.rightLayout.setVisibility(View.VISIBLE);
    			RelativeLayout.LayoutParams paramsR = (RelativeLayout.LayoutParams)holder.rightIv.getLayoutParams();
        		LinearLayout.LayoutParams paramsRLayout = (LinearLayout.LayoutParams)holder.rightIvLayout.getLayoutParams();
        		paramsR.height = (WeShopShopHomeView.getContentWidth(view) - DensityUtil.dipToPx(activity, 30.0F)) / 2;
        		paramsRLayout.height = (WeShopShopHomeView.getContentWidth(view) - DensityUtil.dipToPx(activity, 30.0F)) / 2;
        		holder.rightIvLayout.setLayoutParams(paramsRLayout);
        		holder.rightIv.setLayoutParams(paramsR);
				activity.actionManager.loadImage(activity, ApiClient.buildImageUrl(activity, right.images.get(0), 
						(WeShopShopHomeView.getContentWidth(view)-DensityUtil.dipToPx(activity, 15.0F))/2, 0), holder.rightIv, null, 
						(WeShopShopHomeView.getContentWidth(view)-DensityUtil.dipToPx(activity, 15.0F))/2, (WeShopShopHomeView.getContentWidth(view)-DensityUtil.dipToPx(activity, 15.0F))/2, null, 0);
			
        		holder.rightInfo.setText(right.name);
        		holder.rightPrice.setText(right.price.format());
        		holder.rightLayout.setOnClickListener(new ShopHomeRightItemClickListener(this, right));
    		}
    	}
    	
    	return convertView;
	}
}
