/*
 * Opens ImageViewDialogActivity for a retweet's picture and passes
 * content.weibo.retweet.pictureUrl as the SourceID extra. The retweet must still be non-null when
 * the click arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ImageViewDialogActivity;

final class RetweetPictureClickListener implements View.OnClickListener {
    private FeedAdapter adapter;

    private ChannelInfo item;

    RetweetPictureClickListener(FeedAdapter adapter, ChannelInfo weiboPostItem) {
        this.adapter = adapter;
        item = weiboPostItem;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.content.weibo.retweet.pictureUrl);
        adapter.context.startActivity(intent);
    }
}
