/*
 * List adapter for the logistic entries shown in the logistic view. getView reuses a tagged row or
 * inflates a new one, colors the first row differently from the others, shows the date label only
 * when it is not empty, and shows a cut-down part of the time. setItems replaces the list, and the
 * caller must then call notifyDataSetChanged.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopLogisticView;

public final class LogisticAdapter extends BaseAdapter {
	
	private WeShopLogisticView view;

	private BaseActivity activity;

	/**
	 * Must not be null, because getCount and getItem use it directly.
	 */
	private List items;

	private LayoutInflater inflater;

	public LogisticAdapter(WeShopLogisticView weshoplogisticview,
			BaseActivity baseactivity, List list) {
		super();
		view = weshoplogisticview;
		activity = baseactivity;
		inflater = LayoutInflater.from(activity);
		items = list;
	}

	public final void setItems(List list) {
		items = list;
	}
	
	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int position, View convertView,
			ViewGroup viewgroup) {
		LogisticViewHolder holder;
		// A recycled row that has no tag is treated as new and is inflated again.
		if (convertView != null && convertView.getTag() != null) {
			holder = (LogisticViewHolder) convertView
					.getTag();
		} else {
			holder = new LogisticViewHolder(view);
			convertView = inflater.inflate(
					R.layout.shop_logistic_item,
					null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.date);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.time);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.info);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.infoLayout);
			convertView.setTag(holder);
		}
		// Colors are set on every call, not only on inflation, because a recycled row may still
		// carry the styling of another position.
		if (position == 0) {
			holder.container
					.setBackgroundResource(R.drawable.bg_shop_logistic_red);
			holder.dateText.setTextColor(view.getResources().getColor(
					android.R.color.white));
			holder.statusText.setTextColor(view.getResources().getColor(
					android.R.color.white));
		} else {
			holder.container
					.setBackgroundResource(R.drawable.bg_shop_logistic_grey);
			holder.dateText.setTextColor(Color.parseColor("#444649"));
			holder.statusText.setTextColor(Color.parseColor("#444649"));
		}
		LogisticEntry logistic = (LogisticEntry) items.get(position);
		if (logistic.dateLabel.equals("")) {
			holder.titleText.setVisibility(View.GONE);
		} else {
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText(logistic.dateLabel);
		}
		// Takes the text after the first space up to the last colon, so a time of the form
		// 'yyyy-MM-dd hh:mm:ss' shows 'hh:mm'; the value must have a colon after its first space.
		holder.dateText.setText(logistic.time.substring(logistic.time
				.indexOf(" ") + 1, logistic.time
				.lastIndexOf(":")));
		holder.statusText.setText(logistic.info);
		return convertView;
	}
}
