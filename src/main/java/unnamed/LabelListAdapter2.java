/*
 * Renders a list of ActionItem labels for a CListView. Each row shows the title in a color that
 * marks the selected position, plus an arrow image chosen by the item's state. Tapping the text
 * hands the item to the list view through LabelClickListener2. Rows are recycled through a
 * LabelViewHolder kept as the view tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Context;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListView;

public final class LabelListAdapter2 extends BaseAdapter {
    BaseActivity activity;
    final CListView listView;
    private ArrayList items;
    private LayoutInflater inflater;

    public LabelListAdapter2(CListView view, BaseActivity activity, ArrayList items) {
        this.listView = view;
        this.activity = activity;
        this.items = items;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Unlike GoodsAdapter, the row id here is the position itself.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActionItem item = (ActionItem) this.items.get(position);
        // A null entry returns convertView without binding it.
        if (item != null) {
            LabelViewHolder holder;
            // Only views carrying a holder tag are reused; any other view is replaced by a fresh
            // inflation.
            if (convertView == null || convertView.getTag() == null) {
                holder = new LabelViewHolder(this);
                convertView = this.inflater.inflate(R.layout.labelitem, null);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
                convertView.setTag(holder);
            } else {
                holder = (LabelViewHolder) convertView.getTag();
            }
            // Selection is checked on every bind. Example: with selected index 2, row 2 gets
            // CustomListColor3 and every other row gets CustomListColor2.
            if (CListView.getSelectedIndex(this.listView) == position) {
                holder.text.setTextColor(this.listView.getResources().getColor(R.color.CustomListColor3));
            } else {
                holder.text.setTextColor(this.listView.getResources().getColor(R.color.CustomListColor2));
            }
            // State 10 shows the up arrow and 11 the down arrow. Other states clear the row's
            // current image.
            if (item.state == 10) {
                holder.arrow.setImageResource(R.drawable.arrow_label_up);
            } else if (item.state == 11) {
                holder.arrow.setImageResource(R.drawable.arrow_label_down);
            } else {
                holder.arrow.setImageDrawable(null);
            }
            holder.text.setText(item.title);
            // The listener is set only on the text view and is replaced on each bind, so it
            // carries the item the row now shows.
            holder.text.setOnClickListener(new LabelClickListener2(this, item));
        }
        return convertView;
    }
}
