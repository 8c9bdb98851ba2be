/*
 * Supplies the menu bar's rows from a list of ActionItem objects. Each row reuses a recycled view
 * when its tag holds a ResultViewHolder, and otherwise inflates menubar_item. Four fixed types get
 * a set icon, label and click listener. Every other item gets an icon chosen from its type, zone
 * and title text, falls back to loading its iconUrl, and sends its clicks to
 * ResultItemClickListener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Context;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.BaseMenuBar;

public final class MenuBarAdapter extends BaseAdapter
{
  /**
   * Host activity, used for string lookups and image loading, and by listeners such as
   * BackHomeClickListener that read it through the adapter.
   */
  Activity activity;
  final BaseMenuBar menuBar;
  private LayoutInflater inflater;
  private ArrayList items;
  String title;

  

  public MenuBarAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String title)
  {
    this.activity = activity;
    this.items = items;
    this.title = title;
    this.menuBar=menuBar;
    this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int itemID)
  {
    return this.items.get(itemID);
  }

  public final long getItemId(int itemID)
  {
    return itemID;
  }

  public final View getView(int itemID, View itemLayout, ViewGroup group)
  {
    ResultViewHolder holder;
    ActionItem listItem = (ActionItem)this.items.get(itemID);
    // A null item returns the passed view unchanged, which may itself be null.
    if ((listItem != null))
    {
    	// A recycled view is reused only if its tag is a ResultViewHolder; any other view is
    	// replaced by a fresh inflation.
    	if (itemLayout != null && itemLayout.getTag() != null && (itemLayout.getTag() instanceof ResultViewHolder) )
    	{
    		holder = (ResultViewHolder)itemLayout.getTag();
    	}
        else
        {
        	holder = new ResultViewHolder(this);
            itemLayout = this.inflater.inflate(R.layout.menubar_item, null);
            holder.icon = (ImageView)itemLayout.findViewById(R.id.icon);
            holder.label = (TextView)itemLayout.findViewById(R.id.name);
            itemLayout.setTag(holder);	
        }

        // Types 100, 101, 102 and 105 are fixed entries, each with its own icon, string and
        // listener; all other types take the default branch.
        switch (listItem.type)
        {
        case 100:
        	holder.icon.setBackgroundResource(R.drawable.button_icon_home);
            holder.label.setText(this.menuBar.getResources().getString(R.string.backhome));
            itemLayout.setOnClickListener(new BackHomeClickListener(this));
          break;
        case 101:
        	holder.icon.setBackgroundResource(R.drawable.button_icon_option);
            holder.label.setText(this.menuBar.getResources().getString(R.string.option));
            itemLayout.setOnClickListener(new OptionsClickListener(this));
          break;
        case 102:
        	holder.icon.setBackgroundResource(R.drawable.button_icon_refresh);
            holder.label.setText(this.menuBar.getResources().getString(R.string.refresh));
            itemLayout.setOnClickListener(new MenuBarClickListener2(this));
          break;
        case 105:
        	holder.icon.setBackgroundResource(R.drawable.button_icon_save);
            holder.label.setText(this.menuBar.getResources().getString(R.string.downloadimage));
            itemLayout.setOnClickListener(new ShareClickListener2(this));
          break;
        default:
        	int num=0;
        	// Any exception in this block, such as one from a null title, is swallowed and leaves
        	// num at 0, so the row falls back to the downloaded icon.
        	try
    		{
    	        Activity activity=this.activity;
    			int actionZoneID = (listItem).zoneId;
    			int  actionActionID = (listItem).type;
    			String actionTitle = (listItem).title;
    			// The checks run in order and the first match wins, so share2wb is tested before
    			// share and reply2all before reply: a type 500 title containing the reply2all text
    			// gets button_icon_replyall even if it also contains the reply text.
    			if (actionActionID == 401) {
    				num =  R.drawable.button_icon_dz;
    			} else if (actionZoneID == 5 && actionActionID == 1
    					&& actionTitle.indexOf(activity.getString(R.string.annex)) != -1) {
    				num =  R.drawable.button_icon_attach;
    			} else if (actionActionID == 500
    					&& actionTitle.indexOf(activity.getString(R.string.share2wb)) != -1) {
    				num =  R.drawable.button_icon_twitter;
    			} else if (actionActionID == 500
    					&& actionTitle.indexOf(activity.getString(R.string.share)) != -1) {
    				num = R.drawable.button_icon_fenxiang;
    			} else if (actionActionID == 800) {
    				num = R.drawable.button_icon_fav;
    			} else if (actionActionID == 500
    					&& actionTitle.indexOf(activity.getString(R.string.reply2all)) != -1) {
    				num =  R.drawable.button_icon_replyall;
    			} else if (actionActionID == 500
    					&& actionTitle.indexOf(activity.getString(R.string.reply)) != -1) {
    				num = R.drawable.button_icon_reply;
    			} else if (actionActionID == 500
    					&& actionTitle.indexOf(activity.getString(R.string.forwarding)) != -1) {
    				num =  R.drawable.button_icon_fw;
    			} else if (actionTitle.indexOf(activity.getString(R.string.buy)) != -1
    					|| actionTitle.indexOf(activity
    							.getString(R.string.offered)) != -1) {
    				// Reached by any type not matched above, for example a type 1 item whose title
    				// holds the buy or offered text.
    				num =  R.drawable.button_icon_buy;
    			} else if (actionTitle.indexOf(activity.getString(R.string.evaluate)) != -1) {
    				num =  R.drawable.button_icon_pingjia;
    			} else if (actionTitle.indexOf(activity.getString(R.string.wang)) != -1) {
    				num =  R.drawable.button_icon_wangwang;
    			} else if (actionTitle.indexOf(activity.getString(R.string.shop)) != -1) {
    				num =  R.drawable.button_icon_view;
    			} else if (actionActionID == 500) {
    				num =  R.drawable.button_icon_write;
    			}
    		} catch (Exception e) {
    		}
    		// A matched built-in icon wins; otherwise a non-empty iconUrl is loaded, and with
    		// neither the icon is left as it was.
    		if (num != 0) {
    			holder.icon.setBackgroundResource(num);
    		} else if (!listItem.iconUrl.equals("")) {
    			// The URL is rewritten in place on the item to ask for the 64x64 size; later calls
    			// change nothing more, since no 32x32 remains.
    			listItem.iconUrl = listItem.iconUrl.replace("32x32", "64x64");
    			BaseMenuBar.getImageLoader(menuBar).loadImage(this.activity,
    					listItem.iconUrl, holder.icon, null, 128, 128, null, 0);
    		}
    		// An empty title keeps the label's existing text.
    		if (!listItem.title.equals("")) {
    			holder.label.setText(listItem.title);
    		}
    		itemLayout.setOnClickListener(new ResultItemClickListener(this, listItem));
    		break;
        }    
    }
    return itemLayout;
  }

  
}
