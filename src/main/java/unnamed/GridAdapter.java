/*
 * Supplies the cells of the grid shown by CListGridImgTxtView from its list of FeedItems. getView
 * chooses between two cell kinds. Items whose layout style is 1 get an inflated shop cell with
 * image, title, tab background, status badge and prices; all others fall through to a
 * MyGridImageTextItem with picture, title and summary. Each kind keeps its views in a holder
 * stored as the view's tag, and a recycled view is reused only when its tag holds the matching
 * holder type.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.Context;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MyGridImageTextItem;
import org.peldevik.client2791147.view.CListGridImgTxtView;

public final class GridAdapter extends BaseAdapter {
    /**
     * The list being shown. It starts as the view's feed item list, and GridDataUpdater reassigns
     * it before calling notifyDataSetChanged when more pages arrive.
     */
    ArrayList items;
    /**
     * Used for strings and resources, for image loading through its actionManager, and as the
     * navigation context for item clicks.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    private CListGridImgTxtView gridView;

    /**
     * Reads the feed list from the view once, here; the inflater is the activity's layout inflater
     * system service.
     */
    GridAdapter(CListGridImgTxtView cListGridImgTxtView, BaseActivity baseActivity) {
        this.gridView = cListGridImgTxtView;
        this.items = CListGridImgTxtView.getFeedItems(cListGridImgTxtView);
        this.activity = baseActivity;
        this.inflater = (LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        TitleRowHolder titleRowHolder;
        // i is the usable cell width: the column width less 20 dp converted to pixels. For
        // example, if dipToPx yields 40 px, a 300 px column gives i = 260.
        int i = CListGridImgTxtView.getColumnWidth(this.gridView) - DensityUtil.dipToPx(this.activity, 20.0f);
        FeedItem feedItem = (FeedItem) this.items.get(position);
        if (feedItem == null) {
            return null;
        }
        // z records whether the shop layout built the cell. When it stays false, the generic
        // image-text cell below is used; that covers a missing layout, style 0 and any style other
        // than 1.
        boolean z = false;
        if (feedItem.layout != null && feedItem.layout.style != 0) {
            switch (feedItem.layout.style) {
                case 1:
                    // convertView is reused only if its tag is a WeiboRowHolder; a recycled
                    // generic cell carries a TitleRowHolder and so gets a newly inflated shop
                    // view.
                    WeiboRowHolder weiboRowHolder = (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof WeiboRowHolder)) ? null : (WeiboRowHolder) convertView.getTag();
                    if (weiboRowHolder == null) {
                        ApiClient.logDebug("CListGridImageTxtActivity new holder");
                        weiboRowHolder = new WeiboRowHolder(this, (byte) 0);
                        convertView = this.inflater.inflate(R.layout.listitemgrid_shop, (ViewGroup) null);
                        weiboRowHolder.iconView = (ImageView) convertView.findViewById(R.id.listicon);
                        weiboRowHolder.commentNumberView = (TextView) convertView.findViewById(R.id.title);
                        weiboRowHolder.retweetLayout = (RelativeLayout) convertView.findViewById(R.id.itembar);
                        weiboRowHolder.nameView = (TextView) convertView.findViewById(R.id.Status);
                        weiboRowHolder.createTimeView = (TextView) convertView.findViewById(R.id.PromotionPrice);
                        weiboRowHolder.contentView = (TextView) convertView.findViewById(R.id.OriginalPrice);
                        // The image is square at the cell width, and the tab bar is a quarter of
                        // that plus 10 px high. For example, i = 260 gives a 260 by 260 image and
                        // a 75 px bar.
                        weiboRowHolder.iconView.getLayoutParams().width = i;
                        weiboRowHolder.iconView.getLayoutParams().height = i;
                        weiboRowHolder.retweetLayout.getLayoutParams().width = i;
                        weiboRowHolder.retweetLayout.getLayoutParams().height = (i / 4) + 10;
                        convertView.setTag(weiboRowHolder);
                    }
                    z = true;
                    // equals is called on the shop fields imageUrl, title, status, promotionPrice
                    // and originalPrice, so each must be non-null.
                    if (!feedItem.layout.shop.imageUrl.equals("")) {
                        weiboRowHolder.iconView.setVisibility(View.VISIBLE);
                        // Asks buildImageUrl for an image of i by i pixels, matching the square
                        // icon view sized above.
                        this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, feedItem.layout.shop.imageUrl, i, i), weiboRowHolder.iconView, this.activity.icon, i, i, null, 0);
                    } else {
                        // GONE rather than INVISIBLE, so an empty image URL frees the space in the
                        // cell.
                        weiboRowHolder.iconView.setVisibility(View.GONE);
                    }
                    if (!feedItem.layout.shop.title.equals("")) {
                        weiboRowHolder.commentNumberView.setVisibility(View.VISIBLE);
                        // The title is parsed as HTML, so any markup in it is rendered rather than
                        // shown literally.
                        weiboRowHolder.commentNumberView.setText(Html.fromHtml(feedItem.layout.shop.title));
                    } else {
                        weiboRowHolder.commentNumberView.setVisibility(View.GONE);
                    }
                    if (feedItem.layout.shop.tabIndex != 0) {
                        // The tab background is looked up by drawable name, "tab_" plus the index;
                        // index 2, for example, looks for tab_2. When no such drawable exists (id
                        // 0), BackgroundImageTask is started with the bar and that name instead.
                        int b = DensityUtil.getDrawableId(this.activity, "tab_" + feedItem.layout.shop.tabIndex);
                        if (b == 0) {
                            new BackgroundImageTask(this.activity, weiboRowHolder.retweetLayout, "tab_" + feedItem.layout.shop.tabIndex).execute();
                        } else {
                            weiboRowHolder.retweetLayout.setBackgroundResource(b);
                        }
                    } else {
                        // Index 0 falls back to the bundled tab_3 drawable.
                        weiboRowHolder.retweetLayout.setBackgroundResource(R.drawable.tab_3);
                    }
                    // A promotion price of "0" hides the view. Otherwise the HL string resource
                    // picks the format: "0" prefixes the yuan string to the raw price, "2" appends
                    // a fixed suffix to the formatPrice result, and any other value prefixes the
                    // yuan string to the formatPrice result.
                    if (!feedItem.layout.shop.promotionPrice.equals("0")) {
                        weiboRowHolder.createTimeView.setVisibility(View.VISIBLE);
                        if (this.activity.getString(R.string.HL).equals("0")) {
                            TextView textView = weiboRowHolder.createTimeView;
                            StringBuilder sb = new StringBuilder();
                            BaseActivity baseActivity = this.activity;
                            textView.setText(sb.append(baseActivity.getString(R.string.yuan)).append(feedItem.layout.shop.promotionPrice).toString());
                        } else if (this.activity.getString(R.string.HL).equals("2")) {
                            String b2 = DensityUtil.formatPrice(feedItem.layout.shop.promotionPrice);
                            weiboRowHolder.createTimeView.setText(b2 + "\u5186");
                        } else {
                            String b3 = DensityUtil.formatPrice(feedItem.layout.shop.promotionPrice);
                            TextView textView2 = weiboRowHolder.createTimeView;
                            StringBuilder sb2 = new StringBuilder();
                            BaseActivity baseActivity2 = this.activity;
                            textView2.setText(sb2.append(baseActivity2.getString(R.string.yuan)).append(b3).toString());
                        }
                    } else {
                        weiboRowHolder.createTimeView.setVisibility(View.GONE);
                    }
                    // The original price is hidden when it is "0" or empty. Unlike the promotion
                    // price, it is never passed through formatPrice and always uses the yuan
                    // prefix.
                    if (feedItem.layout.shop.originalPrice.equals("0") || feedItem.layout.shop.originalPrice.equals("")) {
                        weiboRowHolder.contentView.setVisibility(View.GONE);
                    } else {
                        weiboRowHolder.contentView.setVisibility(View.VISIBLE);
                        TextView textView3 = weiboRowHolder.contentView;
                        StringBuilder sb3 = new StringBuilder();
                        BaseActivity baseActivity3 = this.activity;
                        textView3.setText(sb3.append(baseActivity3.getString(R.string.yuan)).append(feedItem.layout.shop.originalPrice).toString());
                        // Strike through the original price
                        weiboRowHolder.contentView.getPaint().setFlags(weiboRowHolder.contentView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    // The tab index also picks the status badge color, stored in forwardNumber.
                    // Indexes 1 to 4 each have their own value, and any other non-zero index
                    // reuses the value for 3. Index 0 leaves forwardNumber as it was, so a
                    // recycled holder keeps the color it already had.
                    if (feedItem.layout.shop.tabIndex != 0) {
                        switch (feedItem.layout.shop.tabIndex) {
                            case 1:
                                weiboRowHolder.forwardNumber = -7500403;
                                break;
                            case 2:
                                weiboRowHolder.forwardNumber = -11499221;
                                break;
                            case 3:
                                weiboRowHolder.forwardNumber = -48636;
                                break;
                            case 4:
                                weiboRowHolder.forwardNumber = -15424599;
                                break;
                            default:
                                weiboRowHolder.forwardNumber = -48636;
                                break;
                        }
                    }
                    // An empty status hides the badge; otherwise the badge shows the status on the
                    // color chosen above.
                    if (feedItem.layout.shop.status.equals("")) {
                        weiboRowHolder.nameView.setVisibility(View.GONE);
                    } else {
                        weiboRowHolder.nameView.setVisibility(View.VISIBLE);
                        weiboRowHolder.nameView.setBackgroundColor(weiboRowHolder.forwardNumber);
                        weiboRowHolder.nameView.setText(feedItem.layout.shop.status);
                    }
                    // The touch listener, background and click listener are set again on every
                    // bind; otherwise a reused view would still open the previous item.
                    convertView.setOnTouchListener(new PressHighlightTouchListener2(this));
                    // Each bound cell starts on the normal list color, the same color the touch
                    // listener restores after a press.
                    convertView.setBackgroundColor(this.activity.getResources().getColor(R.color.listcolor1));
                    convertView.setOnClickListener(new ItemOpenListener2(this, feedItem));
                    break;
            }
        }
        // Shop cells are complete at this point and skip the generic path below.
        if (z) {
            return convertView;
        }
        // convertView is reused only when its tag is a TitleRowHolder, so a recycled shop cell is
        // not rebound as a generic one.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof TitleRowHolder)) {
            titleRowHolder = null;
        } else {
            titleRowHolder = (TitleRowHolder) convertView.getTag();
        }
        if (titleRowHolder == null) {
            titleRowHolder = new TitleRowHolder(this, (byte) 0);
            // The generic cell is built in code as a MyGridImageTextItem of width i, not inflated
            // from a layout.
            convertView = new MyGridImageTextItem(this.activity, i, true);
            titleRowHolder.pictureView = ((MyGridImageTextItem) convertView).imageView;
            titleRowHolder.titleView = ((MyGridImageTextItem) convertView).titleView;
            titleRowHolder.summaryView = ((MyGridImageTextItem) convertView).summaryView;
            convertView.setTag(titleRowHolder);
        }
        // Set on every bind: the full column width (not i) and a height of -2, which is wrap
        // content.
        convertView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getColumnWidth(this.gridView), -2));
        convertView.setClickable(true);
        titleRowHolder.pictureView.setAdjustViewBounds(false);
        titleRowHolder.pictureView.setScaleType(ImageView.ScaleType.CENTER);
        titleRowHolder.titleView.setText(Html.fromHtml(feedItem.title));
        titleRowHolder.summaryView.setText(Html.fromHtml(feedItem.summary));
        // The image is requested at 90% of i, truncated by the int cast, with height 0. For
        // example, i = 255 gives 229.
        this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, feedItem.imageUrl, (int) (i * 0.9d), 0), titleRowHolder.pictureView, this.activity.icon, (int) (i * 0.9d), 0, null, 0);
        // Only the picture opens the item; the cell is made clickable but gets no click listener
        // here.
        titleRowHolder.pictureView.setOnClickListener(new ItemThumbOpenListener(this, feedItem));
        return convertView;
    }
}
