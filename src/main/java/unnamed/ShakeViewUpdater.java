/*
 * Fills the result panel on the shake screen from the shake result and type stored in the view. A
 * null result returns before anything changes. Otherwise the type picks which layout gets its
 * image, texts and click listener, and afterwards the result panel is made visible and the shaking
 * flag cleared. The listeners attached here read the result again at tap time, and all of them
 * navigate to its first action.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CShakeView;

public final class ShakeViewUpdater implements Runnable {
	
	/**
	 * Package-visible so the four shake listeners can reach the view through their parent.
	 */
	final CShakeView view;

	public ShakeViewUpdater(CShakeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Returning here also leaves the shaking flag unchanged, since it is cleared only at the
		// end of run.
		if (CShakeView.getShakeResult(this.view) == null) return;
		
		// fill the layout that matches the shake result type
        switch (CShakeView.getShakeType(this.view)) {
        // Type 18 fills the user layout: avatar at the view's icon size, name, gender icon, detail
        // and remark.
        case 18:
        	CShakeView.getActivity(this.view).actionManager.loadImage(
					CShakeView.getActivity(this.view),
					ApiClient.buildImageUrl(
							CShakeView.getActivity(this.view),
							CShakeView.getShakeResult(this.view).content.user.avatarUrl,
							CShakeView.getIconSize(this.view),
							CShakeView.getIconSize(this.view)),
					CShakeView.getUserAvatarView(this.view),
					CShakeView.getActivity(this.view).icon,
					CShakeView.getIconSize(this.view),
					CShakeView.getIconSize(this.view),
					null, 0);
        	
        	CShakeView.getUserNameView(this.view).setText(CShakeView.getShakeResult(this.view).content.user.name);
            
            // True picks the male icon; false picks the female one.
            if (CShakeView.getShakeResult(this.view).content.user.isMale == true) {
            	CShakeView.getUserGenderView(this.view).setImageResource(R.drawable.weibo_user_male);
        	} else {
        		CShakeView.getUserGenderView(this.view).setImageResource(R.drawable.weibo_user_female);
        	}
            
            CShakeView.getUserDetailView(this.view).setText(CShakeView.getShakeResult(this.view).content.user.detail);
            CShakeView.getUserRemarkView(this.view).setText(CShakeView.getShakeResult(this.view).content.user.remark);
            CShakeView.getUserLayout(this.view).setOnClickListener(
            		new ShakeUserClickListener(this));
            
            break;
        // Type 19 only loads the coupon image into the history image view and makes the history
        // layout tappable; it sets no text.
        case 19:
        	CShakeView.getActivity(this.view).actionManager.loadImage(
					CShakeView.getActivity(this.view),
					ApiClient.buildImageUrl(
							CShakeView.getActivity(this.view),
							CShakeView.getShakeResult(this.view).content.coupon.imageUrl,
							CShakeView.getIconSize(this.view),
							CShakeView.getIconSize(this.view)),
					CShakeView.getHistoryImageView(this.view),
					CShakeView.getActivity(this.view).icon,
					CShakeView.getIconSize(this.view),
					CShakeView.getIconSize(this.view),
					null, 0);
        	CShakeView.getHistoryLayout(this.view).setOnClickListener(
                    new ShakeHistoryClickListener(this));
        	break;
        // Type 11 shows the goods image, the name and a price prefixed with the yuan string, so a
        // price of 9.9 appears as that string followed by 9.9.
        case 11:
        	CShakeView.getActivity(this.view).actionManager.loadImage(
					CShakeView.getActivity(this.view),
					ApiClient.buildImageUrl(
							CShakeView.getActivity(this.view),
							CShakeView.getShakeResult(this.view).content.goods.imageUrl,
							CShakeView.getIconSize(this.view),
							CShakeView.getIconSize(this.view)),
					CShakeView.getGoodsImageView(this.view),
					CShakeView.getActivity(this.view).icon,
					CShakeView.getIconSize(this.view),
					CShakeView.getIconSize(this.view),
					null, 0);
        
            CShakeView.getGoodsNameView(this.view).setText(CShakeView.getShakeResult(this.view).content.goods.name);
            CShakeView.getGoodsPriceView(this.view).setText(
                           CShakeView.getActivity(this.view).getString(R.string.yuan) + CShakeView.getShakeResult(this.view).content.goods.price);
          	CShakeView.getGoodsLayout(this.view).setOnClickListener(
                      new ShakeDetailClickListener(this));
        	break;
        case 12:
        	// Type 12 requests the coupon icon as a square of 32 dp converted to pixels by
        	// dipToPx, separate from the icon size used for the other images.
        	final int size = DensityUtil.dipToPx(CShakeView.getActivity(this.view), 32.0F);
        	CShakeView.getActivity(this.view).actionManager.loadImage(
					CShakeView.getActivity(this.view),
					ApiClient.buildImageUrl(
							CShakeView.getActivity(this.view),
							CShakeView.getShakeResult(this.view).content.coupon.iconUrl,
							size,
							size),
					CShakeView.getCouponIconView(this.view),
					CShakeView.getActivity(this.view).icon,
					size,
					size,
					null, 0);
        	// A colon is appended to the title, so a title Gift shows as Gift:.
        	CShakeView.getCouponTitleView(this.view).setText(CShakeView.getShakeResult(this.view).content.coupon.title + ":");
            CShakeView.getCouponTextView(this.view).setText(CShakeView.getShakeResult(this.view).content.coupon.text);

            // The coupon image is shown only when its URL is non-empty; otherwise the view is GONE
            // and takes no space.
            if (!CShakeView.getShakeResult(this.view).content.coupon.imageUrl.equals("")) {
            	CShakeView.getCouponImageView(this.view).setVisibility(View.VISIBLE);
            	CShakeView.getActivity(this.view).actionManager.loadImage(
    					CShakeView.getActivity(this.view),
    					ApiClient.buildImageUrl(
    							CShakeView.getActivity(this.view),
    							CShakeView.getShakeResult(this.view).content.coupon.imageUrl,
    							CShakeView.getIconSize(this.view),
    							CShakeView.getIconSize(this.view)),
    					CShakeView.getCouponImageView(this.view),
    					CShakeView.getActivity(this.view).icon,
    					CShakeView.getIconSize(this.view),
    					CShakeView.getIconSize(this.view),
    					null, 0);
            } else {
            	CShakeView.getCouponImageView(this.view).setVisibility(View.GONE);
            }

            CShakeView.getCouponLayout(this.view).setOnClickListener(
            		new ShakeCouponClickListener(this));                     
        	break;
        }
        
        // Every type reaches this line, including types that match no case, so the panel becomes
        // visible even when no layout was filled.
        CShakeView.getResultLayout(this.view).setVisibility(View.VISIBLE);
        // The flag is cleared last, after the panel is already visible.
        CShakeView.setShaking(this.view, false);
	}
}
