package unnamed;

/**
 * Answer of WsReceiverAdd: the status and the id the server gave the new address.
 */
public final class AddressResponse {

	public PageResult result;
	public long receiverInfo;

	public AddressResponse(JsonObject json) throws JsonException {
		result = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		receiverInfo = (json.has("ReceiverInfo") ? json.getLong("ReceiverInfo") : 0);
	}
}
