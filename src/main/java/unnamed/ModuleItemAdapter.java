/*
 * Adapter that turns a list of ChannelInfo items into grid cells or list rows, each with a
 * thumbnail and a title. getView inflates a new view tagged with a ModuleItemViewHolder, or reuses
 * a tagged one. It then sizes the thumbnail and loads its image through the page layout's image
 * loader, and sets the title. Last, it installs a ModuleItemTouchListener and a
 * ModuleItemClickListener; these read the adapter's context, module, isGrid and pageLayout.
 * Divider, stripe and text colors come from the page layout's style and apply to list rows only.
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

public final class ModuleItemAdapter extends BaseAdapter {
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Package-visible so ModuleItemClickListener can pass it to Navigator.
	 */
	Context context;
	/**
	 * Read on every getView call for colorStyle, dividerStyle and columnCount, and by
	 * ModuleItemTouchListener to restore a row's background.
	 */
	ModuleConfig module;
	private int displayStyle;
	/**
	 * Starts as the constructor value but is replaced by resolveColor each time a list row is
	 * inflated, and later rows keep the last value.
	 */
	private int textColor;
	private boolean hideText;
	boolean isGrid;
    /**
     * Source of the page style colors, screen width, image loader and loading bitmap used for
     * every row.
     */
    final ModulePageLayout pageLayout;

	public ModuleItemAdapter(
            final ModulePageLayout layout,
            final Context context,
            final ArrayList items,
			ModuleConfig module,
			int textColor,
			boolean isGrid) {
        pageLayout = layout;
		this.context = context;
		this.items = items;
		this.module = module;
		// displayStyle and hideText are copied once here, so later changes to the module do not
		// affect this adapter; colorStyle and dividerStyle are read from the module at each call.
		this.displayStyle = module.displayStyle;
		this.textColor = textColor;
		this.hideText = module.hideText;
		this.isGrid = isGrid;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}// end of the constructor

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return (long) position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		ChannelInfo item = (ChannelInfo) items.get(position);
		// A null entry builds nothing and returns convertView as given, which can itself be null.
		if (item != null) {
			ModuleItemViewHolder holder;
			View result;
			// A view is reused only when it carries a ModuleItemViewHolder tag. Divider and text
			// color are applied only on this inflation path; the stripe background also on reuse.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ModuleItemViewHolder();
				// Grid cells use the grid layout and skip divider, text color and stripe handling.
				if (this.isGrid) {
					result = this.inflater.inflate(R.layout.moduleitem_grid,
							null);
					holder.thumbnail = (ImageView) result
							.findViewById(R.id.modulegrid_image);
					holder.title = (TextView) result
							.findViewById(R.id.modulegrid_text);
				} else {
					// Display style 4 (full width) gets the list layout without margins; all other
					// styles get the regular list layout.
					if (this.module.displayStyle == 4)
						result = this.inflater.inflate(
								R.layout.moduleitem_list_nomargin, null);
					else
						result = this.inflater.inflate(R.layout.moduleitem_list,
								null);
					holder.thumbnail = (ImageView) result
							.findViewById(R.id.modulelist_image);
					holder.title = (TextView) result
							.findViewById(R.id.modulelist_text);
					// The resolved color is kept in textColor and used for this and every
					// following title.
					this.textColor = ModulePageLayout.resolveColor(pageLayout, result,
							module.colorStyle);
					// With dividerStyle 0, holder.divider stays null. A value of 1 uses
					// dividerColor, and any other non-zero value uses alternateDividerColor.
					if (this.module.dividerStyle != 0) {
						holder.divider = result
								.findViewById(R.id.modulelist_view);
						holder.divider.setVisibility(View.VISIBLE);
						if (this.module.dividerStyle == 1)
							holder.divider.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout)
									.dividerColor);
						else
							holder.divider.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout)
									.alternateDividerColor);
					}
					// colorStyle 8 and 9 stripe rows by position parity, so position 4 takes the
					// even color and 5 the odd one. Other values above 7 leave the background as
					// inflated.
					if (this.module.colorStyle > 7) {
						if (this.module.colorStyle == 8) {
							if (position % 2 == 0) {
								result.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout)
										.stripeEven);
							} else {
								result.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).stripeOdd);
							}
						} else if (this.module.colorStyle == 9) {
							if (position % 2 == 0) {
								result.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout)
										.altEvenColor);
							} else {
								result.setBackgroundColor(ModulePageLayout.getPageStyle(pageLayout).altOddColor);
							}
						}
					}
				}

				// This visibility is settled again after the image step by the title check near
				// the end.
				if (hideText) {
					holder.title.setVisibility(View.GONE);
				} else {
					holder.title.setVisibility(View.VISIBLE);
				}
				result.setTag(holder);
			} else {
				result = convertView;
				holder = (ModuleItemViewHolder) result.getTag();
				// On reuse only the stripe background is redone, because the parity of a recycled
				// row's new position may differ from the one it was built for.
				if (!this.isGrid && this.module.colorStyle == 8)
					result.setBackgroundColor(position % 2 == 0 ? ModulePageLayout.getPageStyle(pageLayout).stripeEven
							: ModulePageLayout.getPageStyle(pageLayout).stripeOdd);
				else if (!this.isGrid && this.module.colorStyle == 9)
					result.setBackgroundColor(position % 2 == 0 ? ModulePageLayout.getPageStyle(pageLayout).altEvenColor
							: ModulePageLayout.getPageStyle(pageLayout).altOddColor);
			}


			// An empty imageUrl skips every image step, leaving the thumbnail's size and image as
			// they were.
			if (!item.imageUrl.equals("")) {
				// A URL containing "{0}" gets a fixed size token put in its place. Other URLs go
				// through ApiClient.buildImageUrl with pixel sizes.
				if (item.imageUrl.indexOf("{0}") != -1) {
					String imageUrl = item.imageUrl;
					// Style 0 is handled as 3 (64x64) for this row only.
					int urlStyle = displayStyle;
					if (urlStyle == 0)
						urlStyle = 3;
					switch (urlStyle) {
					case 1:// 32x32
						imageUrl = imageUrl.replace("{0}", "32x32");
						holder.thumbnail.getLayoutParams().width = DensityUtil
								.dipToPx(context, 32.0F);
						holder.thumbnail.getLayoutParams().height = DensityUtil
								.dipToPx(context, 32.0F);
						break;
					case 2:// 48x48
						imageUrl = imageUrl.replace("{0}", "48x48");
						holder.thumbnail.getLayoutParams().width = DensityUtil
								.dipToPx(context, 48.0F);
						holder.thumbnail.getLayoutParams().height = DensityUtil
								.dipToPx(context, 48.0F);
						break;
					case 3:// 64x64
						imageUrl = imageUrl.replace("{0}", "64x64");
						holder.thumbnail.getLayoutParams().width = DensityUtil
								.dipToPx(context, 64.0F);
						holder.thumbnail.getLayoutParams().height = DensityUtil
								.dipToPx(context, 64.0F);
						break;
					// Full mode requests the 64x64 image but sizes the view as a square of screen
					// width.
					case 4:// full
						imageUrl = imageUrl.replace("{0}", "64x64");
						holder.thumbnail.getLayoutParams().width = ModulePageLayout.getScreenWidth(pageLayout);
						holder.thumbnail.getLayoutParams().height = ModulePageLayout
								.getScreenWidth(pageLayout);
						break;
					default:
						break;
					}
					ModulePageLayout.getImageLoader(pageLayout).loadImage(
                            context,
							imageUrl,
							holder.thumbnail,
                            ModulePageLayout.getLoadingBitmap(pageLayout),
							0,
							0,
							null,
							2);
				} else {
					// The template-free path switches on the adapter's raw displayStyle, where 0
					// is its own general mode rather than 3.
					switch (this.displayStyle) {
					case 0: // General display mode
						if (isGrid)
							try {
								// In a grid, cell width is screen width over columnCount. Height
								// is the largest scaled height among all items: on a 720 screen
								// with 3 columns the width is 240, so items of 300x200 and 300x300
								// scale to 160 and 240, and the height is 240. An imageWidth or
								// columnCount of 0 throws inside this try, and the exception is
								// discarded without changing the size.
								int specifiedWidth = ModulePageLayout.getScreenWidth(pageLayout)
										/ module.columnCount;
								int specifiedHeight = ((ChannelInfo) items.get(0)).imageHeight
										* specifiedWidth
										/ ((ChannelInfo) items.get(0)).imageWidth;
								for (int j = 0; j < items.size(); j++) {
									specifiedHeight = specifiedHeight <= ((ChannelInfo) items
											.get(j)).imageHeight * specifiedWidth
											/ ((ChannelInfo) items.get(j)).imageWidth ? ((ChannelInfo) items.get(j)).imageHeight
											* specifiedWidth / ((ChannelInfo) items.get(j)).imageWidth
											: specifiedHeight;
								}
								holder.thumbnail
                                        .getLayoutParams().width = specifiedWidth;
								holder.thumbnail.getLayoutParams().height = specifiedHeight;
								// An item shorter than the shared cell height is drawn from the
								// top; in the example above, the 300x200 item gets FIT_START.
								if ((item.imageHeight * specifiedWidth / item.imageWidth) < specifiedHeight) {
									holder.thumbnail
											.setScaleType(ImageView.ScaleType.FIT_START);
								}
							} catch (Exception ex) {
							}
						// Both grids and lists in style 0 request the width from
						// DisplayUtil.calcScaledSize. That width goes to the URL builder and the
						// loader, with height 0.
						int specifiedWidth = DisplayUtil
								.calcScaledSize(ModulePageLayout.getScreenWidth(pageLayout),
										item.imageWidth, true);
						ModulePageLayout.getImageLoader(pageLayout).loadImage(
								context,
								ApiClient.buildImageUrl(context,
										item.imageUrl, specifiedWidth, 0),
								holder.thumbnail,
                                ModulePageLayout.getLoadingBitmap(pageLayout),
								specifiedWidth,
								0,
								null,
								0);
						break;
					case 1: // Small icon mode
						// Styles 1 to 3 set a square of 32, 48 or 64 dip, converted to pixels, and
						// request exactly that size.
						int smallImageSize = DensityUtil.dipToPx(context, 32.0F);
						holder.thumbnail.getLayoutParams().width = smallImageSize;
						holder.thumbnail.getLayoutParams().height = smallImageSize;
                        ModulePageLayout.getImageLoader(pageLayout).loadImage(
								context,
								ApiClient.buildImageUrl(context, item.imageUrl,
										smallImageSize, smallImageSize),
								holder.thumbnail,
                                ModulePageLayout.getLoadingBitmap(pageLayout),
								smallImageSize,
								smallImageSize,
								null,
								0);
						break;
					case 2: // Normal icon mode
						int middleImageSize = DensityUtil.dipToPx(context, 48.0F);
						holder.thumbnail.getLayoutParams().width = middleImageSize;
						holder.thumbnail
								.getLayoutParams().height = middleImageSize;
                        ModulePageLayout.getImageLoader(pageLayout).loadImage(
								context,
								ApiClient.buildImageUrl(context, item.imageUrl,
										middleImageSize, middleImageSize),
								holder.thumbnail,
                                ModulePageLayout.getLoadingBitmap(pageLayout),
								middleImageSize,
								middleImageSize,
								null,
								0);
						break;
					case 3: // Large icon mode
						int bigImageSize = DensityUtil.dipToPx(context, 64.0F);
						holder.thumbnail.getLayoutParams().width = bigImageSize;
						holder.thumbnail.getLayoutParams().height = bigImageSize;

                        ModulePageLayout.getImageLoader(pageLayout).loadImage(
								context,
								ApiClient.buildImageUrl(context, item.imageUrl,
										bigImageSize, bigImageSize),
								holder.thumbnail,
                                ModulePageLayout.getLoadingBitmap(pageLayout),
								bigImageSize,
								bigImageSize,
								null,
								0);
						break;
					case 4: // Full screen mode (width 100% height scale)
						// Full-width mode applies only to lists; in a grid, or for an item width
						// of 0, this case loads nothing.
						if (!isGrid && item.imageWidth != 0) {
							int imageWidth = ModulePageLayout.getScreenWidth(pageLayout);
							// Height keeps the item's aspect ratio: a 720-wide screen and an item
							// 600x400 give 400*720/600 = 480.
							int imageHeight = item.imageHeight * imageWidth
									/ item.imageWidth;
							holder.thumbnail.getLayoutParams().width = imageWidth;
							holder.thumbnail.getLayoutParams().height = imageHeight;
							holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                            ModulePageLayout.getImageLoader(pageLayout).loadImage(
									context,
									ApiClient.buildImageUrl(context,
											item.imageUrl, imageWidth,
											imageHeight), holder.thumbnail,
                                    ModulePageLayout.getLoadingBitmap(pageLayout), 0,
									0, null, 0);
						}
						break;
					default:
						break;
					}
				}

			}

			// The title shows only when it is non-empty and hideText is off, in the adapter's
			// current textColor.
			if (!item.title.equals("") && !hideText) {
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText(item.title);
				holder.title.setTextColor(this.textColor);
			} else {
				holder.title.setVisibility(View.GONE);
			}
			// New listeners are set on every call, so a recycled view acts on its current position
			// and item.
			result.setOnTouchListener(new ModuleItemTouchListener(this, position));
			result.setOnClickListener(new ModuleItemClickListener(this, item));
			return result;
		} else {
			return convertView;
		}

	}// end of the getView() method

}
