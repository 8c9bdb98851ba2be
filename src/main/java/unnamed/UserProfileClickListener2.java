/*
 * On click, navigates with an action of type 200009 whose params carry the row user's id; for
 * example, id 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

final class UserProfileClickListener2 implements View.OnClickListener {
	private DynamicListAdapter owner;
	private DynamicItem userInfo;

	UserProfileClickListener2(DynamicListAdapter owner, DynamicItem userInfo) {
		this.owner = owner;
		this.userInfo = userInfo;
	}

	public final void onClick(View view) {
		ActionItem item = new ActionItem();
		item.type = 200009;
		item.params = "&hpUid=" + this.userInfo.user.id;
		Navigator.navigate(owner.activity, item, null);
	}
}
