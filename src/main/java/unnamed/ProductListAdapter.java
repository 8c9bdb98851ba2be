/*
 * Shows products two per row: each list element is a ProductPair whose left and right ProductItem
 * fill the two halves of one product_list_item row. Each half's image is set square at half the
 * screen width less 15 dp, and that same size is used for the image URL and the load. A missing
 * right item hides the right half but keeps its space. Each present half gets its own listener
 * that opens that product.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class ProductListAdapter extends BaseAdapter
{
  /**
   * Replaced by the constructor's list of ProductPair, which is kept by reference.
   */
  ArrayList items = new ArrayList();
  BaseActivity activity;
  private LayoutInflater inflater;
  final WeShopPersonalCenterView view;

  public ProductListAdapter(WeShopPersonalCenterView paramWeShopPersonalCenterView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    this.view = paramWeShopPersonalCenterView;
    this.activity = paramBaseActivity;
    this.items = paramArrayList;
    this.inflater = LayoutInflater.from(this.activity);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ProductItem localProductItem1 = ((ProductPair)this.items.get(paramInt)).left;
    ProductItem localProductItem2 = ((ProductPair)this.items.get(paramInt)).right;
    ProductRowHolder localProductRowHolder;
    View localView;
    if (paramView == null)
    {
      localProductRowHolder = new ProductRowHolder(this.view);
      localView = this.inflater.inflate(R.layout.product_list_item, null);
      localProductRowHolder.leftLayout = ((LinearLayout)localView.findViewById(R.id.left_layout));
      localProductRowHolder.leftImage = ((ImageView)localView.findViewById(R.id.left_iv));
      localProductRowHolder.leftInfo = ((TextView)localView.findViewById(R.id.left_info));
      localProductRowHolder.leftPrice = ((TextView)localView.findViewById(R.id.left_price));
      localProductRowHolder.rightLayout = ((LinearLayout)localView.findViewById(R.id.right_layout));
      localProductRowHolder.rightImage = ((ImageView)localView.findViewById(R.id.right_iv));
      localProductRowHolder.rightInfo = ((TextView)localView.findViewById(R.id.right_info));
      localProductRowHolder.rightPrice = ((TextView)localView.findViewById(R.id.right_price));
      localView.setTag(localProductRowHolder);
    }
    else
    {
      localProductRowHolder = (ProductRowHolder)paramView.getTag();
      localView = paramView;
    }
    // With no left item the method returns null instead of a row, even when a recycled row was
    // passed in.
    if (localProductItem1 == null)
    {
      localView = null;
    }
    else
    {
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)localProductRowHolder.leftImage.getLayoutParams();
      // The height is (screen width - 15 dp) / 2. For a 1080 px screen at 3x density, 15 dp is 45
      // px, so (1080 - 45) / 2 = 517 px, with integer division dropping the half pixel.
      localLayoutParams.height = ((WeShopPersonalCenterView.getScreenWidth(this.view) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2);
      localProductRowHolder.leftImage.setLayoutParams(localLayoutParams);
      // Only the item's first image is loaded, so images must hold at least one entry; the width
      // and height match the height set above.
      this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, localProductItem1.images.get(0), (WeShopPersonalCenterView.getScreenWidth(this.view) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, 0), localProductRowHolder.leftImage, null, (WeShopPersonalCenterView.getScreenWidth(this.view) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopPersonalCenterView.getScreenWidth(this.view) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
      localProductRowHolder.leftInfo.setText(localProductItem1.name);
      localProductRowHolder.leftPrice.setText(localProductItem1.price.format());
      localProductRowHolder.leftLayout.setOnClickListener(new LeftProductClickListener(this, localProductItem1));
      // INVISIBLE keeps the right half's space in the row instead of collapsing it.
      if (localProductItem2 == null)
      {
        localProductRowHolder.rightLayout.setVisibility(View.INVISIBLE);
      }
      else
      {
        // Set back to VISIBLE because a reused row may have had its right half hidden for an
        // earlier pair.
        localProductRowHolder.rightLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams)localProductRowHolder.rightImage.getLayoutParams();
        localLayoutParams1.height = ((WeShopPersonalCenterView.getScreenWidth(this.view) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2);
        localProductRowHolder.rightImage.setLayoutParams(localLayoutParams1);
        this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, localProductItem2.images.get(0), (WeShopPersonalCenterView.getScreenWidth(this.view) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, 0), localProductRowHolder.rightImage, null, (WeShopPersonalCenterView.getScreenWidth(this.view) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopPersonalCenterView.getScreenWidth(this.view) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
        localProductRowHolder.rightInfo.setText(localProductItem2.name);
        localProductRowHolder.rightPrice.setText(localProductItem2.price.format());
        // A new listener on each bind ties the click to the product now shown in this half.
        localProductRowHolder.rightLayout.setOnClickListener(new RightProductClickListener(this, localProductItem2));
      }
    }
    return localView;
  }
}
