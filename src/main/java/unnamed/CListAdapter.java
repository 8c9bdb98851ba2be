/*
 * Builds one row view per feed item for a CListView, choosing a layout from the list view's list
 * type and the item's info type. For list types 5 and 0, items whose info type is 1, 3 or 4 get
 * dedicated shop, forum or notice rows. Every other item gets a generic row, or a follow row when
 * the list type is 101. Each layout keeps its child views in a holder stored as the view's tag,
 * and a recycled view is reused only when its tag is the matching holder class. CListViewRefresher
 * replaces the items field and calls notifyDataSetChanged to show newly loaded pages.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListView;

//适配器
public final class CListAdapter extends AbstractListAdapter {

	/**
	 * Keeps its own references to the list and activity alongside the superclass, and gets the
	 * layout inflater once for all rows.
	 */
	CListAdapter(CListView listview, BaseActivity activity, ImageOptions imageoptions, ArrayList items) {
		super(activity, imageoptions, items);
		currentlv = listview;
		this.items = items;
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	final CListView currentlv;
	/**
	 * Package-visible so CListViewRefresher can point the adapter at the grown list before
	 * notifying it.
	 */
	ArrayList items;
	BaseActivity activity;
	private LayoutInflater inflater;
	
	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Row ids are the positions themselves, so an item's id changes when items before it shift.
	 */
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {

		// Starts as the recycled view; each branch either reuses it or replaces it with a freshly
		// inflated layout. If the item is null this is returned unchanged, which may itself be
		// null.
		View view = convertView;
		FeedItem item = (FeedItem) items.get(position);

		if (item != null) {
			boolean isSetView = false;

			// Dedicated layouts are used only for list types 5 and 0 with non-null info and a
			// nonzero info type, and type 10 is excluded as well when the showMap string is "0".
			// Any info type whose branch does not set isSetView gets the generic row further down.
			if ((CListView.getListType(currentlv) == 5 || CListView.getListType(currentlv) == 0) && item.info != null && item.info.type != 0 && !(item.info.type == 10 && activity.getString(R.string.showMap).equals("0"))) {

				if (item.info.type == 1) {
					ExtendedItemHolder extendedItemHolder = null;
					// A recycled view is reused only if its tag is already an ExtendedItemHolder;
					// a view from another row kind is dropped and a new one inflated.
					if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof ExtendedItemHolder)) {
						extendedItemHolder = (ExtendedItemHolder) convertView.getTag();
					} else {
						extendedItemHolder = new ExtendedItemHolder(this, (byte) 0);
						// List type 5 uses the large shop layout and other types the small one;
						// the icon size below follows the same choice.
						if (CListView.getListType(currentlv)==5) {
							view = this.inflater.inflate(R.layout.listitem_shop_b,null);
						} else {
							view = this.inflater.inflate(R.layout.listitem_shop_s, null);
						}

						extendedItemHolder.iconView = (ImageView) view.findViewById(R.id.listicon);
						extendedItemHolder.titleView = (TextView) view.findViewById(R.id.title);
						extendedItemHolder.summaryView = (TextView) view.findViewById(R.id.OriginalPrice);
						extendedItemHolder.infoView = (TextView) view.findViewById(R.id.PromotionPrice);
						extendedItemHolder.detailView = (TextView) view.findViewById(R.id.DealNumber);
						extendedItemHolder.arrowView = (ImageView)view.findViewById(R.id.Source);
						extendedItemHolder.actionView = (TextView) view.findViewById(R.id.Status);
						view.setTag(extendedItemHolder);
					}

					if (!item.info.shop.imageUrl.equals("")) {
						extendedItemHolder.iconView.setVisibility(View.VISIBLE);
						int width = 0;
						if (CListView.getListType(currentlv) == 5) {
							// Square icon: 95dp for list type 5 and 50dp otherwise, converted to
							// pixels and passed to both the URL builder and the image loader.
							width = DensityUtil.dipToPx(activity, 95.0F);
						} else {
							width = DensityUtil.dipToPx(activity, 50.0F);
						}
						int height = width;
						String urlString = ApiClient.buildImageUrl(activity, item.info.shop.imageUrl, width, height);
						activity.actionManager.loadImage(activity, urlString, extendedItemHolder.iconView, activity.icon, width, height, null, 0);
					} else {
						extendedItemHolder.iconView.setVisibility(View.GONE);
					}

					if (!item.info.shop.title.equals("")) {
						extendedItemHolder.titleView.setVisibility(View.VISIBLE);
						extendedItemHolder.titleView.setText(Html.fromHtml(item.info.shop.title));
					} else {
						extendedItemHolder.titleView.setVisibility(View.GONE);
					}

					// A promotion price of exactly "0" hides the field. The HL string picks the
					// format: "0" shows the yuan string plus the raw price, "2" shows the
					// formatted price followed by 円, and any other value shows the yuan string
					// plus the formatted price.
					if (!item.info.shop.promotionPrice.equals("0")) {
						extendedItemHolder.infoView.setVisibility(View.VISIBLE);
						if (activity.getString(R.string.HL).equals("0")) {
							extendedItemHolder.infoView.setText(activity.getString(R.string.yuan)+ item.info.shop.promotionPrice);
						} else if (activity.getString(R.string.HL).equals("2")) {
							String str = DensityUtil.formatPrice(item.info.shop.promotionPrice);
							extendedItemHolder.infoView.setText(str + "円");
						} else {
							String temp = DensityUtil.formatPrice(item.info.shop.promotionPrice);
							extendedItemHolder.infoView.setText(activity.getString(R.string.yuan) + temp);
						}
					} else {
						extendedItemHolder.infoView.setVisibility(View.GONE);
					}

					// The original price is hidden when it is "0" or empty.
					if (item.info.shop.originalPrice.equals("0") || item.info.shop.originalPrice.equals("")) {
						extendedItemHolder.summaryView.setVisibility(View.GONE);
					} else {
						extendedItemHolder.summaryView.setVisibility(View.VISIBLE);
						extendedItemHolder.summaryView.setText(activity.getString(R.string.yuan) + item.info.shop.originalPrice);
						// The strike-through flag is added to the existing paint flags, so the original
						// price is drawn struck through.
						extendedItemHolder.summaryView.getPaint().setFlags(extendedItemHolder.summaryView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}

					// For a dealCount of 12 the text is the recentlytraded string, then 12, then
					// the orders string.
					if (item.info.shop.dealCount > 0) {
						extendedItemHolder.detailView.setVisibility(View.VISIBLE);
						extendedItemHolder.detailView.setText(activity.getString(R.string.recentlytraded) + item.info.shop.dealCount + activity.getString(R.string.orders));
					} else {
						extendedItemHolder.detailView.setVisibility(View.GONE);
					}

					// The holder's position field carries the status badge colour as an opaque
					// ARGB value; type 3 and any unknown nonzero type get the same colour. When
					// the type is 0 the field is left as it was.
					if (item.info.shop.statusColorType != 0) {
						switch (item.info.shop.statusColorType) {
						case 1:
							extendedItemHolder.position = 0xFF8D8D8D;
							break;

						case 2:
							extendedItemHolder.position = 0xFF50892B;
							break;

						case 3:
							extendedItemHolder.position = 0xFFFF4204;
							break;

						case 4:
							extendedItemHolder.position = 0xFF14A3A9;
							break;

						default:
							extendedItemHolder.position = 0xFFFF4204;
							break;
						}
					}

					// The badge background uses whatever colour the holder holds at this point.
					if (!item.info.shop.statusText.equals("")) {
						extendedItemHolder.actionView.setVisibility(View.VISIBLE);
						extendedItemHolder.actionView.setBackgroundColor(extendedItemHolder.position);
						extendedItemHolder.actionView.setText(item.info.shop.statusText);
					} else {
						extendedItemHolder.actionView.setVisibility(View.GONE);
					}

					if (!item.info.shop.sourceIconUrl.equals("")) {
						extendedItemHolder.arrowView.setVisibility(View.VISIBLE);
						String sourceUrl = item.info.shop.sourceIconUrl;
						// A nonzero id means the source icon name matches a bundled drawable,
						// which is shown directly. Otherwise the name is loaded as an image URL at
						// the view's current width and height, with "png" and 1 as the last
						// arguments.
						int resourid = DensityUtil.getDrawableId(activity, sourceUrl);
						if (resourid != 0) {extendedItemHolder.arrowView.setImageDrawable(currentlv.getResources().getDrawable(resourid));
						} else {
							activity.actionManager.loadImage(activity, item.info.shop.sourceIconUrl, extendedItemHolder.arrowView, activity.icon, extendedItemHolder.arrowView.getWidth(),extendedItemHolder.arrowView.getHeight(), "png", 1);
						}
					} else {
						extendedItemHolder.arrowView.setVisibility(View.GONE);
					}
					isSetView = true;

				} else if (item.info.type == 2) {
					
				} else if (item.info.type == 3) {
					// Forum row, reused only when the tag is a FiveTextItemHolder. timeView is
					// bound to R.id.title and shows the forum title, titleView shows the creator,
					// and subtitleView shows the creation time.
					FiveTextItemHolder fiveTextItemHolder = null;
					if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof FiveTextItemHolder)) {
						fiveTextItemHolder = (FiveTextItemHolder) convertView.getTag();
					} else {
						fiveTextItemHolder = new FiveTextItemHolder(this, (byte) 0);
						view = this.inflater.inflate(R.layout.listitem_forum, null);
						fiveTextItemHolder.timeView = (TextView) view.findViewById(R.id.title);
						fiveTextItemHolder.titleView = (TextView) view.findViewById(R.id.Creator);
						fiveTextItemHolder.subtitleView = (TextView) view.findViewById(R.id.CreateTime);
						fiveTextItemHolder.statusView = (TextView) view.findViewById(R.id.PageView);
						fiveTextItemHolder.extraView = (TextView) view.findViewById(R.id.ReplyNumber);
						view.setTag(fiveTextItemHolder);
					}

					if (!item.info.forum.creator.equals("")) {
						fiveTextItemHolder.titleView.setVisibility(View.VISIBLE);
						fiveTextItemHolder.titleView.setText(Html.fromHtml(item.info.forum.creator));
					} else {
						fiveTextItemHolder.titleView.setVisibility(View.GONE);
					}

					if (!item.info.forum.createTime.equals("")) {
						fiveTextItemHolder.subtitleView.setVisibility(View.VISIBLE);
						fiveTextItemHolder.subtitleView.setText(item.info.forum.createTime);
					} else {
						fiveTextItemHolder.subtitleView.setVisibility(View.GONE);
					}

					if (!item.info.forum.title.equals("")) {
						fiveTextItemHolder.timeView.setVisibility(View.VISIBLE);
						fiveTextItemHolder.timeView.setText(Html.fromHtml(item.info.forum.title));
					} else {
						fiveTextItemHolder.timeView.setVisibility(View.GONE);
					}

					// View and reply counts are set on every bind with no visibility check,
					// prefixed by the chack and comment strings.
					fiveTextItemHolder.statusView.setText(activity.getString(R.string.chack)+ item.info.forum.pageView);
					fiveTextItemHolder.extraView.setText(activity.getString(R.string.comment)+ item.info.forum.replyNumber);
					isSetView = true;
				} else if (item.info.type == 4) {
					// Notice row, reused only when the tag is a ThreeTextItemHolder. dateView is
					// bound to R.id.summary and shows the summary, and valueView shows the
					// creation time.
					ThreeTextItemHolder threeTextItemHolder = null;
					if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof ThreeTextItemHolder)) {
						threeTextItemHolder = (ThreeTextItemHolder) convertView.getTag();
					} else {
						threeTextItemHolder = new ThreeTextItemHolder(this, (byte) 0);
						view = this.inflater.inflate(R.layout.listitem_info, null);
						threeTextItemHolder.nameView = (TextView) view.findViewById(R.id.title);
						threeTextItemHolder.dateView = (TextView) view.findViewById(R.id.summary);
						threeTextItemHolder.valueView = (TextView) view.findViewById(R.id.CreateTime);
						view.setTag(threeTextItemHolder);
					}

					if (!item.info.notice.createTime.equals("")) {
						threeTextItemHolder.valueView.setVisibility(View.VISIBLE);
						threeTextItemHolder.valueView.setText(item.info.notice.createTime);
					} else {
						threeTextItemHolder.valueView.setVisibility(View.GONE);
					}

					if (!item.info.notice.title.equals("")) {
						threeTextItemHolder.nameView.setVisibility(View.VISIBLE);
						threeTextItemHolder.nameView.setText(Html.fromHtml(item.info.notice.title));
					} else {
						threeTextItemHolder.nameView.setVisibility(View.GONE);
					}

					if (!item.info.notice.summary.equals("")) {
						threeTextItemHolder.dateView.setVisibility(View.VISIBLE);
						threeTextItemHolder.dateView.setText(Html.fromHtml(item.info.notice.summary));
					} else {
						threeTextItemHolder.dateView.setVisibility(View.GONE);
					}
					isSetView = true;
				}
			}

			// Reached for list types other than 5 and 0, for items with no info or info type 0,
			// and for info types with no dedicated row. view still holds the recycled convertView
			// here.
			if (!(isSetView)) {
				ApiClient.logDebug("普通列表 view new");
				ButtonItemHolder holder = null;
				// The 94x70dp icon size is used only by list type 5 rows below.
				int listIcon_with = DensityUtil.dipToPx(activity, 94.0F);
				int listIcon_height = DensityUtil.dipToPx(activity, 70.0F);

				if (CListView.getListType(currentlv) == 101) {
					IconItemHolder IconItemHolder = null;
					// Follow row for list type 101, reused only when the tag is an IconItemHolder.
					if (view != null && view.getTag() != null && (view.getTag() instanceof IconItemHolder)) {
						IconItemHolder = (IconItemHolder) view.getTag();
					} else {
						view = this.inflater.inflate(R.layout.favlist_item, null);

						IconItemHolder = new IconItemHolder(this, (byte) 0);
						IconItemHolder.titleView = (TextView) view.findViewById(R.id.name);
						IconItemHolder.iconView = (ImageView) view.findViewById(R.id.avatar);
						IconItemHolder.arrowView = (ImageView) view.findViewById(R.id.follow_iv);
						IconItemHolder.summaryView = (TextView) view.findViewById(R.id.follow_tv);
						IconItemHolder.container = (LinearLayout) view.findViewById(R.id.follow);
						view.setTag(IconItemHolder);
					}

					if (!item.imageUrl.equals("")) {
						// The URL is built for a 50dp width with height 0, while the loader gets
						// 50x50dp and no placeholder.
						String url = ApiClient.buildImageUrl(activity, item.imageUrl, DensityUtil.dipToPx(activity, 50.0F), 0);
						int w = DensityUtil.dipToPx(activity, 50.0F);
						int h = DensityUtil.dipToPx(activity, 50.0F);
						activity.actionManager.loadImage(activity, url, IconItemHolder.iconView, null, w, h, null, 0);
					}

					if (!item.title.equals("")) {
						IconItemHolder.titleView.setText(item.title);
					}

					// Only the first action decides the button: type 263 gives the follow style
					// and type 264 the followed style. Any other type leaves the button as it is.
					if ((item.actions.size() > 0)) {
						if(item.actions.get(0).type == 263){
							IconItemHolder.arrowView.setImageResource(R.drawable.icon_add_follow);
							IconItemHolder.summaryView.setText(activity.getResources().getString(R.string.following) + "TA");
							IconItemHolder.summaryView.setTextColor(activity.getResources().getColor(android.R.color.white));
							IconItemHolder.container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_button_shopbule));
						}else if(item.actions.get(0).type == 264){
							IconItemHolder.arrowView.setImageResource(R.drawable.icon_unfollow);
							IconItemHolder.summaryView.setText(activity.getResources().getString(R.string.followed));
							IconItemHolder.summaryView.setTextColor(activity.getResources().getColor(R.color.listsummarycolor));
							IconItemHolder.container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_button_shopbasecolor));
						}
					}

					// A new listener is attached on each bind, so it refers to the current item
					// and holder.
					IconItemHolder.container.setOnClickListener(new FollowClickListener(this, item, IconItemHolder));
				} else {

					if (view != null && view.getTag() != null && (view.getTag() instanceof ButtonItemHolder)) {
						holder = (ButtonItemHolder) view.getTag();
					} else {
						view = this.inflater.inflate(R.layout.listitem, null);

						holder = new ButtonItemHolder(this, (byte) 0);
						holder.titleView = (TextView) view.findViewById(R.id.title);
						holder.iconView = (ImageView) view.findViewById(R.id.listicon);
						holder.summaryView = (TextView) view.findViewById(R.id.adddate);
						holder.actionButton = (Button) view.findViewById(R.id.actionbtn);
						holder.hintView = (TextView) view.findViewById(R.id.summary);

						if (CListView.getListType(currentlv) == 0) {

							holder.iconView.getLayoutParams().width = -2;
							holder.iconView.getLayoutParams().height = -2;
						} else {
							holder.titleView.setTextSize(18.0F);
							holder.titleView.setMaxLines(1);
							holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
							holder.hintView.setTextSize(15.0F);
							holder.hintView.setMaxLines(2);
							holder.hintView.setEllipsize(TextUtils.TruncateAt.END);
							holder.summaryView.setVisibility(View.GONE);
						}
						view.setTag(holder);
					}

					// List type 5 loads imageUrl at 94x70dp, while other types load iconUrl at
					// size 0x0; both use icon32 as the placeholder.
					if (CListView.getListType(currentlv) == 5) {
						if (!item.imageUrl.equals("")) {
							int width = listIcon_with;
							int height = listIcon_height;
							holder.iconView.setVisibility(View.VISIBLE);
							String objectString = ApiClient.buildImageUrl(activity, item.imageUrl, width, height);
							this.activity.actionManager.loadImage(activity, objectString, holder.iconView, activity.icon32,width, height, null, 0);
						} else {
							holder.iconView.setVisibility(View.GONE);
						}
					} else if (!item.iconUrl.equals("")) {
						holder.iconView.setVisibility(View.VISIBLE);
						this.activity.actionManager.loadImage(activity, item.iconUrl,holder.iconView, this.activity.icon32, 0, 0,null, 0);
					} else {
						holder.iconView.setVisibility(View.GONE);
					}

					// In list type 5 the title gets two lines when there is no summary and one
					// line when a summary is shown.
					if ((item.summary == null) || (item.summary.equals(""))) {
						holder.hintView.setVisibility(View.GONE);
						if (CListView.getListType(currentlv) == 5) {
							holder.titleView.setMaxLines(2);
						}
					} else {
						holder.hintView.setText(Html.fromHtml(item.summary));
						holder.hintView.setVisibility(View.VISIBLE);
						if (CListView.getListType(currentlv) == 5) {
							holder.titleView.setMaxLines(1);
						}
					}

					if (!item.title.equals("")) {
						holder.titleView.setVisibility(View.VISIBLE);
						holder.titleView.setText(Html.fromHtml(item.title));
					} else {
						holder.titleView.setVisibility(View.GONE);
					}

					// The date goes into summaryView and makes it visible, even in layouts where
					// inflation hid that view.
					if ((item.date == null) || item.date.equals("")) {
						holder.summaryView.setVisibility(View.GONE);
					} else {
						holder.summaryView.setText(Html.fromHtml(item.date));
						holder.summaryView.setVisibility(View.VISIBLE);
					}
					// Only actions whose hidden flag is false count. More than two shows a ">>"
					// button opening the item. Exactly one shows a button labelled with that action.
					// Zero or exactly two hides the button.
					int numberVisibleItems = 0;

					// Example: hidden flags of [false, true, false, false] count 3 and give the
					// ">>" button, while [true, false] counts 1.
					for (int i = 0; i < item.actions.size(); i++) {

						if (!(item.actions.get(i).hidden)) {
							numberVisibleItems++;
						}
					}

					if (numberVisibleItems > 2) {
						holder.actionButton.setVisibility(View.VISIBLE);
						holder.actionButton.setText(">>");
						holder.actionButton.setOnClickListener(new ShopItemOpenListener(this, item));
					} else if (numberVisibleItems == 1) {
						// Binds the first non-hidden action, whose label becomes the button text;
						// the listener receives both that action and the item.
						for (int k = 0; k < item.actions.size(); k++) {
							if (!(item.actions.get(k).hidden)) {
								holder.actionButton.setVisibility(View.VISIBLE);
								holder.actionButton.setText(item.actions.get(k).label);
								ActionItem actionItem = item.actions.get(k);

								holder.actionButton.setOnClickListener(new ItemRemoveListener(this, actionItem, item));

								break;
							}

						}

					} else {
						holder.actionButton.setVisibility(View.GONE);
					}

				}

			}

			// These settings apply to every row kind on every bind: a PressHighlightListener for
			// touches, the listcolor1 background, and a click listener that opens the item.
			view.setClickable(true);
			// Long clicks are wired only when the query type is 261 and the list type is 5.
			if ((CListView.getQuery(currentlv).type == 261) && (CListView.getListType(currentlv) == 5)) {
				view.setOnLongClickListener(new ItemLongClickListener(this,	item,position));
			}
			view.setOnTouchListener(new PressHighlightListener(this));
			view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
			view.setOnClickListener(new OpenSelectedItemListener(this, item));

		}
		return view;
	}
}
