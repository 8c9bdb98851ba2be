/*
 * Turns an order's item list into list rows. Each OrderItem with goods info becomes a product row
 * with image, status, description, SKU, price, count and up to two action buttons. Any other item
 * becomes a row that shows the order's receiver and order data. Clicks on a product row or its
 * buttons go to listener classes that navigate with the item's action items. The OrderDetail given
 * at construction is read on every call and never replaced, so the count and the rows follow its
 * orderItems list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Context;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter
{
	/**
	 * Activity used for inflating, image loading, string and color lookup and, through the click
	 * listeners, navigation. SecondGoodsActionListener also reads its actionItem URL.
	 */
	BaseActivity context;
	private LayoutInflater inflater;
	private OrderDetail order;

	public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity context, OrderDetail order)
	{
		this.context = context;
		// The inflater is fetched once from the activity's system services and used for every new
		// row.
		this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.order = order;
	}

	public final int getCount()
	{
		return order.orderItems.size();
	}

	public final Object getItem(int position)
	{
		return order.orderItems.get(position);
	}

	public final long getItemId(int position)
	{
		// The position doubles as the id, so an id matches an item only while orderItems keeps its
		// order.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		OrderItem item = (OrderItem)this.order.orderItems.get(position);
		// For a null item nothing is bound, and convertView is returned exactly as it was passed
		// in.
		if (item != null)
		{
			// rows with goods info show a product, the other row shows receiver and order data
			if (item.goodsInfo != null)
			{
				GoodsViewHolder2 goodsViewHolder;
				// A recycled row is taken over only when it carries a holder tag. Otherwise a
				// fresh row is inflated and each view is looked up into a new holder.
				if ((convertView != null) && (convertView.getTag() != null))
				{
					goodsViewHolder = (GoodsViewHolder2)convertView.getTag();
				}
				else
				{
					goodsViewHolder = new GoodsViewHolder2(this);
					convertView = this.inflater.inflate(R.layout.shop_orderdetail_goodsitem, null);
					goodsViewHolder.image = ((ImageView)convertView.findViewById(R.id.imgGood));
					goodsViewHolder.statusName = ((TextView)convertView.findViewById(R.id.statusname));
					goodsViewHolder.desc = ((TextView)convertView.findViewById(R.id.desc));
					goodsViewHolder.skuName = ((TextView)convertView.findViewById(R.id.skuname));
					goodsViewHolder.price = ((TextView)convertView.findViewById(R.id.price));
					goodsViewHolder.num = ((TextView)convertView.findViewById(R.id.num));
					goodsViewHolder.button1 = ((TextView)convertView.findViewById(R.id.btn1));
					goodsViewHolder.button2 = ((TextView)convertView.findViewById(R.id.btn2));
				}
				this.context.actionManager.loadImage(this.context, ApiClient.buildImageUrl(this.context, item.imageUrl, 0, 0), goodsViewHolder.image, null, 0, 0, null, 0);
				// A null or empty status hides the label so no blank
				// space is left.
				if ((item.statusName != null) && (!item.statusName.equals("")))
				{
					goodsViewHolder.statusName.setVisibility(View.VISIBLE);
					goodsViewHolder.statusName.setText(item.statusName);
				}
				else
				{
					goodsViewHolder.statusName.setVisibility(View.GONE);
				}
				goodsViewHolder.desc.setText(item.description);
				goodsViewHolder.skuName.setText(item.skuName);
				// The price text comes from the price object's own format(), not from the adapter.
				goodsViewHolder.price.setText(item.price.format());
				// The count label is the shopcount string immediately followed by the number, so a
				// count of 2 shows that prefix and then "2".
				goodsViewHolder.num.setText(this.context.getString(R.string.shopcount) + item.num);
				// A null action list hides both buttons. Otherwise each button shows only when its
				// index exists and holds a non-null item, so a one-action list shows button1 and
				// hides button2.
				if (item.actionItems != null)
				{
					if ((item.actionItems.size() > 0) && (item.actionItems.get(0) != null))
					{
						goodsViewHolder.button1.setVisibility(View.VISIBLE);
						goodsViewHolder.button1.setText(item.actionItems.get(0).title);
						// types 244 and 245 use the plain button style
						if ((item.actionItems.get(0).type != 244) && (item.actionItems.get(0).type != 245))
						{
							goodsViewHolder.button1.setBackgroundResource(R.drawable.bg_button_shopred);
							// The int -1 is 0xFFFFFFFF, opaque white text on the red background.
							goodsViewHolder.button1.setTextColor(-1);
						}
						else
						{
							goodsViewHolder.button1.setBackgroundResource(R.drawable.bg_button_shopbasecolor);
							goodsViewHolder.button1.setTextColor(this.context.getResources().getColor(R.color.listsummarycolor));
						}
						// A new listener is set on each bind so the button acts on the item now
						// shown in this row, not on one the row showed before.
						goodsViewHolder.button1.setOnClickListener(new FirstGoodsActionListener(this, item));
					}
					else
					{
						goodsViewHolder.button1.setVisibility(View.GONE);
					}
					if ((item.actionItems.size() > 1) && (item.actionItems.get(1) != null))
					{
						goodsViewHolder.button2.setVisibility(View.VISIBLE);
						goodsViewHolder.button2.setText(item.actionItems.get(1).title);
						if ((item.actionItems.get(1).type != 244) && (item.actionItems.get(1).type != 245))
						{
							goodsViewHolder.button2.setBackgroundResource(R.drawable.bg_button_shopred);
							goodsViewHolder.button2.setTextColor(-1);
						}
						else
						{
							goodsViewHolder.button2.setBackgroundResource(R.drawable.bg_button_shopbasecolor);
							goodsViewHolder.button2.setTextColor(this.context.getResources().getColor(R.color.listsummarycolor));
						}
						goodsViewHolder.button2.setOnClickListener(new SecondGoodsActionListener(this, item));
					}
					else
					{
						goodsViewHolder.button2.setVisibility(View.GONE);
					}
				}
				else
				{
					goodsViewHolder.button1.setVisibility(View.GONE);
					goodsViewHolder.button2.setVisibility(View.GONE);
				}
				// A click on the row itself uses the item's separate actionItem, not either button
				// action.
				convertView.setOnClickListener(new GoodsItemClickListener2(this, item));
			}
			else
			{
				ReceiverViewHolder receiverViewHolder;
				if ((convertView != null) && (convertView.getTag() != null))
				{
					receiverViewHolder = (ReceiverViewHolder)convertView.getTag();
				}
				else
				{
					receiverViewHolder = new ReceiverViewHolder(this);
					convertView = this.inflater.inflate(R.layout.shop_orderdetail_receiveritem, null);
					receiverViewHolder.receiverName = ((TextView)convertView.findViewById(R.id.receivername));
					receiverViewHolder.receiverTel = ((TextView)convertView.findViewById(R.id.receivertel));
					receiverViewHolder.receiverAddress = ((TextView)convertView.findViewById(R.id.receivernaddress));
					receiverViewHolder.createTime = ((TextView)convertView.findViewById(R.id.ordercreatetime));
					receiverViewHolder.orderNumber = ((TextView)convertView.findViewById(R.id.ordernumber));
				}
				// This row reads the order-level receiverInfo and orderInfo rather than the item,
				// so it shows the same data at any position.
				receiverViewHolder.receiverName.setText(this.order.receiverInfo.receiverName);
				receiverViewHolder.receiverTel.setText(this.order.receiverInfo.mobileNumber);
				receiverViewHolder.receiverAddress.setText(this.order.receiverInfo.detailAddress);
				receiverViewHolder.createTime.setText(this.order.orderInfo.createTime);
				receiverViewHolder.orderNumber.setText(this.order.orderInfo.orderNumber);
			}
		}
		return convertView;
	}
}
