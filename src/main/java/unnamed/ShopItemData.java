/*
 * A FeedItem subtype that adds only its own serialVersionUID.
 */
package unnamed;

public final class ShopItemData extends FeedItem {
    private static final long serialVersionUID = 8604898584680726441L;
}
