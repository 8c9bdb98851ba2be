/*
 * Shows the detail panel for the goods a history message refers to. It searches the view's goods
 * list for the entry whose id equals the message's goodsId. For the first match it sizes and loads
 * the image, fills in title and price, and slides the panel in. With no list or no match, nothing
 * happens.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

final class HistoryItemClick implements View.OnClickListener
{
  /**
   * The helper listeners reach the screen metrics, the image loader and the history view through
   * this adapter, via outer.view and outer.context.
   */
  final MessageHistoryAdapter2 outer;
  private ChatMessage goods;
  
  HistoryItemClick(MessageHistoryAdapter2 adapter, ChatMessage message)
  {
    outer = adapter;
    goods = message;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (WeShopMessageHistroyListView.getGoodsList(outer.view) != null)
      for (Object item : WeShopMessageHistroyListView.getGoodsList(outer.view))
      {
        GoodsInfo goodsInfo = (GoodsInfo)item;
        if (goodsInfo.id == this.goods.goodsId)
        {
          // The square image side is three fifths of the screen width, in integer arithmetic: a
          // 1080-pixel-wide screen gives 3 * 1080 / 5 = 648. That value is both the layout size
          // and the size requested from the image URL builder.
          int i = 3 * outer.context.screenWidth / 5;
          WeShopMessageHistroyListView.getDetailImage(outer.view).getLayoutParams().width = i;
          WeShopMessageHistroyListView.getDetailImage(outer.view).getLayoutParams().height = i;
          WeShopMessageHistroyListView.getDetailImage(outer.view).setScaleType(ImageView.ScaleType.FIT_XY);
          outer.context.actionManager.loadImage(outer.context, ApiClient.buildImageUrl(outer.context, goodsInfo.imageUrl, i, i), WeShopMessageHistroyListView.getDetailImage(outer.view), outer.context.icon, i, i, null, 0);
          WeShopMessageHistroyListView.getDetailTitle(outer.view).setText(goodsInfo.title);
          WeShopMessageHistroyListView.getDetailPrice(outer.view).setText(goodsInfo.price.format());
          // The panel must be visible before its slide-in animation starts.
          WeShopMessageHistroyListView.getDetailLayout(outer.view).setVisibility(View.VISIBLE);
          // Slide the detail panel in from above the screen
          TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -1 * outer.context.screenHeight, 0.0F);
          // DetailAnimationListener turns the arrow while the panel slides, and DetailHideClick is
          // re-attached to the close control on each opening.
          animation.setAnimationListener(new DetailAnimationListener(this));
          animation.setDuration(500L);
          WeShopMessageHistroyListView.getDetailLayout(outer.view).startAnimation(animation);
          WeShopMessageHistroyListView.getDetailClose(outer.view).setOnClickListener(new DetailHideClick(this));
          return;
        }
      }
  }
}
