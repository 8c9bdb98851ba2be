/*
 * Submits an argue message for an order on a worker thread. It builds the WsOrderArgue URL from
 * the order's params, the encoded message text and the common parameters, then reads the reply's
 * StatusInfo into a PageResult. Success sets result 60235 and finishes the activity. A failure or
 * exception shows a toast on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import java.net.URLEncoder;

import org.peldevik.client2791147.WeShopArgueActivity;

final class ArgueSubmitTask implements Runnable
{
  private ArgueSubmitListener parent;
  
  ArgueSubmitTask(ArgueSubmitListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    try {
      final WeShopArgueActivity activity = this.parent.activity;
      
      String query = WeShopArgueActivity.getOrder(parent.activity).params;
      String message = WeShopArgueActivity.getMessageInput(parent.activity).getText().toString();
      
      // The order params are appended as they are after "?", and only the message is encoded, so a
      // message "a b" becomes "a+b". The one-argument URLEncoder.encode uses the platform default
      // charset.
      String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderArgue." + ServerConfig.extension + "?" + query + "&msg=" + URLEncoder.encode(message) + ServerConfig.getCommonParams(activity);
      
      final PageResult pageResult = new PageResult(HttpHelper.loadJson(activity, url, 0, true, false).getObject("StatusInfo"));
      
      // Dismissed before either outcome is reported, so the dialog closes on both the success and
      // the failure path.
      WeShopArgueActivity.getProgressDialog(activity).dismiss();
      
      if (!pageResult.success) {
        // this runs on a worker thread, the toast has to be shown on the UI thread
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            Toast.makeText(activity, pageResult.message, Toast.LENGTH_SHORT).show();
          }
        });
      } else {
        activity.setResult(60235);
        activity.finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
      final WeShopArgueActivity activity = this.parent.activity;
      // String.valueOf turns a null exception message into the text "null" instead of failing.
      final String error = String.valueOf(e.getMessage());
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Dismisses here as well, because an exception thrown before the earlier dismiss would
          // otherwise leave the dialog showing.
          WeShopArgueActivity.getProgressDialog(activity).dismiss();
          Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }
}
