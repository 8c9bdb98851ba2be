/*
 * Linear layout that inflates the grid module resource into itself and exposes the contained
 * MyGridView as a public field. The page layout argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;
import org.peldevik.client2791147.component.MyGridView;

public final class GridModuleLayout extends LinearLayout
{
  public MyGridView grid;
  public GridModuleLayout(ModulePageLayout layout, Context context)
  {
    super(context);
    inflate(context, R.layout.module_gird, this);
    grid = ((MyGridView)findViewById(R.id.modulegrid_grid));
  }
}
