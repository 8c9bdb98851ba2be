/*
 * Dialog button handler that does nothing, so the cancel button only closes the logout dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener
  implements DialogInterface.OnClickListener
{
  NoOpClickListener(LogoutClickListener2 parent) {}
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {}
}
