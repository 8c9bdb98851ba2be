/*
 * Option-cell click handler that starts OptionListActivity with the isExtends flag and the
 * config's hideAccount value, read at the time of the click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.OptionListActivity;
import org.peldevik.client2791147.main;

final class OptionClickListener2 implements View.OnClickListener
{
    private ItemGridAdapter adapter;

    OptionClickListener2(ItemGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(adapter.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("HideAccount", main.getConfig(adapter.activity).hideAccount);
        adapter.activity.startActivity(intent);
    }
}
