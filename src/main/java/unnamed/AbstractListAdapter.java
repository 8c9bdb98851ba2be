package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import org.peldevik.client2791147.BaseActivity;

/**
 * Base of the list adapters of the list pages: rows come from getItemView. The row list is the
 * caller's own list, so rows added to it show after notifyDataSetChanged.
 */
public abstract class AbstractListAdapter extends BaseAdapter {
	private List items;

	public AbstractListAdapter(BaseActivity activity, ImageOptions options, List items) {
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/** Builds or refills the row view for position. */
	public abstract View getItemView(int position, View convertView, ViewGroup parent);

	public final View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}
}
