/*
 * Submits the order on the thread started by SubmitOrderClick. It gathers the order values from
 * the submit view, builds the WsOrderSubmit URL, loads the JSON through HttpHelper into a
 * PayTradeInfo, and dismisses the progress dialog. On success with online pay it opens
 * WeShopPayActivity; on other success it opens BaseActivity with action type 200003 and the buyok
 * flag. A failed status posts SubmitErrorPost.
 */
package unnamed;

import android.content.Intent;

import java.net.URLEncoder;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.WeShopPayActivity;
import org.peldevik.client2791147.view.WeShopOrderSubmitView;

final class SubmitOrderTask
  implements Runnable
{
  final SubmitOrderClick owner;
  
  SubmitOrderTask(SubmitOrderClick click)
  {
    this.owner = click;
  }
  
  @Override
  public final void run()
  {
    try
    {
      if (!WeShopOrderSubmitView.getRemarkField(this.owner.view).getText().equals(""))
        WeShopOrderSubmitView.setRemark(this.owner.view, WeShopOrderSubmitView.getRemarkField(this.owner.view).getText().toString());
      BaseActivity activity = WeShopOrderSubmitView.getActivity(this.owner.view);
      int count = WeShopOrderSubmitView.getOrderItem(this.owner.view).count;
      long itemId = WeShopOrderSubmitView.getOrderItem(this.owner.view).itemId;
      long skuId = WeShopOrderSubmitView.getOrderItem(this.owner.view).skuId;
      String remark = WeShopOrderSubmitView.getRemark(this.owner.view);
      long receiverId = WeShopOrderSubmitView.getReceiverId(this.owner.view);
      String orderIdentity = WeShopOrderSubmitView.getOrder(this.owner.view).orderIdentity;
      String deliverType = WeShopOrderSubmitView.getDeliverType(this.owner.view);
      // Parameters go in this order: BuyCount, ItemId, SkuId, BuyComment, ReceiverId,
      // OrderIdentity, deliver, then ServerConfig's common parameters. Only the remark passes
      // through URLEncoder.encode; the other values are appended as they are.
      StringBuilder urlBuilder = new StringBuilder(String.valueOf(ServerConfig.getBaseUrl(activity, ""))).append("/weshop/order/WsOrderSubmit.").append(ServerConfig.extension).append("?BuyCount=").append(count).append("&ItemId=").append(itemId).append("&SkuId=").append(skuId).append("&BuyComment=").append(URLEncoder.encode(remark)).append("&ReceiverId=").append(receiverId).append("&OrderIdentity=").append(orderIdentity).append("&deliver=").append(deliverType).append(ServerConfig.getCommonParams(activity));
      PayTradeInfo tradeInfo = new PayTradeInfo(HttpHelper.loadJson(activity, urlBuilder.toString(), 0, true, false));
      WeShopOrderSubmitView.getProgressDialog(this.owner.view).dismiss();
      if (tradeInfo.statusInfo.success)
      {
        if (tradeInfo.onlinePay)
        {
          Intent payIntent = new Intent(WeShopOrderSubmitView.getActivity(this.owner.view), WeShopPayActivity.class);
          // Both success branches read a uid from the first cart item, so the order's item list
          // must not be empty. The pay screen gets the seller's uid and the result screen the
          // buyer's.
          payIntent.putExtra("toUID", ((CartItem2)WeShopOrderSubmitView.getOrder(this.owner.view).items.get(0)).sellerUid);
          payIntent.putExtra("TID", tradeInfo.tid);
          WeShopOrderSubmitView.getActivity(this.owner.view).startActivityForResult(payIntent, 60234);
          return;
        }
        Intent resultIntent = new Intent(WeShopOrderSubmitView.getActivity(this.owner.view), BaseActivity.class);
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200003;
        resultIntent.putExtra("buyok", true);
        resultIntent.putExtra("toUID", ((CartItem2)WeShopOrderSubmitView.getOrder(this.owner.view).items.get(0)).buyerUid);
        resultIntent.putExtra("ActionItem", actionItem);
        WeShopOrderSubmitView.getActivity(this.owner.view).startActivityForResult(resultIntent, 60234);
        return;
      }
      WeShopOrderSubmitView.getHandler(this.owner.view).post(new SubmitErrorPost(this, tradeInfo));
      return;
    }
    catch (Exception e)
    {
      // On any exception the dialog is dismissed and the trace printed; no message reaches the
      // user.
      WeShopOrderSubmitView.getProgressDialog(this.owner.view).dismiss();
      e.printStackTrace();
    }
  }
}
