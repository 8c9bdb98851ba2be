package unnamed;

/**
 * Marks a separate ForumItem subtype that adds only a fixed serialVersionUID.
 */
public final class ActionGroupEntry extends ForumItem {
    private static final long serialVersionUID = -7839830289773029825L;
}
