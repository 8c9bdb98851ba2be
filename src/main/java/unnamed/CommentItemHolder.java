/*
 * Holds the child views of one comment row, including its texts, badge and picture layout, so a
 * list adapter looks them up once per inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.component.LayoutImageView;
import org.peldevik.client2791147.view.WeShopCommentListView;

public final class CommentItemHolder {
	ImageView avatar;
	ImageView picture;
	
	TextView name;
	TextView countText;
	TextView replyCountText;
	TextView content;
	TextView time;
	
	ImageView badge;
	
	LayoutImageView pictures;
	LinearLayout imageContainer;
	
	CommentItemHolder(WeShopCommentListView listView){
		
	}
}
