/*
 * Inflates the option layout into itself and gives the option list to the activity's listView
 * field with a one-pixel divider. It then calls buildOptions, so listView is already set when
 * buildOptions runs.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.OptionListActivity;
import org.peldevik.client2791147.R;

public final class OptionListView extends RelativeLayout
{
  public OptionListView(OptionListActivity activity, Context context)
  {
    super(context);
    inflate(context, R.layout.option, this);
    activity.listView = (ListView)findViewById(R.id.optionlist);
    activity.listView.setDividerHeight(1);
    OptionListActivity.buildOptions(activity);
  }
}
