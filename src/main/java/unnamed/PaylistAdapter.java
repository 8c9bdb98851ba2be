package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.PaylistActivity;
import org.peldevik.client2791147.R;

/**
 * An adapter used to render a list of available payment channels.
 */
public final class PaylistAdapter extends BaseAdapter {
    /**
     * The activity that this adapter belongs to.
     */
    final PaylistActivity activity;

    /**
     * A list of available payment channels.
     */
    ArrayList items;

    /**
     * The Android context of the parent activity.
     */
    Context context;

    /**
     * A local reference to the system layout inflator.
     */
    private LayoutInflater inflater;

    /**
     * Creates a new instance with the parent activity and Android context.
     * 
     * @param activity
     *            the parent activity
     * @param c
     *            the Android context of the parent activity
     */
    public PaylistAdapter(PaylistActivity activity, Context c) {
        super();

        this.activity = activity;
        items = activity.payItems;
        context = c;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the number of available payment channels.
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Returns the specified payment channel.
     */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the specified item's id.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Returns a view that represents the specified payment channel.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.paylistitem, null);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.listicon);
        TextView textView = (TextView) itemView.findViewById(R.id.name);

        Resources r = activity.getResources();
        int drawableId = r.getIdentifier("paylogo_"
                + ((PaylistItem) items.get(position)).payType, "drawable", activity.getPackageName());
        imageView.setImageResource(drawableId);
        textView.setText(((PaylistItem) items.get(position)).label);
        itemView.setOnClickListener(new PaylistItemClickListener(this, position));
        return itemView;
    }
}
