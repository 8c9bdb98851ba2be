/*
 * Caches the ten views of one two-product row so getView looks them up once per inflated row. The
 * constructor keeps nothing from its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopShopHomeView;

public final class ShopHomeItemHolder {
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	RelativeLayout leftIvLayout;
	RelativeLayout rightIvLayout;
	ImageView leftIv;
	ImageView rightIv;
	TextView leftInfo;
	TextView rightInfo;
	TextView leftPrice;
	TextView rightPrice;
	
	ShopHomeItemHolder(WeShopShopHomeView view) {
	}
}
