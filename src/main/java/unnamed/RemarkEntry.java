/*
 * Pairs an item id with its remark text, which starts empty and is overwritten by RemarkWatcher.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderCartView;

public final class RemarkEntry {
    public RemarkEntry(WeShopOrderCartView view) {
    }

    public int itemId;
    String remark = "";
}
