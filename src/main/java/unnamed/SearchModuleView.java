/*
 * Inflates the search module layout and exposes its text field and search button, so the caller
 * can read the query and attach a click handler.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;

public final class SearchModuleView extends LinearLayout {

	public EditText searchEdit;
	public TextView searchButton;

	public SearchModuleView(ModulePageLayout pl, Context context)
	{
		super(context);
		inflate(context, R.layout.module_search, this);
		searchEdit = (EditText)findViewById(R.id.modulesearch_text);
		searchButton = (TextView)findViewById(R.id.modulesearch_btn);
	}
}
