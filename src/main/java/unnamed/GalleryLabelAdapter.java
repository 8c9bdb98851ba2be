/*
 * Supplies the gallery view's label rows from a list of action items. Each row is inflated from
 * the label layout once and then reused through a holder kept in its tag. Binding colours the
 * title by whether its position is the selected label, sets the sort arrow and attaches a
 * GalleryItemClickListener2 for that item.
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
import org.peldevik.client2791147.view.CListGalleryView;

public final class GalleryLabelAdapter extends BaseAdapter {
	final CListGalleryView gridView;
	/**
	 * Held as passed in, so getCount and getView read the caller's list directly.
	 */
	private ArrayList labels;
	private LayoutInflater inflater;

	public GalleryLabelAdapter(CListGalleryView gridview, ArrayList arraylist) {
		super();
		gridView = gridview;
		labels = arraylist;
		inflater = (LayoutInflater) CListGalleryView.getActivity(gridview).getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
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
			GalleryViewHolder viewholder;
			// A row without a holder tag is inflated afresh, and otherwise its tagged holder is
			// reused. A null item skips binding and returns the passed view, which may be null.
			if (view == null || view.getTag() == null) {
				viewholder = new GalleryViewHolder(this);
				view = inflater.inflate(R.layout.labelitem,
						null);
				viewholder.titleView = (TextView) view
						.findViewById(R.id.text);
				viewholder.iconView = (ImageView) view
						.findViewById(R.id.arrow);
				view.setTag(viewholder);
			} else
				viewholder = (GalleryViewHolder) view.getTag();
			// Only the selected position gets the third list colour, and every other row is reset
			// to the second, so recycled rows lose an old highlight.
			if (CListGalleryView.getSelectedLabel(gridView) == i)
				viewholder.titleView.setTextColor(gridView.getResources()
						.getColor(R.color.CustomListColor3));
			else
				viewholder.titleView.setTextColor(gridView.getResources()
						.getColor(R.color.CustomListColor2));
			// sortOrder 10 shows the up arrow and 11 the down arrow. Any other value clears the
			// arrow image, including one left over from a recycled row.
			if (actionitem.sortOrder == 10)
				viewholder.iconView
						.setImageResource(R.drawable.arrow_label_up);
			else if (actionitem.sortOrder == 11)
				viewholder.iconView
						.setImageResource(R.drawable.arrow_label_down);
			else
				viewholder.iconView.setImageDrawable(null);
			viewholder.titleView.setText(actionitem.name);
			// A fresh listener on each bind keeps a reused row bound to its current item.
			viewholder.titleView
					.setOnClickListener(new GalleryItemClickListener2(this,actionitem));
		}
		return view;
	}
}
