/*
 * Builds the rows of the image viewer's action menu from a list of ActionItem objects. getView
 * reuses a recycled row only when its tag is a TextIconHolder; otherwise it inflates menubar_item
 * and caches the icon and text views in a new holder. The item's type picks the row: 100 is the
 * home entry with MenuHomeClickListener, and 105 saves the image with MenuSaveClickListener. Both
 * listeners read activity or context from this adapter.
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

import org.peldevik.client2791147.ImageViewerActivity;
import org.peldevik.client2791147.R;

/**
 * 动作菜单的滑动列表生成器
 */
public final class MenuAdapter extends BaseAdapter
{
	final ImageViewerActivity activity;
	/**
	 * The home listener uses this context to start the main activity.
	 */
	Context context;
	private LayoutInflater inflater;
	
	private ArrayList items;

	public MenuAdapter(ImageViewerActivity activity,Context context,ArrayList items){
		super();
		this.activity=activity;
		this.context=context;
		this.items=items;
		this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount(){
		return items.size();
	}

	@Override
	public final Object getItem(int paramInt){
		return items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt){
		return paramInt;
	}

	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent){
		View v;
		TextIconHolder holder;
		// The tag checks stop a view without a holder, or with a tag of another type, from being
		// cast to TextIconHolder.
		if ((convertView==null)||(convertView.getTag()==null)||!(convertView.getTag() instanceof TextIconHolder)){
			holder=new TextIconHolder(this);
			v=inflater.inflate(R.layout.menubar_item, null);
			holder.icon=(ImageView)v.findViewById(R.id.icon);
			holder.text=(TextView)v.findViewById(R.id.name);
			v.setTag(holder);
		}
		else{
			v=convertView;
			holder=(TextIconHolder)convertView.getTag();
		}
		
		ActionItem item=(ActionItem)items.get(position);
		// Any other type leaves the holder's current icon, text and click listener unchanged,
		// including those of a recycled row.
		switch(item.type)
		{
			case 100:
				holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_icon_home));
				holder.text.setText(activity.getResources().getString(R.string.backhome));
				v.setOnClickListener(new MenuHomeClickListener(this));
				break;
			case 105:
				holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_icon_save));
				holder.text.setText(activity.getResources().getString(R.string.downloadimage));
				v.setOnClickListener(new MenuSaveClickListener(this));
				break;
				
		}
		
		
		return v;
	}

}
