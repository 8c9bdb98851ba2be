/*
 * Ties a form item to its view and mode; items starts null and must be set by the caller before
 * CatalogSpinnerListener reads it.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ItemHolder {
	public ArrayList items;
	public int mode;
	public ActionItem2 item;
	public View view;

	public ItemHolder(ActionItem2 actionItem, View view, int mode) {
		this.item = actionItem;
		this.view = view;
		this.mode = mode;
	}
}
