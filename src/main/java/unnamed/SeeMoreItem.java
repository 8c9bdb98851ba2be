/*
 * Marker list entry for the trailing see-more row; its label holds the text the row shows.
 */
package unnamed;

public final class SeeMoreItem extends ListItem{
  private static final long serialVersionUID = -8846150665668680502L;

  SeeMoreItem(String content) {
    this.label = content;
  }
}
