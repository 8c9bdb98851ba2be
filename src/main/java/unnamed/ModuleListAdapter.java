/*
 * Binds ChannelInfo items to list rows for a module page. getView reuses a row's cached
 * ListItemHolder when the recycled view carries one. Otherwise it inflates a new row, styles its
 * text and divider, and tags it with the holder. It then sets the row background, icon, title,
 * summary and date, and attaches a ListItemTouchListener and a ListItemClickListener. The icon
 * pixel size is fixed at construction from the style's iconSizeType, and images are fetched
 * through the page layout's image loader.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;

public final class ModuleListAdapter extends BaseAdapter {

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int i)
	{
		return items.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return (long)i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		ChannelInfo item = (ChannelInfo)items.get(i);
		ListItemHolder listitemholder;
		// A recycled view without a tag is treated like no view and replaced by a fresh inflation.
		if (view != null && view.getTag() != null)
		{
			listitemholder = (ListItemHolder)view.getTag();
		} else
		{
			view = inflater.inflate(R.layout.listitem, null);
			listitemholder = new ListItemHolder(this, (byte)0);
			listitemholder.title = (TextView)view.findViewById(R.id.title);
			listitemholder.icon = (ImageView)view.findViewById(R.id.listicon);
			listitemholder.addDate = (TextView)view.findViewById(R.id.adddate);
			listitemholder.summary = (TextView)view.findViewById(R.id.summary);
			// Text color and divider styling run only when a row is first inflated.
			int textColor = ModulePageLayout.resolveColor(pageLayout, view, style.backgroundStyle);
			listitemholder.title.setTextColor(textColor);
			listitemholder.summary.setTextColor(textColor);
			listitemholder.addDate.setTextColor(textColor);
			// With dividerStyle 0 the divider lookup is skipped, so holder.divider stays null; 1
			// uses dividerColor, and any other non-zero value uses alternateDividerColor.
			if (style.dividerStyle != 0)
			{
				listitemholder.divider = view.findViewById(R.id.dividerview);
				listitemholder.divider.setVisibility(View.VISIBLE);
				if (style.dividerStyle == 1)
					listitemholder.divider.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).dividerColor);
				else
					listitemholder.divider.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).alternateDividerColor);
			}
			view.setTag(listitemholder);
		}
		// The background is set on every bind because a reused row's position, and so its parity,
		// changes. Style 8 alternates rowColor and altRowColor, and style 9 alternates stripeColor
		// and altStripeColor; for example, position 3 gets the alternate color.
		if (style.backgroundStyle > 7)
			if (style.backgroundStyle == 8)
			{
				if (i % 2 == 0)
					view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).rowColor);
				else
					view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altRowColor);
			} else
			if (style.backgroundStyle == 9)
				if (i % 2 == 0)
					view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).stripeColor);
				else
					view.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altStripeColor);
		// iconUrl must be non-null. An empty string hides the icon.
		if (!item.iconUrl.equals(""))
		{
			listitemholder.icon.setVisibility(View.VISIBLE);
			listitemholder.icon.getLayoutParams().width = iconSize;
			listitemholder.icon.getLayoutParams().height = iconSize;
			ModulePageLayout.getImageLoader(pageLayout).loadImage(context, ApiClient.buildImageUrl(context, item.iconUrl, iconSize, 0), listitemholder.icon, ModulePageLayout.getLoadingBitmap(pageLayout), iconSize, 0, null, 0);
		} else
		{
			listitemholder.icon.setVisibility(View.GONE);
		}
		listitemholder.title.setVisibility(View.VISIBLE);
		listitemholder.title.setText(Html.fromHtml(item.title));
		// A null or empty summary hides the summary view and gives the title at least two lines.
		// setMinLines is set in both branches because holders are reused across items.
		if (item.summary != null && !item.summary.equals(""))
		{
			listitemholder.title.setMinLines(1);
			listitemholder.summary.setText(Html.fromHtml(item.summary));
			listitemholder.summary.setVisibility(View.VISIBLE);
		} else
		{
			listitemholder.title.setMinLines(2);
			listitemholder.summary.setVisibility(View.GONE);
		}
		if (item.addDate != null && !item.addDate.equals(""))
		{
			listitemholder.addDate.setText(Html.fromHtml(item.addDate));
			listitemholder.addDate.setVisibility(View.VISIBLE);
		} else
		{
			listitemholder.addDate.setVisibility(View.GONE);
		}
		// New listeners are created on every bind so they capture the current position and item,
		// not the ones the recycled row showed before.
		view.setClickable(true);
		view.setOnTouchListener(new ListItemTouchListener(this, i));
		view.setOnClickListener(new ListItemClickListener(this, item));
		return view;
	}

	private ArrayList items;
	Context context;
	private LayoutInflater inflater;
	ModuleConfig style;
	private int iconSize;
	final ModulePageLayout pageLayout;

	public ModuleListAdapter(ModulePageLayout pl, Context c, ArrayList i, ModuleConfig s)
	{
		super();
		pageLayout = pl;
		items = i;
		context = c;
		inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		style = s;
		// iconSizeType 1 gives 32 dp, 2 gives 64 dp, and 3 or any other value gives 96 dp,
		// converted to pixels once for all rows.
		switch (s.iconSizeType)
		{
		case 1:
			iconSize = DensityUtil.dipToPx(context, 32F);
			break;

		case 2:
			iconSize = DensityUtil.dipToPx(context, 64F);
			break;

		case 3:
			iconSize = DensityUtil.dipToPx(context, 96F);
			break;

		default:
			iconSize = DensityUtil.dipToPx(context, 96F);
			break;
		}
	}
}
