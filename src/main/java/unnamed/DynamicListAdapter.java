/*
 * Turns a list of DynamicItem entries into list rows, choosing one of five row layouts from each
 * entry's numeric type. Every row shows the user's avatar, nickname and time, followed by content
 * that depends on the type. On each call getView inflates a fresh layout and wraps its child views
 * in a holder stored as the view's tag. It then binds text, loads images through the activity's
 * actionManager using URLs from ApiClient.buildImageUrl, and attaches click listeners that receive
 * this adapter and the entry. A single position counter, shared by all row types, lets a slide-in
 * animation play only for rows further down than any row animated before.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.LayoutImageView;
import org.peldevik.client2791147.component.RoundImageView;
import org.peldevik.client2791147.view.WeShopFriendDynamicView;

/**
 * getViewTypeCount is not overridden, so BaseAdapter reports a single row type. Any convertView
 * handed in can therefore come from any of the five layouts, and getView always inflates a new one
 * instead of binding into it.
 */
public final class DynamicListAdapter extends BaseAdapter {
    
    /**
     * Supplies the LayoutInflater, the string resources and the actionManager image loader. It is
     * also the context passed to buildImageUrl and dipToPx.
     */
    BaseActivity activity;
    /**
     * Elements are cast to DynamicItem in getView. The empty list created here is replaced by the
     * constructor argument, and the reference is kept rather than copied, so later changes to the
     * caller's list show up on the next getCount.
     */
    ArrayList items = new ArrayList();

    /**
     * Created once from the activity in the constructor and used for every row inflation.
     */
    private LayoutInflater inflater;

    /**
     * Passed to every holder's constructor and to getImageSize, which sets the thumbnail size for
     * product and like rows.
     */
    private WeShopFriendDynamicView dynamicView;

    /**
     * Highest position that has started the slide-in animation. Starting at -1 lets position 0
     * animate on its first display. The value only grows, so rows scrolled back into view stay
     * still.
     */
    private int lastAnimatedPosition = -1;
    

    /**
     * items must be non-null and hold DynamicItem elements or nulls, because getCount calls size
     * on it and getView casts each element.
     */
    public DynamicListAdapter(final WeShopFriendDynamicView dynamicView,
            final BaseActivity activity, final ArrayList items) {
        this.dynamicView = dynamicView;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        // The row count is the backing list's size, and null entries count as rows too.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw element. An index outside 0..size-1 throws IndexOutOfBoundsException
        // from ArrayList.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes when entries are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // At most one of these holders is assigned per call, matching the case the type switch
        // takes.
        FriendDynamicMediaHolder mediaHolder = null;
        FriendDynamicFullHolder fullHolder = null;
        DynamicViewHolder holder = null;
        FriendDynamicLayoutHolder layoutHolder = null;
        FriendDynamicQuoteHolder quoteHolder = null;
        // Throws ClassCastException if the element is not a DynamicItem.
        DynamicItem item = (DynamicItem) this.items.get(position);
        // A null entry produces no row view at all.
        if (item == null) {
            return null;
        }
        // 添加一个移动动画
        Animation mAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f);

        // 设置动画播放时间
        mAnim.setDuration(500);

        // The animation built above moves the target one of its own widths to the right and slides
        // it back in 500 ms; for example, a 300 px wide container starts 300 px over. It is
        // created on every call but started only when the position check passes. Type 1 reads
        // item.product, 2 reads item.like, 3 reads item.comment, 4 reads item.bask and 5 reads
        // item.share. Every case reads item.user, which must therefore be non-null.
        switch (item.type) {
        case 1:
            // Both branches do the same work: they inflate a new layout and build a new holder, so
            // a convertView passed in is replaced. Each row therefore starts from its layout's
            // default visibility and text.
            if (convertView == null) {
                mediaHolder = new FriendDynamicMediaHolder(this.dynamicView);
                // new_product_dynamic_item must contain every id looked up below. A missing id
                // leaves the field null, and the later setText or setOnClickListener call throws
                // NullPointerException.
                convertView = this.inflater.inflate(R.layout.new_product_dynamic_item, null);
                mediaHolder.avatar = (RoundImageView) convertView.findViewById(R.id.avatar);
                // Holder names do not match what they show. nickname (item_type_tv) gets the row
                // title, timeText (name) the user's nickname, contentText (date) the time, and
                // likeCountText (type_info) the count sentence.
                mediaHolder.nickname = (TextView) convertView.findViewById(R.id.item_type_tv);
                mediaHolder.timeText = (TextView) convertView.findViewById(R.id.name);
                mediaHolder.contentText = (TextView) convertView.findViewById(R.id.date);
                mediaHolder.likeCountText  = (TextView) convertView.findViewById(R.id.type_info);
                mediaHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.layout_info);
                mediaHolder.image1 = (ImageView) convertView.findViewById(R.id.image_one);
                mediaHolder.image2 = (ImageView) convertView.findViewById(R.id.image_two);
                mediaHolder.image3 = (ImageView) convertView.findViewById(R.id.image_three);
                mediaHolder.quoteContainer = (LinearLayout) convertView.findViewById(R.id.enterShopLayout); 
                convertView.setTag(mediaHolder);
            } else {
                mediaHolder = new FriendDynamicMediaHolder(this.dynamicView);
                convertView = this.inflater.inflate(R.layout.new_product_dynamic_item, null);
                mediaHolder.avatar = (RoundImageView) convertView.findViewById(R.id.avatar);
                mediaHolder.nickname = (TextView) convertView.findViewById(R.id.item_type_tv);
                mediaHolder.timeText = (TextView) convertView.findViewById(R.id.name);
                mediaHolder.contentText = (TextView) convertView.findViewById(R.id.date);
                mediaHolder.likeCountText  = (TextView) convertView.findViewById(R.id.type_info);
                mediaHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.layout_info);
                mediaHolder.image1 = (ImageView) convertView.findViewById(R.id.image_one);
                mediaHolder.image2 = (ImageView) convertView.findViewById(R.id.image_two);
                mediaHolder.image3 = (ImageView) convertView.findViewById(R.id.image_three);
                mediaHolder.quoteContainer = (LinearLayout) convertView.findViewById(R.id.enterShopLayout); 
                convertView.setTag(mediaHolder);
            }
            
            // The URL width and the target bounds both use dipToPx(activity, 50), so the requested
            // image matches the 50 dp avatar slot. A null or empty avatar path skips loading and
            // leaves the layout's default image.
            if (item.user.avatar != null && !item.user.avatar.equals("")) {
                this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.user.avatar, DensityUtil.dipToPx(activity, 50.0f), 0), mediaHolder.avatar, null, DensityUtil.dipToPx(activity, 50.0f), DensityUtil.dipToPx(activity, 50.0f), null, 0);
            }
            // The listener is attached even when no avatar was loaded.
            mediaHolder.avatar.setOnClickListener(new FriendAvatarClickListener(this, item));
            if (item.user.nickname != null && !item.user.nickname.equals("")) {
                mediaHolder.timeText.setText(item.user.nickname);
            }
            if (item.time != null && !item.time.equals("")) {
                mediaHolder.contentText.setText(item.time);
            }
            mediaHolder.nickname.setText(activity.getResources().getString(R.string.new_product));
            // String.replace substitutes every lowercase n character in the resource text with
            // item.product.count; for example, with count 3 each n becomes 3. item.product must be
            // non-null here.
            String tv_content = activity.getResources().getString(R.string.dynamic_new).replace("n", "" + item.product.count);
            mediaHolder.likeCountText.setText(tv_content);
            // With a null or empty product list no thumbnail is touched, and all three slots stay
            // as inflated.
            if (item.product.items != null && item.product.items.size() > 0) {
                if (item.product.items.size() > 0 && item.product.items.get(0).images != null && !item.product.items.get(0).images.isEmpty()) {
                    // The cast requires image_one's parent in the layout to be a LinearLayout.
                    // Width and height get the same getImageSize value, which gives square
                    // thumbnails.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mediaHolder.image1.getLayoutParams();
                    params.height = WeShopFriendDynamicView.getImageSize(this.dynamicView);
                    params.width = WeShopFriendDynamicView.getImageSize(this.dynamicView);
                    mediaHolder.image1.setLayoutParams(params);
                    // images.get(0) is read only for an entry with at least one image. The
                    // thumbnail is requested at the same pixel size that the ImageView is given
                    // just above, so the two always match.
                    activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.product.items.get(0).images.get(0),  WeShopFriendDynamicView.getImageSize(dynamicView), 0), mediaHolder.image1, null,
                            WeShopFriendDynamicView.getImageSize(dynamicView), WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
                    // The first slot's visibility is never changed, so it stays visible even when
                    // its entry has no image and no listener is attached.
                    mediaHolder.image1.setOnClickListener(new FirstPhotoClickListener(this, item));
                } 
                // Slot two needs a second entry with a non-empty image list. Example: with two
                // entries where the second has no images, image2 becomes INVISIBLE; with three
                // entries that all have images, all three slots are filled. Only the first image
                // of each entry is shown.
                if (item.product.items.size() >= 2 && item.product.items.get(1).images != null && !item.product.items.get(1).images.isEmpty()) {
                    mediaHolder.image2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mediaHolder.image2.getLayoutParams();
                    params.height = WeShopFriendDynamicView.getImageSize(dynamicView);
                    params.width = WeShopFriendDynamicView.getImageSize(dynamicView);
                    mediaHolder.image2.setLayoutParams(params);
                    activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.product.items.get(1).images.get(0),  WeShopFriendDynamicView.getImageSize(dynamicView), 0), mediaHolder.image2, null,
                            WeShopFriendDynamicView.getImageSize(dynamicView), WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
                    mediaHolder.image2.setOnClickListener(new SecondPhotoClickListener(this, item));
                } else {
                    // INVISIBLE keeps the slot's space, so the thumbnails that are shown keep
                    // their positions; like rows use GONE instead.
                    mediaHolder.image2.setVisibility(View.INVISIBLE);
                }
                if (item.product.items.size() >= 3 && item.product.items.get(2).images != null && !item.product.items.get(2).images.isEmpty()) {
                    mediaHolder.image3.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mediaHolder.image3.getLayoutParams();
                    params.height = WeShopFriendDynamicView.getImageSize(dynamicView);
                    params.width = WeShopFriendDynamicView.getImageSize(dynamicView);
                    mediaHolder.image3.setLayoutParams(params);
                    activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.product.items.get(2).images.get(0),  WeShopFriendDynamicView.getImageSize(dynamicView), 0), mediaHolder.image3, null,
                            WeShopFriendDynamicView.getImageSize(dynamicView), WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
                    mediaHolder.image3.setOnClickListener(new ThirdPhotoClickListener(this, item));
                } else {
                    mediaHolder.image3.setVisibility(View.INVISIBLE);
                }
            } 
            
            // Attached on every product row, whatever the images.
            mediaHolder.quoteContainer.setOnClickListener(new FriendShareClickListener(this, item));
            // All row types share this check. Once positions 0 through 5 have been shown the
            // counter is 5; scrolling back to 3 skips the animation, and reaching 6 plays it and
            // sets the counter to 6. A null container skips the animation without moving the
            // counter.
            if (mediaHolder.imageContainer != null && position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                mediaHolder.imageContainer.startAnimation(mAnim);
            }
            break;
        // Like rows use like_dynamic_item and the same inflate-every-call pattern, adding a text
        // label under each thumbnail plus two extra image views.
        case 2:
            if (convertView == null) {
                fullHolder = new FriendDynamicFullHolder(this.dynamicView);
                convertView = this.inflater.inflate(R.layout.like_dynamic_item, null);
                fullHolder.avatar = (RoundImageView) convertView.findViewById(R.id.avatar);
                fullHolder.nickname = (TextView) convertView.findViewById(R.id.item_type_tv);
                fullHolder.timeText = (TextView) convertView.findViewById(R.id.name);
                fullHolder.contentText = (TextView) convertView.findViewById(R.id.date);
                fullHolder.likeCountText  = (TextView) convertView.findViewById(R.id.type_info);
                // image4 and image5 are shown or hidden together with the second and third
                // thumbnails and their labels.
                fullHolder.image4 = (ImageView) convertView.findViewById(R.id.like_num_two_iv);
                fullHolder.image5 = (ImageView) convertView.findViewById(R.id.like_num_three_iv);
                fullHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.layout_info);
                fullHolder.image1 = (ImageView) convertView.findViewById(R.id.image_one);
                fullHolder.image2 = (ImageView) convertView.findViewById(R.id.image_two);
                fullHolder.image3 = (ImageView) convertView.findViewById(R.id.image_three);
                // Despite their names, these three fields hold like_num_one, like_num_two and
                // like_num_three, and each shows one liked entry's label followed by
                // R.string.dynamic_like_num.
                fullHolder.commentCountText = (TextView) convertView.findViewById(R.id.like_num_one);
                fullHolder.shareCountText = (TextView) convertView.findViewById(R.id.like_num_two);
                fullHolder.locationText = (TextView) convertView.findViewById(R.id.like_num_three);
                convertView.setTag(fullHolder);
            } else {
                fullHolder = new FriendDynamicFullHolder(this.dynamicView);
                convertView = this.inflater.inflate(R.layout.like_dynamic_item, null);
                fullHolder.avatar = (RoundImageView) convertView.findViewById(R.id.avatar);
                fullHolder.nickname = (TextView) convertView.findViewById(R.id.item_type_tv);
                fullHolder.timeText = (TextView) convertView.findViewById(R.id.name);
                fullHolder.contentText = (TextView) convertView.findViewById(R.id.date);
                fullHolder.likeCountText  = (TextView) convertView.findViewById(R.id.type_info);
                fullHolder.image4 = (ImageView) convertView.findViewById(R.id.like_num_two_iv);
                fullHolder.image5 = (ImageView) convertView.findViewById(R.id.like_num_three_iv);
                fullHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.layout_info);
                fullHolder.image1 = (ImageView) convertView.findViewById(R.id.image_one);
                fullHolder.image2 = (ImageView) convertView.findViewById(R.id.image_two);
                fullHolder.image3 = (ImageView) convertView.findViewById(R.id.image_three);
                fullHolder.commentCountText = (TextView) convertView.findViewById(R.id.like_num_one);
                fullHolder.shareCountText = (TextView) convertView.findViewById(R.id.like_num_two);
                fullHolder.locationText = (TextView) convertView.findViewById(R.id.like_num_three);
                convertView.setTag(fullHolder);
            }
            
            if (item.user.avatar != null && !item.user.avatar.equals("")) {
                this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.user.avatar, DensityUtil.dipToPx(activity, 50.0f), 0), fullHolder.avatar, null, DensityUtil.dipToPx(activity, 50.0f), DensityUtil.dipToPx(activity, 50.0f), null, 0);
            }
            fullHolder.avatar.setOnClickListener(new UserProfileClickListener2(this, item));
            if (item.user.nickname != null && !item.user.nickname.equals("")) {
                fullHolder.timeText.setText(item.user.nickname);
            }
            if (item.time != null && !item.time.equals("")) {
                fullHolder.contentText.setText(item.time);
            }
            // The title comes from R.string.like.
            fullHolder.nickname.setText(activity.getResources().getString(R.string.like));
            // Every n in R.string.dynamic_like is replaced with item.like.count, which requires
            // item.like to be non-null.
            String like_content = activity.getResources().getString(R.string.dynamic_like).replace("n", "" + item.like.count);
            fullHolder.likeCountText.setText(like_content);
            // A null or empty like list leaves all thumbnails and labels at their layout defaults.
            if (item.like.items != null && item.like.items.size() > 0) {
                if (item.like.items.size() > 0 && item.like.items.get(0).images != null && !item.like.items.get(0).images.isEmpty()) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fullHolder.image1.getLayoutParams();
                    params.height = WeShopFriendDynamicView.getImageSize(dynamicView);
                    params.width = WeShopFriendDynamicView.getImageSize(dynamicView);
                    fullHolder.image1.setLayoutParams(params);
                    activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.like.items.get(0).images.get(0),  WeShopFriendDynamicView.getImageSize(dynamicView), 0), fullHolder.image1, null,
                            WeShopFriendDynamicView.getImageSize(dynamicView), WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
                    // The label is joined directly to the suffix string; for example, label 12
                    // with suffix S prints 12S. A null label prints as the text null, through Java
                    // string concatenation.
                    fullHolder.commentCountText.setText(item.like.items.get(0).label + activity.getResources().getString(R.string.dynamic_like_num));
                    fullHolder.image1.setOnClickListener(new FriendFirstPhotoClickListener(this, item));
                } 
                if (item.like.items.size() >= 2 && item.like.items.get(1).images != null && !item.like.items.get(1).images.isEmpty()) {
                    // The second thumbnail, its label and image4 are shown as a group. All three
                    // need a second entry whose image list is not empty.
                    fullHolder.shareCountText.setVisibility(View.VISIBLE);
                    fullHolder.image2.setVisibility(View.VISIBLE);
                    fullHolder.image4.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fullHolder.image2.getLayoutParams();
                    params.height = WeShopFriendDynamicView.getImageSize(dynamicView);
                    params.width = WeShopFriendDynamicView.getImageSize(dynamicView);
                    fullHolder.image2.setLayoutParams(params);
                    activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.like.items.get(1).images.get(0),  WeShopFriendDynamicView.getImageSize(dynamicView), 0), fullHolder.image2, null,
                            WeShopFriendDynamicView.getImageSize(dynamicView), WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
                    fullHolder.shareCountText.setText(item.like.items.get(1).label + activity.getResources().getString(R.string.dynamic_like_num));
                    fullHolder.image2.setOnClickListener(new FriendSecondPhotoClickListener(this, item));
                } else {
                    // GONE rather than INVISIBLE, so a missing second or third slot collapses and
                    // takes no space.
                    fullHolder.shareCountText.setVisibility(View.GONE);
                    fullHolder.image2.setVisibility(View.GONE);
                    fullHolder.image4.setVisibility(View.GONE);
                }
                if (item.like.items.size() >= 3 && item.like.items.get(2).images != null && !item.like.items.get(2).images.isEmpty()) {
                    fullHolder.locationText.setVisibility(View.VISIBLE);
                    fullHolder.image3.setVisibility(View.VISIBLE);
                    fullHolder.image5.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fullHolder.image3.getLayoutParams();
                    params.height = WeShopFriendDynamicView.getImageSize(dynamicView);
                    params.width = WeShopFriendDynamicView.getImageSize(dynamicView);
                    fullHolder.image3.setLayoutParams(params);
                    activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.like.items.get(2).images.get(0),  WeShopFriendDynamicView.getImageSize(dynamicView), 0), fullHolder.image3, null,
                            WeShopFriendDynamicView.getImageSize(dynamicView), WeShopFriendDynamicView.getImageSize(dynamicView), null, 0);
                    fullHolder.locationText.setText(item.like.items.get(2).label + activity.getResources().getString(R.string.dynamic_like_num));
                    fullHolder.image3.setOnClickListener(new FriendThirdPhotoClickListener(this, item));
                } else {
                    fullHolder.locationText.setVisibility(View.GONE);
                    fullHolder.image3.setVisibility(View.GONE);
                    fullHolder.image5.setVisibility(View.GONE);
                }
            } 
            
            // Uses the same counter as the other types, so an animation played for any row type
            // raises the threshold for all of them.
            if (fullHolder.imageContainer != null && position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                fullHolder.imageContainer.startAnimation(mAnim);
            }
            break;
        // Comment rows use comment_dynamic_item, with one picture in badge and the comment message
        // in label. A new view is again inflated on each call.
        case 3:
            if (convertView == null ) {
                holder = new DynamicViewHolder(this.dynamicView);
                convertView = inflater.inflate(R.layout.comment_dynamic_item, null);
                holder.avatar = (RoundImageView) convertView
                        .findViewById(R.id.avatar);
                holder.name = (TextView) convertView.findViewById(R.id.item_type_tv);
                // subtitle (name) shows the nickname, status (date) the time, name (item_type_tv)
                // the title, and time (type_info) a fixed string.
                holder.subtitle = (TextView) convertView.findViewById(R.id.name);
                holder.status = (TextView) convertView.findViewById(R.id.date);
                holder.time = (TextView) convertView
                        .findViewById(R.id.type_info);
                holder.container  = (LinearLayout) convertView.findViewById(R.id.layout_info);
                holder.badge = (ImageView) convertView
                        .findViewById(R.id.image);
                holder.label = (TextView) convertView
                        .findViewById(R.id.comment_msg);
                convertView.setTag(holder);
            } else {
                holder = new DynamicViewHolder(this.dynamicView);
                convertView = inflater.inflate(R.layout.comment_dynamic_item, null);
                holder.avatar = (RoundImageView) convertView
                        .findViewById(R.id.avatar);
                holder.name = (TextView) convertView.findViewById(R.id.item_type_tv);
                holder.subtitle = (TextView) convertView.findViewById(R.id.name);
                holder.status = (TextView) convertView.findViewById(R.id.date);
                holder.time = (TextView) convertView
                        .findViewById(R.id.type_info);
                holder.container  = (LinearLayout) convertView.findViewById(R.id.layout_info);
                holder.badge = (ImageView) convertView
                        .findViewById(R.id.image);
                holder.label = (TextView) convertView
                        .findViewById(R.id.comment_msg);
                convertView.setTag(holder);
            }
            // The avatar load uses the same 50 dp size as the other row types.
            if (item.user.avatar != null && !item.user.avatar.equals("")) {
                this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.user.avatar, DensityUtil.dipToPx(activity, 50.0f), 0), holder.avatar, null, DensityUtil.dipToPx(activity, 50.0f), DensityUtil.dipToPx(activity, 50.0f), null, 0);
            }
            holder.avatar.setOnClickListener(new FriendNameClickListener(this, item));
            if (item.user.nickname != null && !item.user.nickname.equals("")) {
                holder.subtitle.setText(item.user.nickname);
            }
            if (item.time != null && !item.time.equals("")) {
                holder.status.setText(item.time);
            }
            holder.name.setText(activity.getResources().getString(R.string.comment));
            // Unlike the other types, type_info gets a fixed resource string here rather than a
            // count.
            holder.time.setText(activity.getResources().getString(R.string.dynamic_comment));
            // The request width and the target bounds come from the container's current getWidth
            // and getHeight, not from a fixed dp size. Only the first comment image is used, and
            // item.comment must be non-null.
            if (item.comment.images != null && !item.comment.images.isEmpty()) {
                this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.comment.images.get(0), holder.container.getWidth(), 0), holder.badge, null, 
                        holder.container.getWidth(), holder.container.getHeight(), null, 0);
            }
            // The message is left at the layout default when it is null or empty.
            if (item.comment.message != null && !item.comment.message.equals("")) {
                holder.label.setText(item.comment.message);
            }
            // The badge listener is attached even when no picture was loaded.
            holder.badge.setOnClickListener(new FriendDetailClickListener(this, item));
            if (holder.container != null && position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                holder.container.startAnimation(mAnim);
            }
            break;
            
        // Bask rows use bask_order_form_dynamic_item, with an isBuyer marker and a LayoutImageView
        // that receives every image of the entry, not just the first.
        case 4:
            if (convertView == null ) {
                layoutHolder = new FriendDynamicLayoutHolder(this.dynamicView);
                convertView = this.inflater.inflate(R.layout.bask_order_form_dynamic_item, null);
                layoutHolder.avatar = (RoundImageView) convertView.findViewById(R.id.avatar);
                layoutHolder.nickname = (TextView) convertView.findViewById(R.id.item_type_tv);
                layoutHolder.timeText = (TextView) convertView.findViewById(R.id.name);
                layoutHolder.contentText = (TextView) convertView.findViewById(R.id.date);
                layoutHolder.likeCountText  = (TextView) convertView.findViewById(R.id.type_info);
                layoutHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.layout_info);
                // enter_detali_layout is the area that gets FriendGiftClickListener further down.
                layoutHolder.quoteContainer = (LinearLayout) convertView.findViewById(R.id.enter_detali_layout);
                layoutHolder.image1 = (ImageView) convertView.findViewById(R.id.isBuyer);
                layoutHolder.layoutImage = (LayoutImageView) convertView.findViewById(R.id.image_view);
                convertView.setTag(layoutHolder);
            } else {
                layoutHolder = new FriendDynamicLayoutHolder(this.dynamicView);
                convertView = this.inflater.inflate(R.layout.bask_order_form_dynamic_item, null);
                layoutHolder.avatar = (RoundImageView) convertView.findViewById(R.id.avatar);
                layoutHolder.nickname = (TextView) convertView.findViewById(R.id.item_type_tv);
                layoutHolder.timeText = (TextView) convertView.findViewById(R.id.name);
                layoutHolder.contentText = (TextView) convertView.findViewById(R.id.date);
                layoutHolder.likeCountText  = (TextView) convertView.findViewById(R.id.type_info);
                layoutHolder.quoteContainer = (LinearLayout) convertView.findViewById(R.id.enter_detali_layout);
                layoutHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.layout_info);
                layoutHolder.image1 = (ImageView) convertView.findViewById(R.id.isBuyer);
                layoutHolder.layoutImage = (LayoutImageView) convertView.findViewById(R.id.image_view);
                convertView.setTag(layoutHolder);
            }
            if (item.user.avatar != null && !item.user.avatar.equals("")) {
                this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.user.avatar, DensityUtil.dipToPx(activity, 50.0f), 0), layoutHolder.avatar, null, DensityUtil.dipToPx(activity, 50.0f), DensityUtil.dipToPx(activity, 50.0f), null, 0);
            }
            layoutHolder.avatar.setOnClickListener(new FriendCardClickListener(this, item));
            if (item.user.nickname != null && !item.user.nickname.equals("")) {
                layoutHolder.timeText.setText(item.user.nickname);
            }
            if (item.time != null && !item.time.equals("")) {
                layoutHolder.contentText.setText(item.time);
            }
                // The title comes from R.string.share_product.
                layoutHolder.nickname.setText(activity.getResources().getString(R.string.share_product));
            // type_info shows item.bask.text directly, which requires item.bask to be non-null.
            layoutHolder.likeCountText.setText(item.bask.text);
            
            // The isBuyer image is shown only when bask.buyer is true, and is removed from the
            // layout otherwise.
            if (item.bask.buyer) {
                layoutHolder.image1.setVisibility(View.VISIBLE);
            } else {
                layoutHolder.image1.setVisibility(View.GONE);
            }
            
            // Each image path is wrapped in a new ImageEntry, in order; for example, paths a and b
            // give two entries with imageUrl a and b. The list is then handed to layoutImage
            // together with the activity.
            List<ImageEntry> imageList = new ArrayList<ImageEntry>();
            // A non-null but empty list still shows layoutImage and passes it an empty list; only
            // a null list hides it.
            if (item.bask.images != null) {
                layoutHolder.layoutImage.setVisibility(View.VISIBLE);
                for (int i = 0; i < item.bask.images.size(); i++) {
                    ImageEntry imageEntry = new ImageEntry();
                    imageEntry.imageUrl = item.bask.images.get(i);
                    imageList.add(imageEntry);
                }
                layoutHolder.layoutImage.setImageResource(this.activity, imageList);
            } else {
                layoutHolder.layoutImage.setVisibility(View.GONE);
            }
            
            // Attached on every bask row, whether or not images are present.
            layoutHolder.quoteContainer.setOnClickListener(new FriendGiftClickListener(this, item));
            if (layoutHolder.imageContainer != null && position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                layoutHolder.imageContainer.startAnimation(mAnim);
            }
            break;
        // Share rows use share_order_form_dynamic_item, with one 70 dp preview image and the share
        // message.
        case 5:
            if (convertView == null ) {
                quoteHolder = new FriendDynamicQuoteHolder(this.dynamicView);
                convertView = this.inflater.inflate(R.layout.share_order_form_dynamic_item, null);
                quoteHolder.avatar = (RoundImageView) convertView.findViewById(R.id.avatar);
                quoteHolder.nickname = (TextView) convertView.findViewById(R.id.item_type_tv);
                quoteHolder.timeText = (TextView) convertView.findViewById(R.id.name);
                quoteHolder.contentText = (TextView) convertView.findViewById(R.id.date);
                quoteHolder.likeCountText  = (TextView) convertView.findViewById(R.id.type_info);
                quoteHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.layout_info);
                quoteHolder.image1 = (ImageView) convertView.findViewById(R.id.image);
                quoteHolder.quoteText = (TextView) convertView.findViewById(R.id.share_msg);
                quoteHolder.quoteContainer = (LinearLayout) convertView.findViewById(R.id.share_info_layout);
                convertView.setTag(quoteHolder);
            } else {
                quoteHolder = new FriendDynamicQuoteHolder(this.dynamicView);
                convertView = this.inflater.inflate(R.layout.share_order_form_dynamic_item, null);
                quoteHolder.avatar = (RoundImageView) convertView.findViewById(R.id.avatar);
                quoteHolder.nickname = (TextView) convertView.findViewById(R.id.item_type_tv);
                quoteHolder.timeText = (TextView) convertView.findViewById(R.id.name);
                quoteHolder.contentText = (TextView) convertView.findViewById(R.id.date);
                quoteHolder.likeCountText  = (TextView) convertView.findViewById(R.id.type_info);
                quoteHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.layout_info);
                quoteHolder.image1 = (ImageView) convertView.findViewById(R.id.image);
                quoteHolder.quoteText = (TextView) convertView.findViewById(R.id.share_msg);
                quoteHolder.quoteContainer = (LinearLayout) convertView.findViewById(R.id.share_info_layout);
                convertView.setTag(quoteHolder);
            }
            if (item.user.avatar != null && !item.user.avatar.equals("")) {
                this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.user.avatar, DensityUtil.dipToPx(activity, 50.0f), 0), quoteHolder.avatar, null, DensityUtil.dipToPx(activity, 50.0f), DensityUtil.dipToPx(activity, 50.0f), null, 0);
            }
            quoteHolder.avatar.setOnClickListener(new FriendHomeClickListener(this, item));
            if (item.user.nickname != null && !item.user.nickname.equals("")) {
                quoteHolder.timeText.setText(item.user.nickname);
            }
            if (item.time != null && !item.time.equals("")) {
                quoteHolder.contentText.setText(item.time);
            }
            
            quoteHolder.nickname.setText(activity.getResources().getString(R.string.share));
            
            // The count is the number of share images, or 0 when the list is null, substituted for
            // every n in R.string.dynamic_share; for example, 4 images turn each n into 4.
            // item.share must be non-null.
            String text = activity.getResources().getString(R.string.dynamic_share).replace("n", "" + (item.share.images == null ? 0 : item.share.images.size()));
                
            quoteHolder.likeCountText.setText(text);
            if (item.share.images != null && !item.share.images.isEmpty()) {
                // Only the first share image is loaded. The URL width and the bounds are both
                // dipToPx(activity, 70).
                this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(activity, item.share.images.get(0), DensityUtil.dipToPx(activity, 70.0f), 0), quoteHolder.image1, null, DensityUtil.dipToPx(activity, 70.0f), DensityUtil.dipToPx(activity, 70.0f), null, 0);
            }
            
            if (item.share.message != null && !item.share.message.equals("")) {
                quoteHolder.quoteText.setText(item.share.message);
            }
            // share_info_layout gets the listener whether or not a message or image is present.
            quoteHolder.quoteContainer.setOnClickListener(new FriendReplyClickListener(this, item));
            if (quoteHolder.imageContainer != null && position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                quoteHolder.imageContainer.startAnimation(mAnim);
            }
            break;
        // An unknown type binds nothing, so convertView is returned exactly as passed in, which is
        // null when the list supplied no row to recycle.
        default:
            break;
        }
        
        // For types 1 to 5 this is the row just inflated and bound by the matching case.
        return convertView;
    }

}
