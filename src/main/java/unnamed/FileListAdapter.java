/*
 * Supplies the file list's rows from a list of path strings. The details of each row are read by
 * position from FileListActivity's paths list. Row 0 is drawn as the back entry. Later rows show a
 * directory or file icon and the name, and files also show their modified time and size. Each
 * bound row gets a new touch listener and click listener carrying its position, which replace any
 * left on a recycled view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.peldevik.client2791147.FileListActivity;
import org.peldevik.client2791147.R;

/**
 * 文件列表的滑动列表生成器
 */
public final class FileListAdapter extends BaseAdapter
{
	final FileListActivity activity;
	/**
	 * Path strings; getCount and the null check in getView use these, while names, dates and sizes
	 * come from the activity's paths list.
	 */
	private ArrayList items;
	private int itemLayoutId;
	private LayoutInflater inflater;
	
	public FileListAdapter(FileListActivity activity,Context context,ArrayList items){
		super();
		this.activity=activity;
		this.items=items;
		itemLayoutId=R.layout.listitem;
		this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int arg0) {
		return items.get(arg0);
	}
	
	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v;
		int layoutId=itemLayoutId;
		// A recycled row is reused as is; the steps below reset its colour, icon, summary, title
		// and listeners.
		if (convertView==null)
			v=inflater.inflate(layoutId, parent, false);
		else
			v=convertView;
		
		String item=(String)items.get(position);
		// A null item returns the row without binding it.
		if (item==null)
			;
		else{
			// Alternating colours by parity: position 1 gets listcolor1 and position 2 gets
			// listcolor2.
			if (position%2==1)
				v.setBackgroundColor(v.getResources().getColor(R.color.listcolor1));
			else
				v.setBackgroundColor(v.getResources().getColor(R.color.listcolor2));
			v.setOnTouchListener(new FileItemTouchListener(this,position));
			TextView title=(TextView)v.findViewById(R.id.title);
			title.setVisibility(View.VISIBLE);
			
			// Position 0 is always drawn as the back entry, whatever path it holds.
			if (position>0){
				File curfile=new File((String)FileListActivity.getPaths(activity).get(position));
				if (curfile.isDirectory()){
					((ImageView)v.findViewById(R.id.listicon)).setImageDrawable(v.getResources().getDrawable(R.drawable.icon_dir));
					v.findViewById(R.id.summary).setVisibility(View.GONE);
				}
				else{
					((ImageView)v.findViewById(R.id.listicon)).setImageDrawable(v.getResources().getDrawable(R.drawable.icon_file));

					TextView summary=(TextView)v.findViewById(R.id.summary);
					Date curdate=new Date(curfile.lastModified());
					Calendar curdatec=java.util.Calendar.getInstance();
					curdatec.setTime(curdate);
					// Calendar months start at 0, hence the +1; with zero padding, month index 2
					// and day 5 print as 03 and 05.
					String curdatestr=String.format("%1$4d-%2$02d-%3$02d %4$02d:%5$02d",curdatec.get(java.util.Calendar.YEAR),curdatec.get(java.util.Calendar.MONTH)+1,
							curdatec.get(java.util.Calendar.DAY_OF_MONTH),curdatec.get(java.util.Calendar.HOUR_OF_DAY),curdatec.get(java.util.Calendar.MINUTE));
					long filesize=curfile.length();
					String filesizestr="";
					// Integer division truncates, so 1536 bytes shows as 1KB and 5,000,000 bytes
					// as 4MB (5,000,000/1024 = 4882, then 4882/1024 = 4).
					if (filesize<1024)
						filesizestr=String.format("%d"+"字节", filesize);
					else if (filesize>=1024 &&filesize<1024*1024)
						filesizestr=String.format("%d" + "KB", filesize/1024);
					else if (filesize>=1024*1024)
						filesizestr=String.format("%d" +"MB", filesize/1024/1024);
					summary.setText(curdatestr+"    "+filesizestr);
					summary.setVisibility(View.VISIBLE);
				}
				title.setText(curfile.getName());
			}
			else{
				((ImageView)v.findViewById(R.id.listicon)).setImageDrawable(v.getResources().getDrawable(R.drawable.icon_dirback));
				title.setText(R.string.prev);
				v.findViewById(R.id.summary).setVisibility(View.GONE);
			}
			title.setMinLines(2);
			// The action area of the shared listitem layout is hidden for file rows.
			v.findViewById(R.id.actionitems).setVisibility(View.GONE);
			v.setOnClickListener(new FileItemClickListener(this,position));
		}
        
		return v;
	}
}
