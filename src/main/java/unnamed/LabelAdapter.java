/*
 * Supplies label rows for the grid view from a list of action items, mirroring
 * GalleryLabelAdapter. Rows are inflated once from the label layout and reused through a holder in
 * their tag. Each bind sets the selected-label colour, the sort arrow and a GridItemClickListener2
 * bound to that item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListGridView;

public final class LabelAdapter extends BaseAdapter {
	final CListGridView gridView;
	/**
	 * Held as passed in, so counts and rows follow the caller's list.
	 */
	private ArrayList labels;
	private LayoutInflater inflater;

	public LabelAdapter(CListGridView gridview, ArrayList arraylist) {
		super();
		gridView = gridview;
		labels = arraylist;
		inflater = (LayoutInflater) CListGridView.getActivity(gridview).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return labels.size();
	}

	public final Object getItem(int position) {
		return labels.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(final int i, View view, ViewGroup viewgroup) {
		ActionItem actionitem = (ActionItem) labels.get(i);
		if (actionitem != null) {
			GridItemHolder griditemholder;
			// Rows lacking a holder tag are inflated afresh. A null item skips binding and returns
			// the passed view, possibly null.
			if (view == null || view.getTag() == null) {
				griditemholder = new GridItemHolder(this);
				view = inflater.inflate(R.layout.labelitem, null);
				griditemholder.titleView = (TextView) view.findViewById(R.id.text);
				griditemholder.iconView = (ImageView) view.findViewById(R.id.arrow);
				view.setTag(griditemholder);
			} else
				griditemholder = (GridItemHolder) view.getTag();
			// Only the selected position gets the third colour, and all others are reset to the
			// second, which clears highlights on recycled rows.
			if (CListGridView.getSelectedLabel(gridView) == i)
				griditemholder.titleView.setTextColor(gridView.getResources().getColor(R.color.CustomListColor3));
			else
				griditemholder.titleView.setTextColor(gridView.getResources().getColor(R.color.CustomListColor2));
			// sortOrder 10 shows the up arrow and 11 the down arrow. Any other value clears the
			// arrow image, including one left over from a recycled row.
			if (actionitem.sortOrder == 10)
				griditemholder.iconView.setImageResource(R.drawable.arrow_label_up);
			else if (actionitem.sortOrder == 11)
				griditemholder.iconView.setImageResource(R.drawable.arrow_label_down);
			else
				griditemholder.iconView.setImageDrawable(null);
			griditemholder.titleView.setText(actionitem.name);
			// A new listener on each bind keeps a reused row tied to its current item.
			griditemholder.titleView
					.setOnClickListener(new GridItemClickListener2(this, actionitem));
		}
		return view;
	}
}
