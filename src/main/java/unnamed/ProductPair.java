/*
 * Holds the two products shown side by side in one list row. right may be null, and a null left
 * makes ProductListAdapter return no row.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class ProductPair
{
  public ProductItem left;
  public ProductItem right;

  public ProductPair(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
  }
}
