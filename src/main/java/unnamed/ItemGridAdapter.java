/*
 * Adapter for the main activity's bottom grid that turns ActionItems into icon-and-title cells.
 * Each cell's icon URL is adjusted for the screen density before it is loaded through the
 * activity's image loader. Click behaviour depends on a global app type. Type 26 sends clicks to
 * ItemActionListener and may show a count badge, while any other type opens items directly and
 * turns the last cell into an options button.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.main;

public final class ItemGridAdapter extends BaseAdapter
{
    Context          context;
    final main activity;
    private LayoutInflater inflater;
    private ArrayList      items;

    public ItemGridAdapter(main activity, Context context, ArrayList items)
    {
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ActionItem item = (ActionItem) items.get(position);

        GridViewHolder holder;
        // A recycled view is reused only if its tag is a GridViewHolder; otherwise a fresh cell is
        // inflated and its holder is stored as the tag.
        if (convertView == null || !(convertView.getTag() != null && convertView.getTag() instanceof GridViewHolder)){
            holder = new GridViewHolder(this);
            convertView = inflater.inflate(R.layout.bottom_griditem_img, null);

            convertView.findViewById(R.id.buttonlayout);
            holder.icon = (ImageView) convertView.findViewById(R.id.ItemImage);
            holder.title = (TextView) convertView.findViewById(R.id.ItemText);
            holder.warnNum = (TextView) convertView.findViewById(R.id.itemWarnNum);
            convertView.setTag(holder);
        }else {
            holder = (GridViewHolder)convertView.getTag();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        String iconUrl = item.iconUrl;
        // Icons whose URL contains "32x32" get a larger size based on density: 0.75 gives 48x48,
        // 1.5 gives 96x96, 2.0 gives 128x128, and 1.0 or any other density gives 64x64. URLs
        // without that text are left unchanged.
        if (metrics.density == 0.75)
        {
            iconUrl = iconUrl.replace("32x32", "48x48");
        }
        else if (metrics.density != 1.0)
        {
            if (metrics.density == 1.5)
            {
                iconUrl = iconUrl.replace("32x32", "96x96");
            }
            else if (metrics.density == 2.0)
            {
                iconUrl=iconUrl.replace("32x32", "128x128");
            }
            else
            {
                iconUrl=iconUrl.replace("32x32", "64x64");
            }
        }
        else
        {
            iconUrl = iconUrl.replace("32x32", "64x64");
        }

        holder.title.setText(item.title);

        if (MyApplication.zsType != 26)
        {
            // In this mode the last position shows the option icon and text instead of its own
            // item, and its click opens OptionListActivity through OptionClickListener2.
            if (position != items.size() - 1)
            {

                activity.imageLoader.loadImage(context, ApiClient.buildImageUrl(context, iconUrl, 0, 0), holder.icon, null, 0, 0, null,0);
                convertView.setOnClickListener(new ItemOpenListener(this, item));
            }
            else
            {
                holder.icon.setImageResource(R.drawable.button_icon_option);
                holder.title.setText(activity.getResources().getString(R.string.option));
                convertView.setOnClickListener(new OptionClickListener2(this));
            }
        }
        else
        {
                activity.imageLoader.loadImage(context, ApiClient.buildImageUrl(context, iconUrl, 0, 0), holder.icon
                        ,null,0,0,null, 0);

            // The badge shows MyApplication.typeCode only on type-250 items, when the activity
            // allows a badge and the count is positive. Otherwise the badge is hidden, which also
            // clears it on recycled cells.
            if (main.shouldShowBadge(activity) && item.type == 250 && MyApplication.typeCode > 0)
            {
                holder.warnNum.setVisibility(View.VISIBLE);
                holder.warnNum.setText(MyApplication.typeCode + "");
            }
            else
            {
                holder.warnNum.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new ItemActionListener(this, item));
        }

        return convertView;
    }
}
