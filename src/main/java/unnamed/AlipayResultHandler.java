/*
 * Handles the message posted back after a payment attempt on the pay screen. For what == 1 it cuts
 * the status out of the result string and checks the signature with the pay response's signKey. A
 * failed check shows an alert. The status "{9000}" finishes the screen and opens BaseActivity with
 * a purchase-done action. Any other status shows a per-code error text.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.WeShopPayActivity;

public final class AlipayResultHandler extends Handler
{
  private WeShopPayActivity activity;
  
  public AlipayResultHandler(WeShopPayActivity activity)
  {
    this.activity = activity;
  }

  
  @Override
  public final void handleMessage(Message message)
  {
	  try
	  {
	    String result = (String)message.obj;
	    switch (message.what)
	    {
	    case 1: 
	      activity.refreshMenuBar();
	      try
	      {
	        // Worked example: for "resultStatus={9000};memo=" start becomes 0 + 13 = 13 and end is
	        // the first "}" after it. Because end + 1 keeps the closing brace, status is "{9000}"
	        // with both braces.
	        int start = result.indexOf("resultStatus=");
	        start = "resultStatus=".length() + start;
	        int end = result.indexOf("}", start);
	        String status = result.substring(start, end + 1);
	        // The signature is checked before the status is looked at, so a result with a bad
	        // signature never reaches the success branch, even when its status matches.
	        if (new PayResultParser(result).checkSign(WeShopPayActivity.getPayResponse(activity).signKey) == 1)
	        {
	          ApiClient.showAlertDialog(activity, activity.getString(R.string.prompt), activity.getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
	        }
	        else if (status.equals("{9000}") == true)
	        {
	          // The result code handed back depends on the request code this screen was opened
	          // with.
	          if (WeShopPayActivity.getRequestCode(activity) != 60235) {
	            activity.setResult(1);
	          } else {
	            activity.setResult(60235);
	          }
	          activity.finish();
	          
	          Intent intent = new Intent(activity.getBaseContext(), BaseActivity.class);
	          ActionItem actionItem = new ActionItem();
	          actionItem.type = 200003;
	          intent.putExtra("buyok", true);
	          intent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
	          intent.putExtra("ActionItem", actionItem);
	          activity.startActivityForResult(intent, 60234);
	        }
	        else
	        {
	          // Strips the braces, so "{1234}" gives "1234" and the text is looked up as the
	          // string resource alpay_error_1234. If no such resource exists, getIdentifier
	          // returns 0, getString throws, and the catch below shows the raw result instead.
	          String code = status.substring(1, status.length() - 1);
	          String errorText = activity.getString(
	            activity.getResources().getIdentifier("alpay_error_" + code, "string", activity.getPackageName()));
	          
	          ApiClient.showAlertDialog(activity, activity.getString(R.string.prompt), errorText, R.drawable.infoicon);
	        }
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	        
	        // Any parse or lookup failure, including a result without the expected markers, falls
	        // back to showing the raw result string.
	        ApiClient.showAlertDialog(activity, activity.getString(R.string.prompt), result, R.drawable.infoicon);
	      }
	    }
	    super.handleMessage(message);
	    return;
	  }
	  catch (Exception e)
	  {
	    // Catches failures outside the inner block, such as message.obj not being a String, so
	    // they are logged instead of propagating into the looper.
	    e.printStackTrace();
	  }
  }
}
