/*
 * Caches every view of a type 2 post row, including the retweet block, so getView looks each one
 * up only once, at inflation.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class WeiboViewHolder {
    ImageView avatar;
    TextView commentNumber;
    TextView content;
    TextView createTime;
    TextView forwardNumber;
    TextView name;
    ImageView picture;
    RelativeLayout reTweetLayout;
    TextView reTweetName;
    ImageView reTweetPicture;
    TextView reTweetContent;


    WeiboViewHolder(FeedAdapter adapter) {
    }
}
