/*
 * Background job that asks the server to delete one cart entry and hands the outcome back to the
 * UI thread through the cart content view's post queue: a fade-out on success, a message
 * otherwise.
 */
package unnamed;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.view.WeShopCartView;

final class DeleteCartItemTask implements Runnable
{
	   final ConfirmDeleteClickListener confirmListener;
	   DeleteCartItemTask(ConfirmDeleteClickListener l)
	   {
	    confirmListener = l;
	   }
	   public final void run()
	   {
	    // Any failure in the request or in parsing is printed and swallowed, which leaves the list
	    // untouched and shows no message.
	    try
	    {
	     // Goes through a string, so cartId only needs a text form that parses as a long.
	     long cartid = Long.parseLong(""+confirmListener.parentListener.item.cartId);
	     BaseActivity activity = confirmListener.parentListener.adapter.activity;
	     String url = ServerConfig.getBaseUrl(activity, "")+"/weshop/order/WsShopCartDel."+ServerConfig.extension+"?cartid="+cartid+ServerConfig.getCommonParams(activity);
	     AddCartResponse res=new AddCartResponse(HttpHelper.loadJson(activity, url, 0, true, false));
	     if (res.result.success)
	     {
	      // A count of zero or less leaves MyApplication.typeCode unchanged.
	      if (res.cartCount > 0)
	       MyApplication.typeCode = res.cartCount;
	      WeShopCartView.getContentView(confirmListener.parentListener.adapter.shopCartView).post(new FadeOutRunnable2(this));
	     }
	     else
	      WeShopCartView.getContentView(confirmListener.parentListener.adapter.shopCartView).post(new DeleteResultRunnable(this,res));
	    }catch (Exception e){e.printStackTrace();}
	   }
	  }
