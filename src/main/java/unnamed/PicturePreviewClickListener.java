/*
 * Opens ImageViewDialogActivity for a post's own picture and passes content.weibo.pictureUrl as
 * the SourceID extra. The URL is read at click time and is not the sized URL shown in the row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ImageViewDialogActivity;

final class PicturePreviewClickListener implements View.OnClickListener {
    private FeedAdapter adapter;

    private ChannelInfo item;

    PicturePreviewClickListener(FeedAdapter adapter, ChannelInfo weiboPostItem) {
        this.adapter = adapter;
        item = weiboPostItem;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.content.weibo.pictureUrl);
        adapter.context.startActivity(intent);
    }
}
