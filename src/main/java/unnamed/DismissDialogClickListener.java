/*
 * Dialog button handler that only dismisses the dialog it belongs to; the shop cart view passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopCartView;

public final class DismissDialogClickListener
  implements DialogInterface.OnClickListener
{
  public DismissDialogClickListener(WeShopCartView weShopCartView)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
