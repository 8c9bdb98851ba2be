/*
 * Backs the option list of OptionListActivity. Each OptionItem becomes an inflated row showing its
 * label and a drawable looked up by name. The item's value selects which click listener the row
 * gets. The listeners receive this adapter and use its activity field for dialogs, intents and
 * strings. Rows are recycled through an IconTextHolder stored as the view tag.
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

import org.peldevik.client2791147.OptionListActivity;
import org.peldevik.client2791147.R;

public final class OptionListAdapter extends BaseAdapter 
{
	final OptionListActivity activity;
	
	/**
	 * The context is used only to obtain the layout inflater.
	 */
	public OptionListAdapter(OptionListActivity activity, Context context, ArrayList items)
	{
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activity = activity;
	}

	@Override
	public final int getCount() 
	{  
		return items.size();    
	}
	
	/**
	 * This initializer runs before the constructor body, which then replaces the list with the one
	 * passed in.
	 */
	ArrayList items = new ArrayList();

	@Override
	public final Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The row id is the item's value, the same code that picks the click listener in getView.
		return ((OptionItem) items.get(position)).value;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		OptionItem dict = (OptionItem) items.get(position);
		// A null entry returns convertView unchanged, which is null when no recycled view was
		// offered.
		if (dict == null)
			return convertView;
		IconTextHolder holder;
		// A recycled view without a tag is inflated anew, so every row returned here carries a
		// holder.
		if (convertView == null || convertView.getTag() == null)
		{
			holder = new IconTextHolder(this);
			convertView = inflater.inflate(R.layout.option_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		}
		else
		{
			holder = (IconTextHolder) convertView.getTag();
		}
		
		holder.text.setText(dict.label);
		
		// On the user-info screen, positions 1 to 5 skip one drawable number. Position 0 uses
		// icon_menu0, position 1 uses icon_menu2, and position 5 uses icon_menu6. Positions beyond
		// 5 get no icon set here.
		if(activity.fromUserInfo)
		{
			switch(position)
			{
				case 0:
					holder.icon.setImageResource
					(DensityUtil.getDrawableId(activity,"icon_menu"+position));
				break;
				case 1:
					holder.icon.setImageResource
					(DensityUtil.getDrawableId(activity,"icon_menu"+(position+1)));
				break;
				case 2:
					holder.icon.setImageResource
					(DensityUtil.getDrawableId(activity,"icon_menu"+(position+1)));
				break;
				case 3:
					holder.icon.setImageResource
					(DensityUtil.getDrawableId(activity,"icon_menu"+(position+1)));
				break;
				case 4:
					holder.icon.setImageResource
					(DensityUtil.getDrawableId(activity,"icon_menu"+(position+1)));
				break;
				case 5:
					holder.icon.setImageResource
					(DensityUtil.getDrawableId(activity,"icon_menu"+(position+1)));
				break;
			}
		}
		else holder.icon.setImageResource(DensityUtil.getDrawableId(activity,"icon_menu"+position));
		
		// Values outside 1 to 7 set no click listener, so a recycled row keeps the listener of the
		// item it showed before.
		switch(((OptionItem)items.get(position)).value)
		{
			case 1://scan
				convertView.setOnClickListener(new ScanClickListener(this));
			break;
			case 2://settings
				convertView.setOnClickListener(new SettingsClickListener(this));
			break;
			case 3://update
				convertView.setOnClickListener(new UpdateCheckClickListener(this));
			break;
			case 4://share
				convertView.setOnClickListener(new ShareClickListener(this));
				break;
			case 5://about
				convertView.setOnClickListener(new AboutClickListener(this));
			break;
			case 6://options
				convertView.setOnClickListener(new OptionClickListener(this));
			break;
			case 7://logoff
				convertView.setOnClickListener(new ConfirmDialogClickListener(this));
			break;
		}
		// A new touch listener carrying the current position is attached every time the row is
		// bound.
		convertView.setOnTouchListener(new ItemTouchListener(this, position));
		activity.listView.setBackgroundResource(R.drawable.roundliview_bg);
		return convertView;
	}
	
	private LayoutInflater inflater;
}
