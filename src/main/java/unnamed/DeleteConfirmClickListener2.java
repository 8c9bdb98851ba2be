/*
 * Click handler for a cart row's delete control that asks for confirmation before anything is
 * deleted.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import org.peldevik.client2791147.R;

final class DeleteConfirmClickListener2 implements View.OnClickListener
{
 final ShopCartAdapter adapter;
 final CartItem item;
 final int position;
 DeleteConfirmClickListener2(ShopCartAdapter ad, CartItem it, int pos)
 {
  adapter = ad;
  item = it;
  position = pos;
 }
 public final void onClick(final View v)
 {
  // The dialog cannot be dismissed by back or by an outside tap, so one of the two buttons must be
  // chosen. The clicked view goes to the confirm handler because the later fade-out starts from
  // it.
  new AlertDialog.Builder(adapter.activity).setTitle(adapter.activity.getResources().getString(R.string.prompt)).setMessage(adapter.activity.getResources().getString(R.string.warnstring14)).setPositiveButton("确认", new ConfirmDeleteClickListener(this,v)).setNegativeButton("取消", new CancelDialogClickListener2(this)).setCancelable(false).show();
 }
}
