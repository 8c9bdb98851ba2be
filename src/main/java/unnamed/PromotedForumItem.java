/*
 * ForumItem subtype with no members; FullListUpdateTask tests the last forum item for it.
 */
package unnamed;

public final class PromotedForumItem extends ForumItem
{	
	private static final long serialVersionUID = 8349953933591718290L;
}
