package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.util.List;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopMessageLastListView;

/**
 * Shows one row per message item: contact name, unread badge, message text, date and avatar.
 */
public final class MessageHistoryAdapter extends AbstractListAdapter {
    BaseActivity activity;
    private List items;
    private LayoutInflater inflater;
    private WeShopMessageLastListView listView;

    public MessageHistoryAdapter(WeShopMessageLastListView view, BaseActivity activity, ImageOptions options,
                                  List items) {
        super(activity, options, items);
        this.listView = view;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getItemView(int position, View convertView, ViewGroup parent) {
        MessageItem item = (MessageItem)this.items.get(position);
        // Only items with a nonzero contactId get a filled row. For other items, an empty row is
        // returned.
        if(((MessageItem)this.items.get(position)).contactId != 0) {
            MessageItemHolder holder;
            // A recycled row is reused only if it carries a holder tag. Otherwise a new row is
            // inflated and its views are cached.
            if(convertView != null && convertView.getTag() != null) {
                holder = (MessageItemHolder)convertView.getTag();
            } else {
                convertView = this.inflater.inflate(R.layout.shop_message_history_item, null);
                holder = new MessageItemHolder(this.listView);
                holder.avatar = ((ImageView)convertView.findViewById(R.id.avatar));
                holder.contactName = ((TextView)convertView.findViewById(R.id.lblContact));
                holder.countBadge = ((TextView)convertView.findViewById(R.id.msgCount));
                holder.messageText = ((TextView)convertView.findViewById(R.id.lblMessage));
                holder.dateText = ((TextView)convertView.findViewById(R.id.lblDate));
                convertView.setTag(holder);
            }

            holder.contactName.setText(item.contactName);
            if(item.unreadCount == 0) {
                // INVISIBLE, so the hidden badge still takes its space and the row
                // layout does not shift.
                holder.countBadge.setVisibility(View.INVISIBLE);
            } else {
                holder.countBadge.setVisibility(View.VISIBLE);
                // Counts over 99 are capped, for example 150 shows as "99+".
                if(item.unreadCount > 99) {
                    holder.countBadge.setText("99+");
                } else {
                    holder.countBadge.setText(new StringBuilder().append(item.unreadCount).toString());
                }
            }

            holder.messageText.setText(item.message);
            try {
                // If the date is null or empty, the date view is not touched.
                if(item.date != null && !item.date.equals("")) {
                    // The date text is parsed with the view's parse format and shown in its
                    // display format. A ParseException is only logged.
                    holder.dateText.setText(WeShopMessageLastListView.getDisplayFormat(this.listView).format(WeShopMessageLastListView.getParseFormat(this.listView).parse(item.date)));
                }
            } catch(ParseException e) {
                e.printStackTrace();
            }

            this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.avatarUrl, 0, 0), holder.avatar, null, 0, 0, null, 0);
            // A new listener is set on every bind so that a recycled row opens the contact it now
            // shows.
            convertView.setOnClickListener(new MessageItemClickListener(this, item));
        } else {
            convertView = new View(this.activity);
        }

        return convertView;
    }
}
