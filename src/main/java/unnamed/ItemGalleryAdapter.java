/*
 * Adapter that turns a list of ChannelInfo entries into gallery cells, each an image sized from
 * the screen width plus an optional title. The constructor fixes one cell width and height for
 * every position. The width is the page layout's screen width divided by the configured column
 * count, and the height follows the configured image ratio. getView reuses an ItemViewHolder
 * stored as the view tag and picks an image URL for the entry. It hands that URL to the page
 * layout's shared image loader, with the loading bitmap as placeholder.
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

public final class ItemGalleryAdapter extends BaseAdapter
{
    private ModulePageLayout pageLayout;
  private ArrayList items;
  // 上下文(父Activity)
  private Context context;
  private LayoutInflater inflater;
  private ModuleConfig config;
  private int itemWidth;
  private int itemHeight;
  /**
   * Display mode. Modes 0, 1 and 3 show the title unless config hides it, and mode 2 always hides
   * it. Only modes 0 and 1 set the title text per item.
   */
  private int mode = 0;

  public ItemGalleryAdapter(ModulePageLayout layout, Context context, ArrayList items, int mode, ModuleConfig config)
  {
    pageLayout = layout;
	this.items = items;
    this.context = context;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.config = config;
	
	// 设置图片宽度（平均屏幕宽度）
	if (config.columnCount > 0)
		itemWidth = (ModulePageLayout.getScreenWidth(layout) / config.columnCount);
	else
		itemWidth = ModulePageLayout.getScreenWidth(layout);
	
	// 根据图片宽度设置图片高度
	switch (config.imageRatio)
	{
	// Cases 0 and 5 both divide the width by 1.618 in integer maths: a 240 px width gives 240000 /
	// 1618 = 148 px height.
	case 0:
		// 1/1.618比例
		itemHeight = (itemWidth * 1000 / 1618);
		break;
	case 1:
		// 等比例
		itemHeight = itemWidth;
		break;
	case 2:
		// 横屏3:4比例(screen)
		itemHeight = (itemWidth * 3 / 4);
		break;
	case 3:
		// 横屏2:1比例
		itemHeight = (itemWidth / 2);
		break;
	case 4:
		// 横屏16:9比例
		itemHeight = (itemWidth * 9 / 16);
		break;
	case 5:
		// 1/1.618比例
		itemHeight = (itemWidth * 1000 / 1618);
		break;
	case 6:
		// 宽高比6:1
		itemHeight = (itemWidth / 6);
		break;
	case 7:
		// 宽高比3:1
		itemHeight = (itemWidth / 3);
		break;
	// Unknown ratio codes fall back to 3:4, the same as case 2.
	default:
		// 横屏3:4比例(screen)
		itemHeight = (itemWidth * 3 / 4);
		break;
	}

    this.mode = mode;
  }

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	public final int getItemWidth()
	{
		return itemWidth;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup)
	{

		ChannelInfo entity = (ChannelInfo) items.get(position);
		ItemViewHolder item;
		String imglink = "";
		// Only a freshly inflated cell gets its sizes and title visibility set. Recycled cells
		// keep what they were built with, which stays correct because width, height and mode never
		// change after construction.
		if (view == null)
		{
			item = new ItemViewHolder();
			view = inflater.inflate(R.layout.moduleitem_gallery, null);
			item.image = ((ImageView) view.findViewById(R.id.image));
			item.image.getLayoutParams().width = itemWidth;
			item.image.getLayoutParams().height = itemHeight;
			item.text = ((TextView) view.findViewById(R.id.text));
			switch (mode)
			{
				case 0:
				case 1:
				case 3:
					if (!config.hideTitle)
					{
						item.text.setVisibility(View.VISIBLE);
						item.text.getLayoutParams().width = itemWidth;
						break;
					}
					else
					{
						item.text.setVisibility(View.GONE);
						break;
					}
				case 2:
				{
					item.text.setVisibility(View.GONE);
					break;
				}
			}
			view.setTag(item);
		}
		else
		{
			item = (ItemViewHolder) view.getTag();
		}
		// For a page link (type 2) with no image of its own, the cell uses the page cover's image
		// if a cover exists, otherwise the page icon. A cover with an empty URL gives no image and
		// does not fall back to the icon.
		if ((entity.link.type == 2) && (entity.link.page != null) && (entity.imageUrl.equals("")))
		{
			if (entity.link.page.cover != null)
			{
				if (!entity.link.page.cover.imageUrl.equals(""))
					imglink = entity.link.page.cover.imageUrl;
			}
			else if (!entity.link.page.iconUrl.equals(""))
				imglink = entity.link.page.iconUrl;
		}
		else
			imglink = entity.imageUrl;
		// An empty link skips the loader call entirely and leaves the ImageView as it is.
		if (!imglink.equals(""))
		{
			// The URL is built for the exact cell size, and the loader gets the same width and
			// height.
			ModulePageLayout.getImageLoader(pageLayout).loadImage(context, ApiClient.buildImageUrl(context, imglink, itemWidth, itemHeight), item.image, ModulePageLayout.getLoadingBitmap(pageLayout), itemWidth, itemHeight, null, 0);
		}
		// Title text is refreshed per item only in modes 0 and 1 with titles enabled. An empty
		// title hides the text view for that item.
		if (mode <= 1 && !config.hideTitle)
		{
			if (!entity.title.equals(""))
			{
				item.text.setVisibility(View.VISIBLE);
				item.text.setText(Html.fromHtml(entity.title));
			}
			else
			{
				item.text.setVisibility(View.GONE);
			}
		}
		return view;
	}
}
