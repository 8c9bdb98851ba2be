/*
 * Click handler for the address-add view. It shows the view's loading dialog on the UI thread,
 * then starts a new thread running a CityListLoader built from this listener, so the dialog is
 * already visible while the loader works.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;

  public AddressSaveClickListener(WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView)
  {
    this.view = paramWeShopReceiverAddressAddView;
  }

  public final void onClick(View paramView)
  {
    this.view.loadingDialog.show();
    new Thread(new CityListLoader(this)).start();
  }
}
