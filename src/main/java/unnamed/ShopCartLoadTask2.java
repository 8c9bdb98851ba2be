/*
 * Background task that fetches the shop cart. On success it hands the result to the cart view for
 * display; on a failed result it shows the server's message in an alert on the UI thread.
 * Exceptions from the request or the display step are printed and otherwise dropped, and the
 * screen stays as it was.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopCartView;

public final class ShopCartLoadTask2
  implements Runnable
{
  private WeShopCartView shopCartView;

  public ShopCartLoadTask2(WeShopCartView weShopCartView)
  {
    this.shopCartView = weShopCartView;
  }

  @Override
  public final void run()
  {
    try
    {
      final CartResult cartResult = ApiClient.getShopCart(WeShopCartView.getActivity(this.shopCartView));
      if (cartResult.result.success)
      {
        WeShopCartView.showCart(this.shopCartView, cartResult);
        WeShopCartView.refreshCartView(this.shopCartView);
      }
      else
      {
        // Dialogs have to be shown on the UI thread, so the alert is posted through runOnUiThread;
        // cartResult is final so the inner runnable can read it.
        WeShopCartView.getActivity(this.shopCartView).runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            new AlertDialog.Builder(WeShopCartView.getActivity(ShopCartLoadTask2.this.shopCartView)).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(cartResult.result.message).setNeutralButton(R.string.close, new DismissDialogListener4(ShopCartLoadTask2.this)).show();
          }
        });
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
