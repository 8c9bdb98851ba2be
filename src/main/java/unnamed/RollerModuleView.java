/*
 * Linear layout that inflates the roller module resource into itself and exposes the contained
 * MyRoller as a public field. The page layout argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;
import org.peldevik.client2791147.component.MyRoller;

public final class RollerModuleView extends LinearLayout
{
  public MyRoller roller;

  public RollerModuleView(ModulePageLayout layout, Context context)
  {
    super(context);
    inflate(context, R.layout.module_roller, this);
    roller = ((MyRoller)findViewById(R.id.roller));
  }
}
