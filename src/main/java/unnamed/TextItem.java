package unnamed;

/**
 * ForumItem subtype for text-only rows.
 */
public final class TextItem extends ForumItem {
	private static final long serialVersionUID = 1L;
}
