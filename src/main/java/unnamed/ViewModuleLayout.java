/*
 * Linear layout that inflates a layout named by a string id into itself and sizes the result to
 * the screen width with a 5:8 height. For example, a 720 px width gives a 450 px height. Because
 * the inflate targets this layout as root, the view field refers to this layout itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class ViewModuleLayout extends LinearLayout
{
  public View view;

  public ViewModuleLayout(ModulePageLayout layout, Context context, String layoutid)
  {
    super(context);
	view = View.inflate(context, DensityUtil.getLayoutId(context, layoutid), this);
    LinearLayout.LayoutParams params = new LayoutParams(ModulePageLayout.getScreenWidth(layout), ModulePageLayout.getScreenWidth(layout) * 5 / 8);
    view.setLayoutParams(params);
  }
}
