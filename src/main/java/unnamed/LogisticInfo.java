/*
 * Parses a logistics answer into its status, its steps and its parcel filters, each step built as
 * a LogisticEntry.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The shipment steps of an order, newest first, and the filters (one per parcel) that reload
 * them.
 */
public final class LogisticInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult statusInfo;
	public Data data;
	public ArrayList<ActionItem> filters;

	public LogisticInfo(JsonObject json) throws JsonException{
		
		// These defaults stand when json is null; statusInfo then stays null, and it also stays
		// null when StatusInfo is absent, so readers must test it.
		data = new Data(null);
		filters = new ArrayList<ActionItem>();
		if (json != null)
		{
			statusInfo = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			data = (json.has("Data") ? new Data(json.getObject("Data")):data);
			filters = ActionItem.parseList(json, "Filters");
		}
	}

	public static final class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<LogisticEntry> items;

		Data(JsonObject json) throws JsonException {
			items = new ArrayList<LogisticEntry>();
			if (json != null && json.has("Items"))
			{
				// Missing Items or a null json leaves the list empty, not null.
				JsonArray array = json.getArray("Items");
				for (int i = 0; i < array.items.size(); i++)
				{
					items.add(new LogisticEntry(array.get(i)));
				}
			}
		}
	}
}
