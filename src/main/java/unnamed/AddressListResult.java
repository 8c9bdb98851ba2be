/*
 * Turns the server's receiver-address list answer into a status, a refresh flag that defaults to
 * false, and one ReceiverInfo per Addresses entry, kept in order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's receiver addresses. needRefresh tells the list to replace what it shows.
 */
public final class AddressListResult implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult status;
	public boolean needRefresh;
	public ArrayList<ReceiverInfo> addresses = new ArrayList<ReceiverInfo>();

	public AddressListResult(JsonObject json) throws JsonException {
		// A missing StatusInfo is parsed from an empty object, so status is never null.
		status = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		needRefresh = (json.has("NeedRefresh") ? json.getBoolean("NeedRefresh") : false);
		if (json.has("Addresses")) {
			JsonArray array = json.getArray("Addresses");
			for (int i = 0; i < array.items.size(); i++) {
				addresses.add(new ReceiverInfo(array.get(i)));
			}
		}
	}
}
