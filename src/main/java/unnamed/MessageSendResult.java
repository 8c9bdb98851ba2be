package unnamed;

/**
 * Answer to sending a chat message: the envelope and the message as stored.
 */
public final class MessageSendResult {

	public PageResult status;
	public ChatMessage message;

	public MessageSendResult(JsonObject json) throws JsonException {
		status = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")) : new PageResult("{}"));
		message = (json.has("Message") ? new ChatMessage(json.getObject("Message")) : new ChatMessage());
	}
}
