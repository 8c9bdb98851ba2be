/*
 * Confirm handler for the pay dialog. It sets result 1 and opens BaseActivity for result with an
 * ActionItem of type 200003, buyok false and the recipient toUID, then finishes the pay screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.WeShopPayActivity;

final class PayDialogOkListener
  implements DialogInterface.OnClickListener
{
  private PayConfirmListener parent;
  
  PayDialogOkListener(PayConfirmListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    parent.activity.setResult(1);
    Intent intent = new Intent(parent.activity.getBaseContext(), BaseActivity.class);
    ActionItem actionItem = new ActionItem();
    actionItem.type = 200003;
    // This path sends buyok false, while the success path in the payment result handler sends
    // true.
    intent.putExtra("buyok", false);
    intent.putExtra("toUID", WeShopPayActivity.getToUid(parent.activity));
    intent.putExtra("ActionItem", actionItem);
    parent.activity.startActivityForResult(intent, 60234);
    // finish comes after startActivityForResult, so the new screen is launched from this activity
    // before it closes.
    parent.activity.finish();
  }
}
