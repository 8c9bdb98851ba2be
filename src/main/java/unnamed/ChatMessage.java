package unnamed;

import java.io.Serializable;

/**
 * One chat message. uid 0 marks the "load older messages" row; attachId/goodsId name the goods the
 * message is about (0 none); timeText is "yyyy-MM-dd HH:mm:ss", emptied when the label is hidden.
 */
public final class ChatMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	public long uid;
	public boolean fromSelf;
	public String text = "";
	public String imageUrl = "";
	public long attachId;
	public long goodsId;
	public String timeText = "";

	public ChatMessage() {
	}

	public ChatMessage(JsonObject json) throws JsonException {
		uid = (json.has("Uid") ? json.getLong("Uid") : 0);
		fromSelf = (json.has("FromSelf") ? json.getBoolean("FromSelf") : false);
		text = (json.has("Text") ? json.getString("Text") : "");
		imageUrl = (json.has("ImageUrl") ? json.getString("ImageUrl") : "");
		attachId = (json.has("AttachId") ? json.getLong("AttachId") : 0);
		goodsId = (json.has("GoodsId") ? json.getLong("GoodsId") : 0);
		timeText = (json.has("TimeText") ? json.getString("TimeText") : "");
	}
}
