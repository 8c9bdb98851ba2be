/*
 * Worker-thread task that sends the edited quantity for the selected cart row to the server. It
 * then posts the parsed status to the cart view's handler, where UpdateCartNumResultTask applies
 * it.
 */
package unnamed;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopCartView;

final class UpdateCartNumTask
  implements Runnable
{
  final ConfirmEditClickListener parent;

  UpdateCartNumTask(ConfirmEditClickListener confirmEditClickListener)
  {
    this.parent = confirmEditClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity activity = this.parent.holder.adapter.activity;
      // The row and the count are read from shared cart view state when the thread runs, not at
      // the moment confirm was pressed.
      long cartId = this.parent.holder.adapter.items.get(WeShopCartView.getSelectedPosition(this.parent.holder.adapter.shopCartView)).cartId;
      int count = WeShopCartView.getEditCount(this.parent.holder.adapter.shopCartView);
      // The URL carries the cart id and the new count as query parameters, followed by the common
      // parameters.
      String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsShopCartEditNum." + ServerConfig.extension + "?cartid=" + cartId + "&Num=" + count + ServerConfig.getCommonParams(activity);
      PageResult pageResult = new PageResult(HttpHelper.loadJson(activity, url, 0, true, false).getString("StatusInfo"));
      WeShopCartView.getHandler(this.parent.holder.adapter.shopCartView).post(new UpdateCartNumResultTask(this, pageResult));
    }
    catch (Exception exception)
    {
      // Network or parse failures are only printed; nothing is posted, so the list keeps its old
      // quantity.
      exception.printStackTrace();
    }
  }
}
