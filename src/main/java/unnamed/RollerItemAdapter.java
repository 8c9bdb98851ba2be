/*
 * Adapter that renders ChannelInfo entries as roller cells, each with an icon, a title and a
 * hot-text line coloured from the module config. The icon size is chosen once in the constructor
 * from config.iconSize. getView reuses a GalleryItemHolder stored as the view tag and loads icons
 * through the page layout's shared image loader, with its loading bitmap as placeholder.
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
import org.peldevik.client2791147.component.ModulePageLayout;

public final class RollerItemAdapter extends BaseAdapter
{
    private ModulePageLayout pageLayout;
  private Context context;
  private ArrayList items;
  private LayoutInflater inflater;
  private ModuleConfig config;
  private int itemSize;

  public RollerItemAdapter(ModulePageLayout layout, Context context, ArrayList items, ModuleConfig config)
  {
    pageLayout = layout;
	this.context = context;
    this.items = items;
    this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.config = config;
	// Sizes 1, 2 and 3 map to 32, 64 and 96 dp, converted to pixels. Any other value also gives 96
	// dp.
	switch (config.iconSize)
	{
	case 1:
		itemSize = DensityUtil.dipToPx(context, 32.0F);
		break;
	case 2:
		itemSize = DensityUtil.dipToPx(context, 64.0F);
		break;
	case 3:
		itemSize = DensityUtil.dipToPx(context, 96.0F);
		break;
	default:
		itemSize = DensityUtil.dipToPx(context, 96.0F);
		break;
	}
  }

  public final int getCount()
  {
    return items.size();
  }

  public final Object getItem(int arg0)
  {
    return items.get(arg0);
  }

  public final long getItemId(int index)
  {
    return index;
  }

  public final View getView(int position, View view, ViewGroup parent)
  {
    GalleryItemHolder item = null;
	ChannelInfo entity = (ChannelInfo)items.get(position);
    // A view without a tag is rebuilt as well as a null one, so the cast in the else branch always
    // finds a holder.
    if ((view == null) || (view.getTag() == null))
	{
      item = new GalleryItemHolder(this);
	  view = inflater.inflate(R.layout.listitem_roller, null);
      item.titleView = ((TextView)view.findViewById(R.id.text));
      item.subtitleView = ((TextView)view.findViewById(R.id.textHot));
      item.imageView = ((ImageView)view.findViewById(R.id.img));
      view.setTag(item);
    }
    else
	  item = (GalleryItemHolder)(view.getTag());
	if (!entity.imageUrl.equals(""))
	{
		item.imageView.setVisibility(View.VISIBLE);
		// Only the width is fixed: height 0 is passed both when building the URL and to the
		// loader.
		ModulePageLayout.getImageLoader(pageLayout).loadImage(context, ApiClient.buildImageUrl(context, entity.imageUrl, itemSize, 0), item.imageView, ModulePageLayout.getLoadingBitmap(pageLayout), itemSize, 0, null, 0);
	}
	else
	{
		item.imageView.setVisibility(View.GONE);
	}
    // A null or empty title hides the title view. A non-empty title only sets the text and the
    // config's title colour.
    if ((entity.title == null) || (entity.title.equals("")))
	{
      item.titleView.setVisibility(View.GONE);
	}
    else
	{
      item.titleView.setText(entity.title);
	  item.titleView.setTextColor(config.titleColor);
    }
	// Hot text follows the same rule and is coloured with config.hotColor.
	if ((entity.hotText == null) || (entity.hotText.equals("")))
    {
		item.subtitleView.setVisibility(View.GONE);
	}
    else
	{
		item.subtitleView.setText(entity.hotText);
		item.subtitleView.setTextColor(config.hotColor);
	}
	return view;
  }
}
