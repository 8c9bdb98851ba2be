/*
 * Marks a separate FeedItem subtype that adds only a fixed serialVersionUID.
 */
package unnamed;

public final class ActionEntry extends FeedItem {
    private static final long serialVersionUID = -2381610036765268920L;
}
