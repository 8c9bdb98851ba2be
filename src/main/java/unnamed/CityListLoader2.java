/*
 * Runs on a worker thread to fetch the sub-cities of the tapped entry, then either opens a deeper
 * selection screen or shows an alert. It reaches the adapter and tapped position through the
 * CityItemClickListener that started it, and briefly grows the shared pre-city list while building
 * the next screen's extras. Alerts are posted with runOnUiThread because Android dialogs must be
 * built on the main thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopSelectCityView;

final class CityListLoader2 implements Runnable {
    private CityItemClickListener clickListener;

    CityListLoader2(CityItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        try {
            // The request uses the id of the entry at the tapped position. A network or parse
            // failure goes to the catch block, which dismisses the progress dialog and prints the
            // trace.
            final CityListInfo result = ApiClient.fetchCityList(WeShopSelectCityView.getActivity(this.clickListener.adapter.view), ((CityEntry) (this.clickListener.adapter.items.get(this.clickListener.position))).id);
            // An unsuccessful result shows the server's own message in the alert.
            if (!result.result.success) {
                WeShopSelectCityView.getActivity(this.clickListener.adapter.view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        (new AlertDialog.Builder(WeShopSelectCityView.getActivity(CityListLoader2.this.clickListener.adapter.view))).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(result.result.message).setNeutralButton(R.string.close, new DialogDismissListener2(CityListLoader2.this)).show();
                    }
                });
            } else if (result.hasSubCities) {
                // The tapped entry is appended so the extras below describe the path including it.
                // It is removed again after the clone so this screen's list is left as it was.
                WeShopSelectCityView.getPreCityList(this.clickListener.adapter.view).add(this.clickListener.adapter.items.get(this.clickListener.position));
                Intent intent = new Intent(WeShopSelectCityView.getActivity(this.clickListener.adapter.view), BaseActivity.class);
                Bundle bundle = new Bundle();
                // Prepending the path makes it the first rows of the next screen. For example,
                // pre-city list [A] with tapped B gives cities [A, B, c1, c2] at level 2, whose
                // rows 0 and 1 then act as the back rows.
                result.cities.addAll(0, WeShopSelectCityView.getPreCityList(this.clickListener.adapter.view));
                bundle.putSerializable("cityListInfo", result);
                bundle.putInt("level", WeShopSelectCityView.getLevel(this.clickListener.adapter.view) + 1);
                // The clone keeps the bundled list from losing B when the next line removes the
                // last entry from the shared list.
                bundle.putParcelableArrayList("preCity", (ArrayList) WeShopSelectCityView.getPreCityList(this.clickListener.adapter.view).clone());
                WeShopSelectCityView.getPreCityList(this.clickListener.adapter.view).remove(WeShopSelectCityView.getPreCityList(this.clickListener.adapter.view).size() - 1);
                intent.putExtras(bundle);
                ActionItem actionItem = new ActionItem();
                actionItem.type = 200005;
                intent.putExtra("ActionItem", actionItem);
                // Request code 60234 is the same code UserInfoActivityResultListener checks.
                // ActionItem type 200005 travels under the "ActionItem" extra.
                WeShopSelectCityView.getActivity(this.clickListener.adapter.view).startActivityForResult(intent, 60234);
            } else {
                // A successful result with no sub-cities shows the shoperror6 string instead.
                WeShopSelectCityView.getActivity(this.clickListener.adapter.view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        (new AlertDialog.Builder(WeShopSelectCityView.getActivity(CityListLoader2.this.clickListener.adapter.view))).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(R.string.shoperror6).setNeutralButton(R.string.close, new DialogDismissListenerAlt(CityListLoader2.this)).show();
                    }
                });
            }
            // The progress dialog shown by the click listener is dismissed on each non-throwing
            // path here, and in the catch below.
            WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.view).dismiss();
        } catch (Exception e) {
            WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.view).dismiss();
            e.printStackTrace();
        }
    }
}
