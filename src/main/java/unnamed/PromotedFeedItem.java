/*
 * FeedItem subtype with no members of its own; list code tests for it with instanceof.
 */
package unnamed;

public final class PromotedFeedItem extends FeedItem
{
	private static final long serialVersionUID = 993108215512626027L;
}
