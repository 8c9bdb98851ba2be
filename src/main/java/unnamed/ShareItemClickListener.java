package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.ShareActivity;

/**
 * A {@link AdapterView.OnItemClickListener} that starts a share request for the selected
 * channel.
 */
public final class ShareItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The parent activity.
     */
    final ShareActivity activity;

    /**
     * Creates a new instance with reference to the parent activity.
     * 
     * @param a
     *            the parent activity
     */
    public ShareItemClickListener(ShareActivity a) {
        super();
        activity = a;

    }

    /**
     * Shows a loading dialog and starts the share request, or asks the user to install WeChat
     * when sharing to it is not possible.
     */
    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // check if wechat api has been initialized and wechat has been installed on the device
        if ((((ShareItem) ShareActivity.getShareItems(activity).get(position)).shareType == 1
                || ((ShareItem) ShareActivity.getShareItems(activity).get(position)).shareType == 2)
                && MyApplication.wxApi != null
                && !MyApplication.wxApi.isWXAppInstalled()) {
            ShareActivity.showMessage(activity, activity,
                    activity.getString(R.string.msg_share_installwx));
        } else {
            ShareActivity.setShareMenu(activity, LoadingDialog.create(activity));
            ShareActivity.getShareMenu(activity).show();

            (new Thread(new ShareRequestTask(this, position))).start();
        }
    }

}
