/*
 * Backs the city-selection list. Each row shows a CityEntry's name, gets a background chosen from
 * the owning view's level, and carries new touch and click listeners bound to its position. Those
 * listeners reach back into this adapter for the items list and the owning view, so both fields
 * are package-visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopSelectCityView;

public final class CitySelectAdapter extends BaseAdapter {
    /**
     * The owning selection view, from which the listeners read its level, activity, progress
     * dialog and pre-city list.
     */
    final WeShopSelectCityView view;
    /**
     * A raw list of CityEntry objects. The constructor replaces the empty default with the
     * caller's list itself, so the caller and the adapter share one list.
     */
    public ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public CitySelectAdapter(WeShopSelectCityView view, Context context, ArrayList items) {
        super();
        this.view = view;
        this.items = items;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
    	// Every element must be a CityEntry, or the cast throws ClassCastException.
    	final CityEntry entry = (CityEntry) this.items.get(position);
        if (entry != null) {
            TextViewHolder holder;
            // A recycled view is reused only when its tag is a TextViewHolder; anything else is
            // inflated afresh.
            if (view == null || view.getTag() == null || !(view.getTag() instanceof TextViewHolder)) {
                holder = new TextViewHolder(this, (byte) 0);
                view = inflater.inflate(R.layout.shop_selectcity_item, null);
                holder.titleView = (TextView) view.findViewById(R.id.citytext);
                view.setTag(holder);
            }
            else
            {
                holder = (TextViewHolder) view.getTag();
            }
            // An empty name clears the text view.
            if (!entry.name.equals("")) {
                holder.titleView.setText(entry.name);
            } else {
                holder.titleView.setText("");
            }
            // The listeners are recreated on each bind because a recycled row may now sit at a
            // different position.
            view.setOnTouchListener(new CityItemTouchListener(this, position));
            // Rows above the current level lead back up and get a highlighted background.
            switch (WeShopSelectCityView.getLevel(this.view)) {
            case 1:
                if (position == 0) {
                    view.setBackgroundResource(R.color.listcolor2);
                    break;
                } else {
                    view.setBackgroundResource(R.color.listcolor1);
                    break;
                }
            case 2:
                if (position == 0) {
                    view.setBackgroundResource(R.color.listcolor2);
                    break;
                } else if (position == 1) {
                    // At level 2, row 1 uses listcolor2 at about half opacity: "#ff" becomes
                    // "#7f", which moves the alpha from 255 to 127.
                    view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(R.color.listcolor2).replace("#ff", "#7f")));
                    break;
                } else {
                    view.setBackgroundResource(R.color.listcolor1);
                    break;
                }
            default:
                view.setBackgroundResource(R.color.listcolor1);
                break;
            }
            view.setOnClickListener(new CityItemClickListener(this, position));
        }
        return view;
    }
}
