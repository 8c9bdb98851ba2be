/*
 * Handles a tap on a category child. It hides the category list, clears the search box and
 * keyword, and stores the child's name as the home view's tag. Only after that state is set does
 * it run a search with the current category id and two empty strings.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopShopHomeView;

final class ShopHomeSearchClickListener implements View.OnClickListener {
	private CategoryExpandableAdapter owner;
	private CategoryChild item;
	
	ShopHomeSearchClickListener(CategoryExpandableAdapter owner, CategoryChild item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		owner.holder.hideList();
		WeShopShopHomeView.getSearchEdit(owner.holder.homeView).setText("");
		WeShopShopHomeView.setTag(owner.holder.homeView, item.name);
		WeShopShopHomeView.setKeyword(owner.holder.homeView,"");
		owner.holder.homeView.search(WeShopShopHomeView.getCategoryId(owner.holder.homeView), "", "");
	}

}
