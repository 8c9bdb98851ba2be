/*
 * Runs on the UI thread after a failed delete and shows the server's result message through
 * WeShopCartView.showMessage, using the cart view and activity reached through the task.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopCartView;

final class DeleteResultRunnable implements Runnable
{
 private DeleteCartItemTask task;
 private AddCartResponse response;
 DeleteResultRunnable(DeleteCartItemTask t,AddCartResponse r)
 {
  task = t;
  response = r;
 }
 public final void run()
 {
  WeShopCartView.showMessage(task.confirmListener.parentListener.adapter.shopCartView,task.confirmListener.parentListener.adapter.activity, response.result.message);
 }
}
