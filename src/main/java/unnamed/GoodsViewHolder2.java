/*
 * Holds the eight views of one goods row, which OrderDetailAdapter.getView fills in after
 * inflating the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder2
{
	ImageView image;
	TextView statusName;
	TextView desc;
	TextView skuName;
	TextView price;
	TextView num;
	TextView button1;
	TextView button2;

	GoodsViewHolder2(OrderDetailAdapter adapter)
	{
	}
}
