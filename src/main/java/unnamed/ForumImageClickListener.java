/*
 * Opens ImageViewDialogActivity for a forum row's image and passes content.forum.imageUrl as the
 * SourceID extra. The URL is read at click time and is not the scaled URL loaded into the row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ImageViewDialogActivity;

final class ForumImageClickListener implements View.OnClickListener {
    private FeedAdapter adapter;

    private ChannelInfo item;

    ForumImageClickListener(FeedAdapter adapter, ChannelInfo weiboPostItem) {
        this.adapter = adapter;
        item = weiboPostItem;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.content.forum.imageUrl);
        adapter.context.startActivity(intent);
    }
}
