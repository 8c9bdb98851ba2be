/*
 * Sends the evaluation off the UI thread and posts every outcome to the view's handler. For a
 * comment action it calls ApiClient.postComment; otherwise it builds an order-finish URL, loads
 * its JSON and reads the StatusInfo object. Success closes the activity through
 * FinishSuccessRunnable or FinishResultRunnable. A failed status shows the server message, and any
 * exception shows its message through ShowErrorRunnable.
 */
package unnamed;

import java.net.URLEncoder;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopEvaluationView;

/**
 * 提交评论的线程
 */
final class SubmitTask implements Runnable
{
    final SubmitClickListener outer;
    private String picIds;

    SubmitTask(SubmitClickListener outer, String picIds)
    {
        this.outer = outer;
        this.picIds = picIds;
    }

    @Override
    public final void run()
    {
        try
        {
            String message = WeShopEvaluationView.getEditText(outer.view).getText().toString();
            // When there are pictures but no text, the sharephoto string is sent as the message;
            // text alone or nothing at all is sent as typed.
            if (message.equals("") && !picIds.equals(""))
            {
                message = WeShopEvaluationView.getActivity(outer.view).getString(R.string.sharephoto);
            }
            System.out.println("picid = " + picIds);
            if (outer.actionItem.isComment)
            {
                CommentPostResponse result =
                        ApiClient.postComment(WeShopEvaluationView.getActivity(outer.view), 0, message,
                                0, 0, 0, picIds, WeShopEvaluationView.getOrderParams(outer.view));
                // A failed status posts SubmitSuccessRunnable, which only shows the status
                // message.
                if (!result.status.success)
                {
                    WeShopEvaluationView.getHandler(outer.view).post(new SubmitSuccessRunnable(this, result));
                }
                else
                {
                    WeShopEvaluationView.getHandler(outer.view).post(new FinishSuccessRunnable(this));
                }
            }
            else
            {
                BaseActivity activity = WeShopEvaluationView.getActivity(outer.view);
                // The single-argument URLEncoder.encode uses the platform default charset, so "a
                // b" becomes "a+b" and "11,12," becomes "11%2C12%2C".
                String url = ServerConfig.getBaseUrl(activity, "")
                        + "/weshop/order/WsOrderFinish." + ServerConfig.extension + "?"
                        + WeShopEvaluationView.getOrderParams(outer.view) + "&msg="
                        + URLEncoder.encode(message) + "&PicIds=" + URLEncoder.encode(picIds)
                        + ServerConfig.getCommonParams(activity);

                // Only the StatusInfo object of the reply is read; its success flag decides
                // between ShowResultRunnable and FinishResultRunnable.
                PageResult result = new PageResult(HttpHelper.loadJson(activity, url, 0, true, false).getObject("StatusInfo"));
                if (!result.success)
                {
                    WeShopEvaluationView.getHandler(outer.view).post(new ShowResultRunnable(this, result));
                }
                else
                {
                    WeShopEvaluationView.getHandler(outer.view).post(new FinishResultRunnable(this));
                }
            }
        }
        catch (Exception e)
        {
            // Failures from the network call, JSON parsing or reading the view all end up here.
            WeShopEvaluationView.getHandler(outer.view).post(new ShowErrorRunnable(this, e));
        }
    }
}
