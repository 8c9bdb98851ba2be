/*
 * Click handler that asks for confirmation with the warnstring15 dialog. Only the confirm button
 * acts, through PayDialogOkListener; cancel passes a null listener and just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.WeShopPayActivity;

public final class PayConfirmListener
  implements View.OnClickListener
{
  final WeShopPayActivity activity;
  
  public PayConfirmListener(WeShopPayActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    new AlertDialog.Builder(activity)
      .setIcon(R.drawable.icon32x32)
      .setTitle(R.string.prompt)
      .setMessage(R.string.warnstring15)
      .setPositiveButton(R.string.ensure, new PayDialogOkListener(this))
      .setNegativeButton(R.string.cancel, null).show();
  }
}
