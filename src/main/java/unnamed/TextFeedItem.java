/*
 * A FeedItem subtype that adds only a fixed serialVersionUID.
 */
package unnamed;

public final class TextFeedItem extends FeedItem {
	private static final long serialVersionUID = 4928038244174773571L;

}
