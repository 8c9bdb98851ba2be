/*
 * List adapter for the shop cart. It draws the flat list that ShopCartRefreshTask builds, which
 * mixes shop header rows with goods rows. Recycled rows are reused through a holder stored as the
 * view tag, and the holder's set fields tell the two row kinds apart. Each bind gives a goods row
 * fresh listeners on its number, check area, detail area and the view with id delete; a header row
 * gets one listener on its check icon. The cart view, item list and activity are package fields so
 * those listeners can reach them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopCartView;

public final class ShopCartAdapter extends BaseAdapter
{
  /**
   * Shared cart view; its static accessors hold the selected position, edit count and edit dialog
   * that the row listeners use.
   */
  final WeShopCartView shopCartView;
  /**
   * The constructor replaces this with the list it is given, without copying, so the initial empty
   * list is never used.
   */
  ArrayList<CartItem> items = new ArrayList<>();
  BaseActivity activity;
  private LayoutInflater inflater;

  public ShopCartAdapter(WeShopCartView weShopCartView, BaseActivity baseActivity, ArrayList itemList)
  {
    super();
    this.shopCartView = weShopCartView;
    this.activity = baseActivity;
    this.items = itemList;
    this.inflater = LayoutInflater.from(this.activity);
    // Each construction replaces the cart view's check-state map and marks every position
    // unchecked, headers included. Rebuilding the adapter after a reload therefore resets those
    // states.
    weShopCartView.checkStates = new HashMap<>();
    for (int i = 0; i < itemList.size(); i++)
    {
      weShopCartView.checkStates.put(i, false);
    }
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // The position doubles as the id, so an id names a slot in the list rather than a particular
    // item.
    return position;
  }

  // Items with a price are goods rows; items without one are shop header rows.
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CartItemViewHolder holder;
    // A new row's layout follows the item at this position; the holder is attached as the tag so
    // later recycling can check which kind the row is.
    if (convertView == null)
    {
      holder = new CartItemViewHolder(this.shopCartView);
      View itemView;
      if (this.items.get(position).price != null)
      {
        itemView = this.inflater.inflate(R.layout.shop_cart_item, null);
        holder.numberView = (TextView)itemView.findViewById(R.id.num_tv);
        holder.checkBox = (ImageView)itemView.findViewById(R.id.isCheck_iv);
        holder.rootLayout = (LinearLayout)itemView.findViewById(R.id.isCheck_layout);
        holder.detailLayout = (LinearLayout)itemView.findViewById(R.id.info_layout);
        holder.picture = (ImageView)itemView.findViewById(R.id.imgGood);
        holder.titleView = (TextView)itemView.findViewById(R.id.title);
        // priceView is bound to the SKU name view and countView to the price view, which matches
        // what the binding below writes into them.
        holder.priceView = (TextView)itemView.findViewById(R.id.SkuFullName);
        holder.countView = (TextView)itemView.findViewById(R.id.price);
        holder.subtotalView = (TextView)itemView.findViewById(R.id.freight);
        holder.countView = (TextView)itemView.findViewById(R.id.price);
        holder.unitView = (TextView)itemView.findViewById(R.id.delete);
      }
      else
      {
        itemView = this.inflater.inflate(R.layout.shop_cart_headeritem, null);
        holder.checkBox = (ImageView)itemView.findViewById(R.id.chkShop);
        holder.timeView = (TextView)itemView.findViewById(R.id.txtShop);
      }
      itemView.setTag(holder);
      convertView = itemView;
    }
    else
    {
      // The holder's set fields show which layout a recycled row has: only goods rows set
      // unitView, and only header rows set timeView.
      holder = (CartItemViewHolder)convertView.getTag();
      // A recycled row of the other kind is inflated anew.
      if ((this.items.get(position).price != null) && (holder.unitView == null))
      {
        holder = new CartItemViewHolder(this.shopCartView);
        convertView = this.inflater.inflate(R.layout.shop_cart_item, null);
        holder.numberView = (TextView)convertView.findViewById(R.id.num_tv);
        holder.checkBox = (ImageView)convertView.findViewById(R.id.isCheck_iv);
        holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.isCheck_layout);
        holder.detailLayout = (LinearLayout)convertView.findViewById(R.id.info_layout);
        holder.picture = (ImageView)convertView.findViewById(R.id.imgGood);
        holder.titleView = (TextView)convertView.findViewById(R.id.title);
        holder.priceView = (TextView)convertView.findViewById(R.id.SkuFullName);
        holder.countView = (TextView)convertView.findViewById(R.id.price);
        holder.subtotalView = (TextView)convertView.findViewById(R.id.freight);
        holder.countView = (TextView)convertView.findViewById(R.id.price);
        holder.unitView = (TextView)convertView.findViewById(R.id.delete);
        convertView.setTag(holder);
      }
      else if ((this.items.get(position).price == null) && (holder.timeView == null))
      {
        holder = new CartItemViewHolder(this.shopCartView);
        convertView = this.inflater.inflate(R.layout.shop_cart_headeritem, null);
        holder.checkBox = (ImageView)convertView.findViewById(R.id.chkShop);
        holder.timeView = (TextView)convertView.findViewById(R.id.txtShop);
        convertView.setTag(holder);
      }
    }
    // Binding may use a row inflated just above. Both layouts set checkBox, so the check icon is
    // chosen from the item's checked flag in the same way for both kinds.
    CartItem cartItem = this.items.get(position);
    if (this.items.get(position).price != null)
    {
      if (cartItem.checked)
        holder.checkBox.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_checked));
      else
        holder.checkBox.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_unchecked));
      holder.numberView.setText("" + cartItem.quantity);
      holder.titleView.setText(cartItem.title);
      // A null or empty SKU name hides its view entirely, so a recycled row does not keep a
      // previous item's SKU text.
      if ((cartItem.skuName != null) && (!"".equals(cartItem.skuName)))
      {
        holder.priceView.setText(cartItem.skuName);
        holder.priceView.setVisibility(View.VISIBLE);
      }
      else
        holder.priceView.setVisibility(View.GONE);
      holder.countView.setText(cartItem.price.format());
      // 96 dp converted to pixels is passed to the URL builder along with 0, and is also passed as
      // both size arguments to the image loader.
      this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, cartItem.imageUrl, DensityUtil.dipToPx(this.activity, 96.0F), 0), holder.picture, null, DensityUtil.dipToPx(this.activity, 96.0F), DensityUtil.dipToPx(this.activity, 96.0F), null, 0);
      // The view bound to the freight id is hidden on every goods row.
      holder.subtotalView.setVisibility(View.GONE);
      // The touch listener records this position and its quantity before the click listener runs,
      // so the dialog NumEditClickListener opens works on this row; the touch listener returns
      // false, so the click still happens.
      holder.numberView.setOnTouchListener(new ShopCartItemTouchListener(this, position));
      holder.numberView.setOnClickListener(new NumEditClickListener(this));
      // Focus is cleared on every bind and given back only to the row at the selected position; -1
      // means no row is selected.
      holder.numberView.clearFocus();
      if ((WeShopCartView.getSelectedPosition(this.shopCartView) != -1) && (WeShopCartView.getSelectedPosition(this.shopCartView) == position))
        holder.numberView.requestFocus();
      // Listeners are created anew on each bind so they carry this bind's item and position, not
      // those of the row's previous use.
      holder.rootLayout.setOnClickListener(new CartItemCheckListener(this, cartItem, position));
      holder.unitView.setOnClickListener(new DeleteConfirmClickListener2(this, cartItem, position));
      holder.detailLayout.setOnClickListener(new OpenCartItemClickListener(this, cartItem));
    }
    else
    {
      if (cartItem.checked)
        holder.checkBox.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_checked));
      else
        holder.checkBox.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_unchecked));
      holder.timeView.setText(cartItem.groupName);
      // A header row's toggle sits on the check icon itself, not on a surrounding layout as it
      // does for goods rows.
      holder.checkBox.setOnClickListener(new CartGroupCheckListener(this, position));
    }
    return convertView;
  }
}
