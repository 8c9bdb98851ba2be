/*
 * Close-button handler for the JavaScript alert dialog; it ignores its constructor argument and
 * does nothing on click.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener2
  implements DialogInterface.OnClickListener
{
  NoOpClickListener2(FileChooserChromeClient2 chromeClient)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
