/*
 * Click handler that opens ShareActivity for an article, passing the action item and the article
 * title as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ShareActivity;
import org.peldevik.client2791147.view.ContentShowView;

public final class ShareClickListener4 implements android.view.View.OnClickListener {
    private ContentShowView view;
    private ActionItem actionItem;
    private ArticleInfo info;

    public ShareClickListener4(ContentShowView view, ActionItem actionItem, ArticleInfo info) {
        this.view = view;
        this.actionItem = actionItem;
        this.info = info;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.view.context, ShareActivity.class);
        // The extras are read by the keys ActionItem and Title, so both sides must use the same
        // strings. putExtra requires the item to be Serializable or Parcelable.
        intent.putExtra("ActionItem", this.actionItem);
        intent.putExtra("Title", this.info.title);
        this.view.context.startActivity(intent);
    }
}
