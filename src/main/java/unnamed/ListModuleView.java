/*
 * Inflates the list module layout into this LinearLayout and exposes the list view found in it for
 * the caller to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;
import org.peldevik.client2791147.component.MyListView;

public final class ListModuleView extends LinearLayout {

	public MyListView listView;

	public ListModuleView(ModulePageLayout pl, Context context)
	{
		super(context);
		inflate(context, R.layout.module_list, this);
		listView = (MyListView)findViewById(R.id.modulelist_list);
	}
}
