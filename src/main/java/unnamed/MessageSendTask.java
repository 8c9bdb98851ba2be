/*
 * Sends the input bar's text as a new chat message. The WsMsgAdd URL is built from the server base
 * URL, the action item's URL, the URL-encoded text and the common parameters, and the JSON is
 * loaded synchronously on the running thread. The parsed result goes to the success or failure
 * runnable through the view's handler. An exception is only printed, so the user sees nothing and
 * the input stays as typed.
 */
package unnamed;

import java.net.URLEncoder;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class MessageSendTask implements Runnable {

    final HistoryListHolder owner;

    public MessageSendTask(HistoryListHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.owner.historyView);
            // The action item's URL is placed right after "?", so it forms the start of the query
            // string.
            String connector = WeShopMessageHistroyListView.getActionItem(this.owner.historyView).url;
            String message = WeShopMessageHistroyListView.getInputBar(this.owner.historyView).getMessage();
            String url = new StringBuilder(String.valueOf(ServerConfig.getBaseUrl(activity, ""))).append("/weshop/user/WsMsgAdd.").append(ServerConfig.extension).append("?").append(connector).append("&Msg=").append(URLEncoder.encode(message)).append(ServerConfig.getCommonParams(activity)).toString();
            JsonObject urlResponse = HttpHelper.loadJson(activity, url, 0, true, false);
            MessageSendResult result = new MessageSendResult(urlResponse);
            if (!result.status.success) {
                WeShopMessageHistroyListView.getHandler(this.owner.historyView).post(new MessageSendFailRunnable(this, result));
            } else {
                WeShopMessageHistroyListView.getHandler(this.owner.historyView).post(new MessageSendSuccessRunnable(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
