package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopShopHomeView;

/**
 * Binds one category child to the adapter's holder so a tap on it starts a new shop search.
 */
final class ShopHomeSearchClickListener implements View.OnClickListener {
	private CategoryExpandableAdapter owner;
	private CategoryChild item;
	
	ShopHomeSearchClickListener(CategoryExpandableAdapter owner, CategoryChild item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		// The holder is reset first, so the search starts from a reset state.
		owner.holder.reset();
		WeShopShopHomeView.getSearchEdit(owner.holder.view).setText("");
		WeShopShopHomeView.setKeyword(owner.holder.view , item.name);
		WeShopShopHomeView.setKeyword(owner.holder.view,"");
		owner.holder.view.search(WeShopShopHomeView.getShopId(owner.holder.view), "", "");
	}

}
