/*
 * Forwards a form button's click to ActionView.handleItemClick with that button's item, the form
 * items and the clicked view's context.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.peldevik.client2791147.view.ActionView;

final class ButtonClickListener implements View.OnClickListener {
	private ActionItem item;
	private ButtonBarBuilder builder;
	private ArrayList items;

	ButtonClickListener(ButtonBarBuilder builder, ActionItem item, ArrayList items) {
		this.builder = builder;
		this.item = item;
		this.items = items;
	}

	public final void onClick(View view) {
		ActionView.handleItemClick(this.builder.actionView, view.getContext(), this.item,
				this.items);
	}
}
