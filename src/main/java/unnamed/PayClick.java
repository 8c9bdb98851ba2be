/*
 * Sends the user to the order's pageUrl through Navigator, passing the submit view's activity and
 * null as the third argument.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

public final class PayClick
  implements View.OnClickListener
{
  private WeShopOrderSubmitView view;
  
  public PayClick(WeShopOrderSubmitView submitView)
  {
    this.view = submitView;
  }
  
  @Override
  public final void onClick(View clicked)
  {
    Navigator.navigate(WeShopOrderSubmitView.getActivity(this.view), WeShopOrderSubmitView.getOrder(this.view).pageUrl, null);
  }
}
