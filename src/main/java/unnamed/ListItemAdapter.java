/*
 * Adapter that fills listitem rows from a list of ForumItem. ActionGroupEntry rows show a two-line
 * title and load the next page when clicked, unless the list is loading. Other rows reload the
 * list by their type when clicked. Every non-null row gets the press-highlight touch handler and
 * the normal background.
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
import org.peldevik.client2791147.view.CListView;

public final class ListItemAdapter extends AbstractListAdapter {

	/**
	 * Owning list view; the click listeners created here reach its page and query state through
	 * it.
	 */
	final CListView listView;

	BaseActivity activity;

	/**
	 * The list passed in, also handed to the base class; getCount and getItemView read it by
	 * position.
	 */
	ArrayList items;

	private int layoutResId;

	private LayoutInflater inflater;

	ListItemAdapter(CListView holder,
			BaseActivity _activity, ImageOptions options,
			ArrayList _items) {
		super(_activity, options, _items);
		listView = holder;
		items = _items;
		layoutResId = R.layout.listitem;
		this.activity = _activity;
		// 获得用于给视图项填充数据的对象，注意只需获得一次
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * @param position
	 *            指示项目的当前位置，注意该值是相对于项目匹配数据而言
	 * @param convertView
	 *            表示用于描述当前项目的视图对象
	 * @param parent
	 *            指示被创建的视图所属的父对象
	 */
	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final BaseActivity activity = this.activity;
		final int layoutResId = this.layoutResId;
		// 创建用于展示项目的视图
		if (view == null) {
			// attachToRoot is false because the list adds the row itself; an adapter view throws
			// if a child is attached to it this way.
			view = inflater.inflate(layoutResId, parent, false);
		}
		// The cast fails if the list holds anything but ForumItem; a null entry returns the view
		// without changes.
		final ForumItem item = (ForumItem) items.get(position);
		if (item != null) {
			view.setOnTouchListener(new ItemPressHighlightListener(this));
			view.setBackgroundColor(view.getResources().getColor(
					R.color.listcolor1));
			if (item instanceof ActionGroupEntry) {
				// Outside loading, the entry row shows only its title, and clicking it loads the
				// next page.
				if (!CListView.isLoading(this.listView)) {
					TextView title = (TextView) view.findViewById(R.id.title);
					title.setVisibility(View.VISIBLE);
					title.setText(Html.fromHtml(item.title));
					title.setMinLines(2);
					view.findViewById(R.id.summary).setVisibility(View.GONE);
					view.findViewById(R.id.actionitems).setVisibility(View.GONE);
					view.findViewById(R.id.listicon).setVisibility(View.GONE);
					view.setOnClickListener(new ExpandItemClickListener(this));
				}
			} else {
				view.setClickable(true);
				// 点击项目后按照项目的类型重新加载
				view.setOnClickListener(new ReloadWithTypeListener(this,
						item));
				ImageView iconView = (ImageView) view.findViewById(R.id.listicon);
				// An empty iconUrl hides the icon; otherwise the icon is loaded through the
				// activity's actionManager at 60 by 60.
				if (!item.iconUrl.equals("")) {
					iconView.setVisibility(View.VISIBLE);
					iconView.setMinimumWidth(60);
					iconView.setMinimumHeight(60);
					activity.actionManager.loadImage(
							activity,
							ApiClient.buildImageUrl(activity, item.iconUrl, 0, 0),iconView,
							activity.icon, 60, 60,null,0);
				} else {
					iconView.setVisibility(View.GONE);
				}
				TextView title = (TextView) view.findViewById(R.id.title);
				if (!item.title.equals("")) {
					title.setVisibility(View.VISIBLE);
					title.setText(Html.fromHtml(item.title));
					title.setMinLines(2);
				} else {
					title.setVisibility(View.GONE);
				}
				view.findViewById(R.id.summary).setVisibility(View.GONE);
				// 操作数据
				Button actionButton = (Button) view
						.findViewById(R.id.actionbtn);
				// 根据操作的数量设置按钮
				if (item.actions.size() > 1) {
					actionButton.setVisibility(View.VISIBLE);
					actionButton.setText(">>");
					actionButton.setOnClickListener(new ShowActionsListener(
							this, item));
				} else if (item.actions.size() == 1) {
					actionButton.setVisibility(View.VISIBLE);
					actionButton.setText(item.actions.get(0).label);
					actionButton.setOnClickListener(new ExecuteActionListener(
							this, item));
				} else {
					actionButton.setVisibility(View.GONE);
				}
			}
		}
		return view;
	}
}
