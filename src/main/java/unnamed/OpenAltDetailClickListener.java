/*
 * Click handler that navigates from the renderer's activity to the alternate detail item that
 * CommodityDetailPageView returns for the renderer's view.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CommodityDetailPageView;

/**
 *  打开商品详细页面监听
 *
 */
final class  OpenAltDetailClickListener
    implements android.view.View.OnClickListener
{

    private DetailInfoRenderer holder;

    OpenAltDetailClickListener(DetailInfoRenderer commoditydetailholder)
    {
        holder = commoditydetailholder;
    }

    public final void onClick(View view)
    {
        Navigator.navigate(holder.activity, CommodityDetailPageView.getAltDetailItem(holder.view), null);
    }
}
