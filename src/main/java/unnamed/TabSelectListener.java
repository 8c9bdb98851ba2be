/*
 * Click handler that switches the page to tab 0, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class TabSelectListener implements View.OnClickListener {
   private WeShopDetailPageView page;

   public TabSelectListener(WeShopDetailPageView page) {
      this.page = page;
   }

   public final void onClick(View view) {
      this.page.setTab(0);
   }
}
