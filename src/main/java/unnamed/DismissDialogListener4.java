/*
 * Closes the dialog whose button was clicked; the cart load error alert uses it, and it ignores
 * its constructor argument.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener4
  implements DialogInterface.OnClickListener
{
  DismissDialogListener4(ShopCartLoadTask2 loadTask)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
