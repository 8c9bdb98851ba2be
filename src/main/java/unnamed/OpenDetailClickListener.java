/*
 * Click handler that navigates from the renderer's activity to the detail item that
 * CommodityDetailPageView returns for the renderer's view.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CommodityDetailPageView;

/**
 * 打开详细页面监听
 *
 */
final class OpenDetailClickListener
    implements android.view.View.OnClickListener
{

    private DetailInfoRenderer holder;

    OpenDetailClickListener(DetailInfoRenderer commoditydetailholder)
    {
        holder = commoditydetailholder;
    }

    public final void onClick(View view)
    {
        Navigator.navigate(holder.activity, CommodityDetailPageView.getDetailItem(holder.view), null);
    }
}
