/*
 * Holds the child views of one detail-page comment row; the constructor ignores its
 * CommentAdapter2 argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import org.peldevik.client2791147.component.LayoutImageView;

final class DetailCommentHolder {
	ImageView avatar;
	TextView name;
	ImageView badge;
	TextView content;
	TextView date;
	ImageView menu;
	TextView deleteButton;
	LayoutImageView pictures;

	DetailCommentHolder(CommentAdapter2 adapter) {
		super();
	}
}
