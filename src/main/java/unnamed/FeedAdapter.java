/*
 * Binds a list of ChannelInfo items to list rows and picks one of four row layouts by
 * item.content.type. Type 1 is a title, summary and image row. Type 2 is a post with author, time,
 * counts and an optional retweet block. Type 3 is a forum row with title, content, date and image,
 * and any other type is a title-and-image row. Each row's views are cached in a holder stored as
 * the view tag, which is reused when a recycled view carries a holder of the matching class.
 * Module styles 8 and 9 stripe rows by position parity using page-style colors.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;

public final class FeedAdapter extends BaseAdapter {
    /**
     * Source of screen width, page-style colors, image loader and bitmaps, all read through
     * ModulePageLayout's static accessors. ItemTouchListener2 reads it too.
     */
    final ModulePageLayout pageLayout;
    /**
     * Used for inflating, dip conversion, string lookup and image loading; the picture click
     * listeners start activities with it.
     */
    Context context;
    /**
     * Kept by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged. Every element must be a ChannelInfo or null, because getView casts it.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    /**
     * Its style picks the text color through resolveColor and, for 8 and 9, the row striping. The
     * touch listener also reads it.
     */
    ModuleConfig module;
    /**
     * Holds the last color from resolveColor; it is set only when a row is inflated and is read
     * right after.
     */
    private int textColor;

    /**
     * Nothing here is null-checked, so the list and config must be non-null before the list asks
     * for rows, and the context must supply LAYOUT_INFLATER_SERVICE.
     */
    public FeedAdapter(ModulePageLayout layout, Context c, ArrayList item, ModuleConfig cfg) {
        super();
        pageLayout = layout;
        context = c;
        items = item;
        module = cfg;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return index;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ChannelInfo item = (ChannelInfo) items.get(position);
        if (item != null && item.content != null) {
            switch (item.content.type) {
                case 1:
                    final ShopViewHolder vh;
                    // BaseAdapter reports a single view type by default, so convertView may come
                    // from a row of another type. The instanceof test re-inflates in that case
                    // instead of casting the wrong holder.
                    if (view != null && view.getTag() instanceof ShopViewHolder) {
                        vh = (ShopViewHolder) view.getTag();
                    } else {
                        view = inflater.inflate(R.layout.moduleitem_wbwall_shop, null);
                        vh = new ShopViewHolder(this);
                        vh.title = (TextView) view.findViewById(R.id.wbwall_shop_title);
                        vh.summary = (TextView) view.findViewById(R.id.wbwall_shop_summary);
                        vh.image = (ImageView) view.findViewById(R.id.wbwall_shop_image);
                        // Text color is set only at inflation, so a reused row keeps the color it
                        // got when it was first built.
                        textColor = ModulePageLayout.resolveColor(pageLayout, view, module.style);
                        vh.title.setTextColor(textColor);
                        vh.summary.setTextColor(textColor);
                        view.setTag(vh);
                    }
                    // For example, with style 8 row 0 gets evenColor and row 3 gets oddColor,
                    // while style 9 uses the alt pair. Any other style leaves the background
                    // untouched here.
                    if (module.style > 7) {
                        if (module.style == 8) {
                            if (position % 2 == 0) {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).evenColor);
                            } else {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).oddColor);
                            }
                        } else if (module.style == 9) {
                            if (position % 2 == 0) {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altEvenColor);
                            } else {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altOddColor);
                            }
                        }
                    }
                    // An empty title or summary clears the text view. Both fields must
                    // be non-null because equals is called on them.
                    if (!item.title.equals("")) {
                        vh.title.setText(item.title);
                    } else {
                        vh.title.setText("");
                    }
                    if (!item.summary.equals("")) {
                        vh.summary.setText(Html.fromHtml(item.summary));
                    } else {
                        vh.summary.setText("");
                    }
                    String imgSrc = "";
                    if (item.content.type != 2 || item.content.weibo == null || !item.imageUrl.equals("")) {
                        imgSrc = item.imageUrl;
                    } else if (item.content.weibo.retweet != null && !item.content.weibo.retweet.pictureUrl.equals("")) {
                        imgSrc = item.content.weibo.retweet.pictureUrl;
                    }
                    // The break below skips the clearing step, which runs only when there is no
                    // image source.
                    if (!imgSrc.equals("")) {
                        // Target width is the screen width less 20 dip. For example, if 20 dip
                        // comes to 40 px, a 720 px screen gives 680, and the height passed is 0.
                        int c = ModulePageLayout.getScreenWidth(pageLayout) - DensityUtil.dipToPx(context, 20.0f);
                        ModulePageLayout.getImageLoader(pageLayout).loadImage(context, ApiClient.buildImageUrl(context, imgSrc, c, 0), vh.image, ModulePageLayout.getLoadingBitmap(pageLayout), c, 0, null, 0);
                        break;
                    }
                    // Clears any picture left from the item this recycled row showed before.
                    vh.image.setImageDrawable(null);
                    break;
                case 2:
                    final WeiboViewHolder vh2;
                    // A 32 dip square used for both avatar dimensions. It is computed before the
                    // holder branch because both paths use it.
                    int avatarSize = DensityUtil.dipToPx(context, 32.0f);
                    if (view != null && view.getTag() instanceof WeiboViewHolder) {
                        vh2 = (WeiboViewHolder) view.getTag();
                    } else {
                        vh2 = new WeiboViewHolder(this);
                        view = inflater.inflate(R.layout.listitemfull_weibo, null);
                        vh2.avatar = (ImageView) view.findViewById(R.id.Avatar);
                        vh2.picture = (ImageView) view.findViewById(R.id.Picture);
                        vh2.name = (TextView) view.findViewById(R.id.Name);
                        vh2.createTime = (TextView) view.findViewById(R.id.CreateTime);
                        vh2.content = (TextView) view.findViewById(R.id.Content);
                        vh2.commentNumber = (TextView) view.findViewById(R.id.CommentNumber);
                        vh2.forwardNumber = (TextView) view.findViewById(R.id.ForwardNumber);
                        vh2.reTweetLayout = (RelativeLayout) view.findViewById(R.id.reTweet);
                        vh2.reTweetName = (TextView) view.findViewById(R.id.reTweetName);
                        vh2.reTweetContent = (TextView) view.findViewById(R.id.reTweetContent);
                        vh2.reTweetPicture = (ImageView) view.findViewById(R.id.reTweetPicture);
                        textColor = ModulePageLayout.resolveColor(pageLayout, view, module.style);
                        vh2.name.setTextColor(textColor);
                        vh2.createTime.setTextColor(textColor);
                        vh2.content.setTextColor(textColor);
                        vh2.commentNumber.setTextColor(textColor);
                        vh2.forwardNumber.setTextColor(textColor);
                        vh2.reTweetName.setTextColor(textColor);
                        vh2.reTweetContent.setTextColor(textColor);
                        view.setTag(vh2);
                    }
                    if (module.style > 7) {
                        if (module.style == 8) {
                            if (position % 2 == 0) {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).evenColor);
                            } else {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).oddColor);
                            }
                        } else if (module.style == 9) {
                            if (position % 2 == 0) {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altEvenColor);
                            } else {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altOddColor);
                            }
                        }
                    }
                    // For type 2 rows, content.weibo and its userName, createdAt, text and
                    // avatarUrl must be non-null. Name, time and text are parsed as HTML, and
                    // empty values blank the view.
                    if (!item.content.weibo.userName.equals("")) {
                        vh2.name.setText(Html.fromHtml(item.content.weibo.userName));
                    } else {
                        vh2.name.setText("");
                    }
                    if (!item.content.weibo.createdAt.equals("")) {
                        vh2.createTime.setText(Html.fromHtml(item.content.weibo.createdAt));
                    } else {
                        vh2.createTime.setText("");
                    }
                    if (!item.content.weibo.text.equals("")) {
                        vh2.content.setText(Html.fromHtml(item.content.weibo.text));
                    } else {
                        vh2.content.setText("");
                    }
                    // Each count is appended straight after its localized label; no separator is
                    // added here.
                    vh2.commentNumber.setText(context.getString(R.string.comment) + item.content.weibo.commentCount);
                    vh2.forwardNumber.setText(context.getString(R.string.forward) + item.content.weibo.forwardCount);
                    if (!item.content.weibo.avatarUrl.equals("")) {
                        // The avatar loads at avatarSize by avatarSize with the placeholder
                        // bitmap, not the loading bitmap used for pictures.
                        ModulePageLayout.getImageLoader(pageLayout).loadImage(context, item.content.weibo.avatarUrl, vh2.avatar, ModulePageLayout.getPlaceholderBitmap(pageLayout), avatarSize, avatarSize, null, 0);
                    }
                    // A retweet replaces the post's own picture: the retweet block is shown and
                    // the main picture hidden, whatever the post's own pictureUrl holds. The
                    // retweet's userName, text and pictureUrl must then be non-null.
                    if (item.content.weibo.retweet != null) {
                        vh2.reTweetLayout.setVisibility(View.VISIBLE);
                        vh2.picture.setVisibility(View.GONE);
                        vh2.reTweetName.setText("@" + item.content.weibo.retweet.userName + ":");
                        vh2.reTweetContent.setText(item.content.weibo.retweet.text);
                        if (!item.content.weibo.retweet.pictureUrl.equals("")) {
                            vh2.reTweetPicture.setVisibility(View.VISIBLE);
                            // Pictures are requested 150 dip wide with a height of 0, both in the
                            // built URL and in the loader call.
                            int pictureSize = DensityUtil.dipToPx(context, 150.0f);
                            ModulePageLayout.getImageLoader(pageLayout).loadImage(context, ApiClient.buildImageUrl(context, item.content.weibo.retweet.pictureUrl, pictureSize, 0), vh2.reTweetPicture, ModulePageLayout.getLoadingBitmap(pageLayout), pictureSize, 0, null, 0);
                            vh2.reTweetPicture.setClickable(true);
                            // A new listener on each bind makes a tap open this item's retweet
                            // picture, not the picture of an earlier item shown in the same row.
                            vh2.reTweetPicture.setOnClickListener(new RetweetPictureClickListener(this, item));
                            break;
                        }
                        // A retweet without a picture hides its image view, so a recycled row does
                        // not keep an older picture visible.
                        vh2.reTweetPicture.setVisibility(View.GONE);
                        break;
                    }
                    // Without a retweet the block is hidden, and the post's own pictureUrl, which
                    // must be non-null, decides the main picture.
                    vh2.reTweetLayout.setVisibility(View.GONE);
                    if (!item.content.weibo.pictureUrl.equals("")) {
                        vh2.picture.setVisibility(View.VISIBLE);
                        int pictureSize = DensityUtil.dipToPx(context, 150.0f);
                        ModulePageLayout.getImageLoader(pageLayout).loadImage(context, ApiClient.buildImageUrl(context, item.content.weibo.pictureUrl, pictureSize, 0), vh2.picture, ModulePageLayout.getLoadingBitmap(pageLayout), pictureSize, 0, null, 0);
                        vh2.picture.setClickable(true);
                        vh2.picture.setOnClickListener(new PicturePreviewClickListener(this, item));
                        break;
                    }
                    // With no picture the view is hidden rather than cleared, so its old bitmap
                    // and listener stay but cannot be seen or tapped.
                    vh2.picture.setVisibility(View.GONE);
                    break;
                case 3:
                    final ForumViewHolder vh3;
                    if (view != null && view.getTag() instanceof ForumViewHolder) {
                        vh3 = (ForumViewHolder) view.getTag();
                    } else {
                        vh3 = new ForumViewHolder(this);
                        view = inflater.inflate(R.layout.moduleitem_wbwall_forum, null);
                        vh3.title = (TextView) view.findViewById(R.id.wbwall_forum_title);
                        vh3.image = (ImageView) view.findViewById(R.id.wbwall_forum_image);
                        vh3.content = (TextView) view.findViewById(R.id.wbwall_forum_content);
                        vh3.date = (TextView) view.findViewById(R.id.wbwall_forum_date);
                        textColor = ModulePageLayout.resolveColor(pageLayout, view, module.style);
                        vh3.title.setTextColor(textColor);
                        vh3.content.setTextColor(textColor);
                        vh3.date.setTextColor(textColor);
                        view.setTag(vh3);
                    }
                    if (module.style > 7) {
                        if (module.style == 8) {
                            if (position % 2 == 0) {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).evenColor);
                            } else {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).oddColor);
                            }
                        } else if (module.style == 9) {
                            if (position % 2 == 0) {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altEvenColor);
                            } else {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altOddColor);
                            }
                        }
                    }
                    // For type 3 rows, content.forum and its strings must be non-null. Empty
                    // values clear the text view.
                    if (!item.content.forum.title.equals("")) {
                        vh3.title.setText(item.content.forum.title);
                    } else {
                        vh3.title.setText("");
                    }
                    if (!item.content.forum.content.equals("")) {
                        vh3.content.setText(item.content.forum.content);
                    } else {
                        vh3.content.setText("");
                    }
                    if (!item.content.forum.date.equals("")) {
                        vh3.date.setText(item.content.forum.date);
                    } else {
                        vh3.date.setText("");
                    }
                    if (!item.content.forum.imageUrl.equals("")) {
                        // The screen width is multiplied by 3 and halved with integer division
                        // before dip conversion. For example, 721 gives 2163 / 2 = 1081, which
                        // dipToPx then converts.
                        int c2 = DensityUtil.dipToPx(context, (float) ((ModulePageLayout.getScreenWidth(pageLayout) * 3) / 2));
                        ModulePageLayout.getImageLoader(pageLayout).loadImage(context, ApiClient.buildImageUrl(context, item.content.forum.imageUrl, c2, 0), vh3.image, ModulePageLayout.getLoadingBitmap(pageLayout), c2, 0, null, 0);
                        vh3.image.setClickable(true);
                        vh3.image.setOnClickListener(new ForumImageClickListener(this, item));
                        break;
                    }
                    // Without an image the listener and clickable flag are also reset, so a
                    // recycled row cannot open the previous item's image.
                    vh3.image.setImageDrawable(null);
                    vh3.image.setOnClickListener(null);
                    vh3.image.setClickable(false);
                    break;
                default:
                    final DefaultViewHolder vh4;
                    if (view != null && view.getTag() instanceof DefaultViewHolder) {
                        vh4 = (DefaultViewHolder) view.getTag();
                    } else {
                        view = inflater.inflate(R.layout.moduleitem_wbwall_default, null);
                        vh4 = new DefaultViewHolder(this);
                        vh4.title = (TextView) view.findViewById(R.id.wbwall_default_title);
                        vh4.image = (ImageView) view.findViewById(R.id.wbwall_default_image);
                        textColor = ModulePageLayout.resolveColor(pageLayout, view, module.style);
                        vh4.title.setTextColor(textColor);
                        view.setTag(vh4);
                    }
                    if (module.style > 7) {
                        if (module.style == 8) {
                            if (position % 2 == 0) {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).evenColor);
                            } else {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).oddColor);
                            }
                        } else if (module.style == 9) {
                            if (position % 2 == 0) {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altEvenColor);
                            } else {
                                view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altOddColor);
                            }
                        }
                    }
                    // Unlike the other layouts, an empty title hides the view instead of blanking
                    // it. item.title and item.imageUrl must be non-null.
                    if (!item.title.equals("")) {
                        vh4.title.setVisibility(View.VISIBLE);
                        vh4.title.setText(item.title);
                    } else {
                        vh4.title.setVisibility(View.GONE);
                    }
                    if (!item.imageUrl.equals("")) {
                        vh4.image.setVisibility(View.VISIBLE);
                        // Width comes from DisplayUtil.calcScaledSize applied to the screen width
                        // and the item's imageRatio; the same value sizes the URL and the loader.
                        int c3 = DisplayUtil.calcScaledSize(ModulePageLayout.getScreenWidth(pageLayout), item.imageRatio, true);
                        ModulePageLayout.getImageLoader(pageLayout).loadImage(context, ApiClient.buildImageUrl(context, item.imageUrl, c3, 0), vh4.image, ModulePageLayout.getLoadingBitmap(pageLayout), c3, 0, null, 0);
                        break;
                    }
                    vh4.image.setVisibility(View.GONE);
                    break;
            }
            // Fresh listeners on every bind capture this position and item; otherwise a recycled
            // row would keep listeners for whatever it showed before.
            if (view != null) {
                view.setClickable(true);
                // The touch listener returns false, so the click listener set next still receives
                // the tap.
                view.setOnTouchListener(new ItemTouchListener2(this, position));
                view.setOnClickListener(new ItemClickListener(this, item));
            }
        }
        return view;
    }
}
