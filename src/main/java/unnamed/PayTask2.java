/*
 * Fetches payment data for an order in the background, then starts the matching payment client on
 * the UI thread. requestPay builds the WsOrderPay URL and stores the parsed reply on the activity.
 * onPostExecute and the payment result handler read orderInfo and signKey from that stored reply.
 * Pay type 1 goes through PayListUtil with the activity's pay handler. Pay type 2 calls
 * UnionPayStarter and shows a prompt dialog when it returns non-zero.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.WeShopPayActivity;

public final class PayTask2 extends AsyncTask
{
  private long orderId;
  private String orderIds;
  private Context context;
  private int payType;
  final WeShopPayActivity activity;
  
  public PayTask2(WeShopPayActivity activity, String orderIds, long orderId, Context context, int payType)
  {
    this.activity = activity;
    this.orderId = orderId;
    this.orderIds = orderIds;
    this.context = context;
    this.payType = payType;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    // Runs on the worker thread; the Boolean it returns is what onPostExecute receives.
    return requestPay();
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    // requestPay returns a Boolean on every path, so this cast and unboxing see a non-null value.
    Boolean success = (Boolean)result;
    if (success.booleanValue()) {
      try
      {
        // Pay types other than 1 and 2 do nothing after a successful request.
        switch (payType)
        {
        case 1: 
          PayListUtil payer = new PayListUtil();
          String orderInfo = WeShopPayActivity.getPayResponse(activity).orderInfo;
          
          if (payer.pay(orderInfo, WeShopPayActivity.getPayHandler(activity), 1, activity))
          {
            activity.refreshMenuBar();
            // Stored on the activity so it can later be dismissed through getProgressDialog, as
            // the else branch below does.
            WeShopPayActivity.setProgressDialog(activity, ApiClient.showProgressDialog(activity, null, activity.getString(R.string.paying), false));
          }
        break;
        case 2: 
          activity.refreshMenuBar();
          String unionOrderInfo = WeShopPayActivity.getPayResponse(activity).orderInfo;
          
          // Any non-zero code shows the prompt dialog; with code 0 nothing more happens here.
          int code = UnionPayStarter.startPay(activity, null, null, unionOrderInfo, "00");
          if (code != 0)
          {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(R.string.msg_install_unionpay).setPositiveButton(R.string.button_ok, new PayRefreshListener(this)).setNegativeButton(R.string.button_cancel, new DismissDialogListener(this));
            
            AlertDialog alertDialog = builder.create();
            
            alertDialog.show();
          }
          break;
        }
      }
      catch (Exception e)
      {
        // Any exception while starting payment, such as a missing pay response, is reported with a
        // short remote-call-failed toast.
        Toast.makeText(activity, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
      }
    } else if (WeShopPayActivity.getProgressDialog(activity) != null) {
      WeShopPayActivity.getProgressDialog(activity).dismiss();
      WeShopPayActivity.setProgressDialog(activity, null);
    }
    super.onPostExecute(success);
  }
  
  private Boolean requestPay()
  {
    try
    {
      WeShopPayActivity payActivity = activity;
      Context requestContext = context;
      int type = payType;
      long id = orderId;
      String ids = orderIds;
      
      // Example: orderId 42, orderIds "42,43" and payType 1 give "?TID=42&TIDs=42,43&PayType=1"
      // followed by the common parameters; orderIds is appended without URL encoding.
      String url = ServerConfig.getBaseUrl(requestContext, "") + "/weshop/order/WsOrderPay." + ServerConfig.extension + "?TID=" + id + "&TIDs=" + ids + "&PayType=" + type + ServerConfig.getCommonParams(requestContext);
      
      // The reply is stored before its status is checked, so a failed response still replaces the
      // previous one on the activity.
      WeShopPayActivity.setPayResponse(payActivity, new PayGetResponse(HttpHelper.loadJson(requestContext, url, 0, true, false)));
      
      // A reply whose result is not successful falls through to the final false.
      if (WeShopPayActivity.getPayResponse(activity).result.success == true) {
        return Boolean.valueOf(true);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return Boolean.valueOf(false);
    }
    
    return Boolean.valueOf(false);
  }
}
