/*
 * Binds the gallery view's feed items as list rows of two kinds. Items whose extension type is 1
 * get a shop row with image, title and prices. Every other item, including one without an
 * extension, gets a photo row with image, title and comment. Each kind keeps its own holder in the
 * row's tag, and a recycled row tagged with the other kind is inflated again, so both kinds can
 * share one list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListGalleryView;

public final class GalleryListAdapter extends BaseAdapter {
	private CListGalleryView gridView;
	ArrayList items;
	private BaseActivity activity;
	private LayoutInflater inflater;

	GalleryListAdapter(CListGalleryView gridview, BaseActivity baseactivity) {
		super();
		gridView = gridview;
		items = CListGalleryView.getFeedItems(gridview);
		activity = baseactivity;
		inflater = (LayoutInflater) baseactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		PhotoItemHolder photoitemholder = null;
		FeedItem feeditem = (FeedItem) items.get(i);
		boolean flag = false;
		// Only type 1 is handled in the switch. For any other value the flag stays false and the
		// photo branch below runs.
		if (feeditem.extension != null && feeditem.extension.type != 0)
			switch (feeditem.extension.type) {
		case 1:
			ShopItemHolder shopitemholder;
			// The instanceof test stops a recycled photo row's holder from being cast as a shop
			// holder when the list mixes kinds.
			if (view == null || view.getTag() == null
					|| !(view.getTag() instanceof ShopItemHolder)) {
				shopitemholder = new ShopItemHolder(this,(byte) 0);
				view = inflater.inflate(R.layout.listitemgallery_shop, null);
				shopitemholder.image = (ImageView) view.findViewById(R.id.galleryimg);
				shopitemholder.title = (TextView) view.findViewById(R.id.title);
				shopitemholder.promotionPrice = (TextView) view.findViewById(R.id.PromotionPrice);
				shopitemholder.originalPrice = (TextView) view.findViewById(R.id.OriginalPrice);			    
				// Title width is three fifths of the screen width: with a screen width of 1080
				// that is 1080*3/5 = 648 pixels.
				shopitemholder.title.getLayoutParams().width=activity.screenWidth*3/5;
				view.setTag(shopitemholder);
			}else{
				 shopitemholder=(ShopItemHolder) view.getTag();
			}
			// An empty image URL hides the image. Otherwise the image is sized as a square of the
			// view's image width, and both the URL and the load pass that width with a height of
			// 0.
			if (!feeditem.extension.goods.imageUrl.equals("")) {
				shopitemholder.image.setVisibility(View.VISIBLE);
				shopitemholder.image.getLayoutParams().width=CListGalleryView.getImageWidth(gridView);
				shopitemholder.image.getLayoutParams().height=CListGalleryView.getImageWidth(gridView);
				activity.actionManager.loadImage(
						activity,
						ApiClient.buildImageUrl(activity, feeditem.extension.goods.imageUrl,
								CListGalleryView.getImageWidth(gridView), 0),
								shopitemholder.image, activity.icon,
								CListGalleryView.getImageWidth(gridView), 0, null, 0);		
			}else{
				shopitemholder.image.setVisibility(View.GONE);
			} 
			if (!feeditem.extension.goods.title.equals("")) {
				shopitemholder.title.setVisibility(View.VISIBLE);
				shopitemholder.title.setText(Html.fromHtml(feeditem.extension.goods.title));
			}else {
				shopitemholder.title.setVisibility(View.GONE);
			}
			// The HL string picks the price style. "0" puts the yuan string before the raw price,
			// "2" formats the price with DensityUtil and appends 円, and any other value puts the
			// yuan string before the formatted price.
			if (!feeditem.extension.goods.promotionPrice.equals("")) {
				shopitemholder.promotionPrice.setVisibility(View.VISIBLE);
				if(activity.getString(R.string.HL).equals("0")) {
					shopitemholder.promotionPrice.setText(activity.getString(R.string.yuan)+feeditem.extension.goods.promotionPrice );
				} else if(activity.getString(R.string.HL).equals("2")) {
					String str=DensityUtil.formatPrice(feeditem.extension.goods.promotionPrice);
					shopitemholder.promotionPrice.setText(str+"円");
				} else {
					String str=DensityUtil.formatPrice(feeditem.extension.goods.promotionPrice);
					shopitemholder.promotionPrice.setText(activity.getString(R.string.yuan)+str);
				}
			}else {
				shopitemholder.promotionPrice.setVisibility(View.GONE);
			}
			// The original price is shown only when it is neither "0" nor empty, and it is struck
			// through by OR-ing the flag into the existing paint flags.
			if (!feeditem.extension.goods.originalPrice.equals("0")&&!feeditem.extension.goods.originalPrice.equals("")) {
				shopitemholder.originalPrice.setVisibility(View.VISIBLE);
				shopitemholder.originalPrice.setText(activity.getString(R.string.yuan)+feeditem.extension.goods.originalPrice);
				shopitemholder.originalPrice.getPaint().setFlags(shopitemholder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}else{
				shopitemholder.originalPrice.setVisibility(View.GONE);
			}
			// Marks the item as drawn, so the photo branch below is skipped.
			flag = true;
			break;
		}
		if (!flag) {
			ApiClient.logDebug("大图轮播列表 view new");
			if (view == null || view.getTag() == null
					|| !(view.getTag() instanceof PhotoItemHolder)) {
				photoitemholder = new PhotoItemHolder(this, (byte) 0);
				view = inflater.inflate(R.layout.photo_list_child, null);
				photoitemholder.image = (ImageView) view
						.findViewById(R.id.galleryimg);
				// The photo image gets a minimum square of the view's image width, while its load
				// uses both the image width and the image height.
				photoitemholder.image.setMinimumHeight(CListGalleryView
						.getImageWidth(gridView));
				photoitemholder.image.setMinimumWidth(CListGalleryView
						.getImageWidth(gridView));
				photoitemholder.title = (TextView) view
						.findViewById(R.id.childtitle);
				photoitemholder.comment = (TextView) view
						.findViewById(R.id.childcomment);
				view.setTag(photoitemholder);
			} else {
				photoitemholder = (PhotoItemHolder) view.getTag();
			}
			activity.actionManager.loadImage(activity, ApiClient.buildImageUrl(activity,
					feeditem.imageUrl, CListGalleryView.getImageWidth(gridView),
					CListGalleryView.getImageHeight(gridView)), photoitemholder.image,
					activity.icon, CListGalleryView.getImageWidth(gridView),
					CListGalleryView.getImageHeight(gridView), null, 0);
			// Empty text hides its view, and non-empty text shows it again, which undoes a hide
			// left on a recycled row.
			if (feeditem.title.equals("")) {
				photoitemholder.title.setVisibility(View.GONE);
			} else {
				photoitemholder.title.setVisibility(View.VISIBLE);
				photoitemholder.title.setText(Html.fromHtml(feeditem.title));
			}
			if (feeditem.comment.equals("")) {
				photoitemholder.comment.setVisibility(View.GONE);
			} else {
				photoitemholder.comment.setVisibility(View.VISIBLE);
				photoitemholder.comment.setText(Html.fromHtml(feeditem.comment));
			}
		}
		return view;
	}
}
