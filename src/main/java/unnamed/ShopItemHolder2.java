/*
 * Caches the child views of one shop item row for PersonDetailAdapter. Package code builds it
 * through the constructor that takes a byte, which forwards to the private one.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ShopItemHolder2 {
	RelativeLayout rootLayout;
	
	TextView titleText;
	TextView countText;
	TextView subtitleText;
	TextView detailText;
	TextView dateText;
	TextView footerText;
	TextView statusText;
	
	ImageView coverImage;
	ImageView cameraIcon;
	ImageView thumbnail;
	
	private ShopItemHolder2(PersonDetailAdapter adapter){
		
	}
	
	ShopItemHolder2(PersonDetailAdapter adapter, byte marker){
		this(adapter);
	}
}
