/*
 * Linear layout that inflates the list module resource into itself and exposes the contained
 * MyListView as a public field. The page layout argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;
import org.peldevik.client2791147.component.MyListView;

public final class ListModuleLayout extends LinearLayout
{
  public MyListView list;

  public ListModuleLayout(ModulePageLayout layout, Context context)
  {
    super(context);
    inflate(context, R.layout.module_list, this);
    list = ((MyListView)findViewById(R.id.modulelist_list));
  }
}
