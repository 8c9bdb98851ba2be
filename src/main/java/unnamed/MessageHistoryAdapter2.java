/*
 * Binds the chat history list. A ChatMessage with uid 0 becomes a full-width loading row; any
 * other message becomes an own or other-party bubble chosen by fromSelf. The list object is shared
 * with WeShopMessageHistroyListView, whose refresh and send runnables insert into it and then
 * notify or replace this adapter. Bubble rows reuse a ViewHolder kept in the view's tag, while the
 * loading row is rebuilt on each bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class MessageHistoryAdapter2 extends BaseAdapter {
    
    /**
     * Used only to inflate the loading row; bubble rows are inflated with View.inflate.
     */
    private LayoutInflater inflater;
    
    BaseActivity context;
    /**
     * Untyped list of ChatMessage; MessageHistoryRefreshRunnable reassigns it directly when older
     * pages arrive.
     */
    ArrayList messages;
    
    /* view types of the two chat bubble layouts */
    private int typeFrom = 0;
    /**
     * getItemViewType returns these values so ListView recycles own bubbles only into own bubbles,
     * matching the layout chosen at inflation.
     */
    private int typeTo = 1;
    
    final WeShopMessageHistroyListView view;
    private int avatarSize;
    
    public MessageHistoryAdapter2(WeShopMessageHistroyListView view, BaseActivity context, ArrayList list) {
        this.view = view;
        this.context = context;
        this.messages = list;
        this.inflater = LayoutInflater.from(context);
        // The avatar edge of 48 dp is converted to pixels once (for example 144 px at density 3)
        // and used for both the image URL size and the load size.
        this.avatarSize = DensityUtil.dipToPx(context, 48.0F);
    }
    
    @Override
    public final int getCount() {
        return this.messages.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return this.messages.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        return (long) position;
    }
    
    @Override
    public final int getItemViewType(int position) {
        ChatMessage listItem = (ChatMessage) this.messages.get(position);
        return listItem.fromSelf ? typeFrom : typeTo;
    }
    
    @Override
    public final int getViewTypeCount() {
        // This must equal the number of distinct values getItemViewType can return.
        return 2;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = (ChatMessage) this.messages.get(position);
        View view = convertView;
        
        // a message with uid 0 is the loading row for older messages
        if (message.uid != 0L) {
            ViewHolder h;
            // A recycled loading row never gets a tag, so the tag check rebuilds it as a bubble
            // instead of casting it to ViewHolder.
            if (view == null || view.getTag() == null) {
                h = new ViewHolder(this.view);
                if (message.fromSelf) {
                    view = View.inflate(this.context, org.peldevik.client2791147.R.layout.shop_chat_from_item, null);
                } else {
                    view = View.inflate(this.context, org.peldevik.client2791147.R.layout.shop_chat_to_item, null);
                }
                h.title = (TextView) view.findViewById(org.peldevik.client2791147.R.id.chatTime);
                h.image = (ImageView) view.findViewById(org.peldevik.client2791147.R.id.chatImg);
                view.findViewById(org.peldevik.client2791147.R.id.chatMsgLayout);
                h.price = (TextView) view.findViewById(org.peldevik.client2791147.R.id.chatMsgText);
                view.findViewById(org.peldevik.client2791147.R.id.chatMsgImg);
                h.thumbnail = (ImageView) view.findViewById(org.peldevik.client2791147.R.id.chatAttach);
                view.setTag(h);
            } else {
                h = (ViewHolder) view.getTag();
            }
            // Image, listener, text, time and attachment are all set on every bind, because a
            // reused holder may still show a previous message.
            this.context.actionManager.loadImage(this.context, ApiClient.buildImageUrl(this.context, message.imageUrl, this.avatarSize, this.avatarSize), h.image, this.context.icon32, this.avatarSize, this.avatarSize, null, 0);
            h.image.setOnClickListener(new HomePageClickListener(this, message));
            if (message.text == null || message.text.equals("")) {
                h.price.setVisibility(View.GONE);
            } else {
                h.price.setVisibility(View.VISIBLE);
                // Text bubbles are capped at half the screen width, e.g. 540 px on a 1080 px wide
                // screen.
                h.price.setMaxWidth(this.context.screenWidth * 1 / 2);
                h.price.setText(message.text);
            }
            // An empty timeText hides the time label; the refresh and send runnables blank it for
            // messages within 20 minutes of the previous one.
            if (message.timeText.equals("")) {
                h.title.setVisibility(View.GONE);
            } else {
                h.title.setVisibility(View.VISIBLE);
                h.title.setText(message.timeText);
            }
            // An attachId of 0 means no attachment; otherwise the attachment view is shown and
            // gets a HistoryItemClick listener.
            if (message.attachId == 0L) {
                h.thumbnail.setVisibility(View.GONE);
            } else {
                h.thumbnail.setVisibility(View.VISIBLE);
                h.thumbnail.setOnClickListener(new HistoryItemClick(this, message));
            }
        } else {
            // The loading row is inflated on every bind; the retry click is set only when no load is running.
            {
                view = this.inflater.inflate(org.peldevik.client2791147.R.layout.listitemfull, null);
                view.findViewById(org.peldevik.client2791147.R.id.loading).setVisibility(View.VISIBLE);
                view.findViewById(org.peldevik.client2791147.R.id.listicon).setVisibility(View.GONE);
                view.findViewById(org.peldevik.client2791147.R.id.imgsmall).setVisibility(View.GONE);
                view.findViewById(org.peldevik.client2791147.R.id.summary).setVisibility(View.GONE);
                view.findViewById(org.peldevik.client2791147.R.id.adddate).setVisibility(View.GONE);
                view.findViewById(org.peldevik.client2791147.R.id.actionbtn).setVisibility(View.GONE);
                view.findViewById(org.peldevik.client2791147.R.id.title).setVisibility(View.GONE);
                if (!WeShopMessageHistroyListView.isLoading(this.view)) {
                    view.setOnClickListener(new LoadingRetryClick(this));
                }
            }
        }
        return view;
    }
}
