/*
 * Holds the five text views of the receiver and order row, which OrderDetailAdapter fills in.
 */
package unnamed;

import android.widget.TextView;

final class ReceiverViewHolder
{
	TextView receiverName;
	TextView receiverTel;
	TextView receiverAddress;
	TextView createTime;
	TextView orderNumber;

	ReceiverViewHolder(OrderDetailAdapter adapter)
	{
	}
}
