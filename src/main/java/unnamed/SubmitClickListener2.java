/*
 * On click, calls the home view's filterByCategory with id 0 and two empty strings, then hides the
 * category list through hideList.
 */
package unnamed;

import android.view.View;

final class SubmitClickListener2
  implements View.OnClickListener
{
  private ClassifyView holder;

  SubmitClickListener2(ClassifyView paramClassifyView)
  {
    this.holder = paramClassifyView;
  }

  public final void onClick(View paramView)
  {
    this.holder.homeView.filterByCategory(0L, "", "");
    this.holder.hideList();
  }
}
