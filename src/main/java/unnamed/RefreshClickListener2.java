/*
 * Click handler that only calls the ClassifyView's hideList, closing the category list without
 * calling filterByCategory.
 */
package unnamed;

import android.view.View;

final class RefreshClickListener2
  implements View.OnClickListener
{
  private ClassifyView holder;

  RefreshClickListener2(ClassifyView paramClassifyView)
  {
    this.holder = paramClassifyView;
  }

  public final void onClick(View paramView)
  {
    this.holder.hideList();
  }
}
