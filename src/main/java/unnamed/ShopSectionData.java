/*
 * A ForumItem subtype that adds only its own serialVersionUID.
 */
package unnamed;

public final class ShopSectionData extends ForumItem {
    private static final long serialVersionUID = -892905031929311426L;
}
