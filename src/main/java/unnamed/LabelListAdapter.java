/*
 * Lists a grid view's label actions as text rows with an optional arrow. Rows reuse a
 * LabelRowHolder kept in the view tag. The row at the grid view's selected index gets one text
 * color and the others another. Tapping a row's text passes its ActionItem to LabelClickListener,
 * which selects it and reloads the grid view.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListGridImgTxtView;

public final class LabelListAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;
	final CListGridImgTxtView listView;
	
	public LabelListAdapter(CListGridImgTxtView listView, ArrayList data) {
		super();
		this.listView = listView;
		this.items = data;
		// The inflater comes from the grid view's activity, so that activity must exist before
		// this adapter is built.
		inflater = (LayoutInflater)CListGridImgTxtView.getActivity(listView).getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View iview = convertView;
		ActionItem item = (ActionItem)items.get(position);
		if (item == null) {
			// A null item returns the recycled view unchanged, which may be null.
			return iview;
		}
		// A new row is inflated when there is nothing to recycle or the recycled view has no
		// holder; otherwise its tag holder is reused.
		if (convertView == null || convertView.getTag() == null) {
			LabelRowHolder holder = new LabelRowHolder(this);
			iview = inflater.inflate(R.layout.labelitem, null);
			holder.textView = (TextView)iview.findViewById(R.id.text);
			holder.arrowView = (ImageView)iview.findViewById(R.id.arrow);
			iview.setTag(holder);
		}
		LabelRowHolder holder = (LabelRowHolder)iview.getTag();
		// The color is set on both branches, so a recycled row never keeps the highlight of
		// another position.
		if (CListGridImgTxtView.getSelectedIndex(listView) == position)
			holder.textView.setTextColor(listView.getResources().getColor(R.color.CustomListColor3));
		else
			holder.textView.setTextColor(listView.getResources().getColor(R.color.CustomListColor2));
		// labelArrow 10 shows an up arrow and 11 a down arrow. Other values clear whatever arrow
		// the recycled view already had.
		if (item.labelArrow == 10) {
			holder.arrowView.setImageResource(R.drawable.arrow_label_up);
		} else if (item.labelArrow == 11) {
			holder.arrowView.setImageResource(R.drawable.arrow_label_down);
		} else {
			holder.arrowView.setImageDrawable(null);
		}
		holder.textView.setText(item.label);
		// The listener is on the text view, not the whole row, so only taps on the text select the
		// label.
		holder.textView.setOnClickListener(new LabelClickListener(this, item));
		return iview;
	}
}
