package unnamed;

import android.content.Context;
import android.content.Intent;

import java.net.URLEncoder;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.ShareActivity;

/**
 * A runnable that submits the share request to the server.
 */
final class ShareRequestTask implements Runnable {
    /**
     * The parent listener.
     */
    final ShareItemClickListener listener;

    /**
     * The selected share channel.
     */
    private int position;

    /**
     * Creates a new instance with reference to the parent listener and position of selected share.
     * 
     * @param listener
     *            reference to the parent listener
     * @param position
     *            the position of selected share
     */
    ShareRequestTask(ShareItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    /**
     * Runs in a background thread, submitting the share request to the server.
     */
    @Override
    public final void run() {
        try {
            // check if we are already in the middle of a share request
            if (!ShareActivity.isBusy(listener.activity)) {
                ShareActivity.setBusy(listener.activity, true);
                ShareActivity activity = listener.activity;
                Context context = listener.activity.getBaseContext();
                String actionItemId = ShareActivity.getShareActionItem(listener.activity).getId();
                String title = ShareActivity.getShareTitle(listener.activity);
                int shareType = ((ShareItem) ShareActivity.getShareItems(listener.activity)
                        .get(position)).shareType;
                String imgUrl = ShareActivity.getImgUrl(listener.activity);
                String description = ShareActivity.getShareDescription(listener.activity);
                String url = ServerConfig.getBaseUrl(context, "") + "/content/share2aiidnew."
                        + ServerConfig.extension + "?ActionItem=" + URLEncoder.encode(actionItemId)
                        + "&title=" + URLEncoder.encode(title) + "&sharetype=" + shareType
                        + "&imgurl=" + URLEncoder.encode(imgUrl) + "&description=" + URLEncoder.encode(description)
                        + ServerConfig.getCommonParams(context);
                ShareActivity.setShareHelper(activity,
                        new ApiFormInfo(HttpHelper.loadJson(context, url, 0, true, false)));
                if (ShareActivity.getShareHelper(listener.activity).result.success) {
                    Intent intent = new Intent(listener.activity.getBaseContext(),
                            BaseActivity.class);
                    ActionItem item = new ActionItem();
                    item.type = 3;
                    intent.putExtra("ActionItem", item);
                    intent.putExtra("ApiFormShowList", ShareActivity.getShareHelper(listener.activity));
                    intent.putExtra("ShareType",
                            ((ShareItem) ShareActivity.getShareItems(listener.activity).get(position)).shareType);
                    listener.activity.startActivity(intent);

                    ShareActivity.getShareMenu(listener.activity).dismiss();
                    listener.activity.finish();
                } else {
                    ShareActivity.setBusy(listener.activity, false);
                    ShareActivity.getHandler(listener.activity).post(new ShareSuccessRunnable(this));
                }
            }
        } catch (Exception e) {
            // dismiss the progress dialog if an error has occurred
            ShareActivity.getShareMenu(listener.activity).dismiss();
            ShareActivity.setBusy(listener.activity, false);
            ShareActivity.getHandler(listener.activity).post(new ShareErrorRunnable(this, e));
            e.printStackTrace();
        }
    }

}
