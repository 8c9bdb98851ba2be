/*
 * Adds only a fixed serialVersionUID to ForumItem.
 */
package unnamed;

public final class GridImageItem extends ForumItem {
	private static final long serialVersionUID = 6743961097064079874L;

}
