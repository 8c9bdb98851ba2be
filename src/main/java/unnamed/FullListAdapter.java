/*
 * Adapter for CListFullView that builds each row from a ForumItem, reusing recycled views and
 * striping backgrounds by position. A TextItem row acts as a load-more row: while the list is not
 * loading, it shows only its title and starts the next load on click. Other rows open their item
 * through RowActionClickListener and load a remote icon when one is given. They also show an
 * action button whose label and handler depend on how many actions the item has.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListFullView;

public final class FullListAdapter extends AbstractListAdapter
{
    BaseActivity         activity;
    ArrayList            items;
    final CListFullView listView;
    private LayoutInflater inflater;
    private int            layoutId;

    /**
     * Keeps its own reference to the same items list passed to the base class, so changes to that
     * list show up in getCount and getItemView.
     */
    FullListAdapter(CListFullView listView, BaseActivity activity, ImageOptions icon, ArrayList items)
    {
        super(activity, icon, items);
        this.listView = listView;
        this.items = items;
        layoutId = R.layout.listitemfull;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row keeps the listeners, visibility and icon set for its former item, and the
        // paths below reset only the parts they touch.
        View view = convertView;
        if (view == null)
        {
            view = inflater.inflate(layoutId, parent, false);
        }
        ForumItem item = (ForumItem) items.get(position);
        if (item != null)
        {
            // Odd positions get listcolor1 and even ones listcolor2, the same rule
            // RowPressListener uses to restore the colour after a press; for example, position 3
            // uses listcolor1.
            if (position % 2 == 1)
                view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
            else
                view.setBackgroundColor(view.getResources().getColor(R.color.listcolor2));
            view.setOnTouchListener(new RowPressListener(this, position));
            if ((item instanceof TextItem))
            {
                // While the list is loading, a TextItem row is left untouched, so it keeps
                // whatever the recycled or freshly inflated view shows.
                if (!CListFullView.isLoading(listView))
                {
                    TextView titleView = (TextView) view.findViewById(R.id.title);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(Html.fromHtml(item.title));
                    view.findViewById(R.id.summary).setVisibility(View.GONE);
                    view.findViewById(R.id.actionitems).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.listicon)).setImageResource(R.drawable.transparent);
                    view.setOnClickListener(new RowLoadClickListener(this));
                }
            }
            else
            {
                view.setClickable(true);
                view.setOnClickListener(new RowActionClickListener(this, item));
                view.findViewById(R.id.loading).setVisibility(View.GONE);
                // An empty iconUrl skips icon loading; iconUrl must not be null, because equals is
                // called on it.
                if (!item.iconUrl.equals(""))
                {
                    ImageView iconView = (ImageView) view.findViewById(R.id.listicon);
                    activity.actionManager.loadImage(activity, item.iconUrl, iconView, activity.icon, 0, 0, null, 0);
                }

                TextView titleView = (TextView) view.findViewById(R.id.title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(Html.fromHtml(item.title));
                view.findViewById(R.id.summary).setVisibility(View.GONE);
                Button actionButton = (Button) view.findViewById(R.id.actionbtn);
                // More than one action shows a ">>" button handled by ParentItemOpenListener.
                // Exactly one action shows that action's title, handled by
                // ItemRemoveClickListener, and no actions hides the button.
                if (item.actions.size() > 1)
                {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(">>");
                    actionButton.setOnClickListener(new ParentItemOpenListener(this, item));
                }
                else
                {
                    if (item.actions.size() == 1)
                    {
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(item.actions.get(0).title);
                        actionButton.setOnClickListener(new ItemRemoveClickListener(this, item));
                    }
                    else
                    {
                        actionButton.setVisibility(View.GONE);
                    }
                }
            }

        }
        return view;
    }
}
