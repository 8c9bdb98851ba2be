/*
 * Builds the loaded form's UI from the ActionView's form info and then finishes the load. Mode 0
 * lays out one view per item plus a right-aligned bar of buttons whose clicks go to
 * ButtonClickListener; any other mode hands the whole form to addFormView. Afterwards it sets the
 * list title, runs the refresh callback and marks the view loaded. If a result is pending, it
 * replays the stored activity result and clears the waiting flag.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.view.Gravity;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ActionView;

public final class ButtonBarBuilder implements Runnable {

	final ActionView actionView;
	
	public ButtonBarBuilder(ActionView actionView) {
		this.actionView = actionView;
	}

	public final void run() {
		if (ActionView.getFormInfo(this.actionView).mode == 0) {
			int itemCount = ActionView.getFormInfo(this.actionView).items
					.size();
			// An item whose view fails to build is skipped, so later items still appear with their
			// own indexes.
			for (int i=0; i<itemCount; i++) {
				try {
					ActionView.addItemView(this.actionView, ActionView.getContainer(this.actionView), (ActionItem2) ActionView.getFormInfo(this.actionView).items
							.get(i), i);
				} catch (Exception e) {
				}
			}
			ActionView.showItems(this.actionView);
			LinearLayout buttonBar = new LinearLayout(
					ActionView.getActivity(this.actionView));
			buttonBar
					.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
			buttonBar.setOrientation(LinearLayout.HORIZONTAL);
			buttonBar.setGravity(Gravity.TOP | Gravity.RIGHT);
			// The bar is attached only when there is at least one button; a null or empty list
			// leaves just the items.
			if ((ActionView.getFormInfo(this.actionView).buttons != null)
					&& (ActionView.getFormInfo(this.actionView).buttons.size() > 0)) {
				for (int j = 0; j < ActionView.getFormInfo(this.actionView).buttons
						.size(); j++) {
					Button button = new Button(
							ActionView.getActivity(this.actionView));
					button
							.setBackgroundResource(R.drawable.detail_button);
					button
							.setTextColor(this.actionView.getResources().getColor(
									R.color.btncolor));
					button
							.setText(ActionView.getFormInfo(this.actionView).buttons
									.get(j).title);
					button.setTextSize(20.0F);
					button.setPadding(60, 15, 60, 15);
					ActionItem buttonItem = ActionView.getFormInfo(this.actionView).buttons
							.get(j);
					// Each listener keeps this list object, so clicks use the items that were
					// current when the bar was built.
					ArrayList items = ActionView.getFormInfo(this.actionView).items;
					button.setOnClickListener(new ButtonClickListener(this, buttonItem,
							items));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							-2, -2);
					params.setMargins(0, 20, 8, 0);
					buttonBar.addView(button, params);
					// Removing before adding keeps the bar in the container only once and moves it
					// to the end; adding a view that already has a parent would throw.
					ActionView.getContainer(this.actionView).removeView(
							buttonBar);
					ActionView.getContainer(this.actionView).addView(
							buttonBar,
							new LinearLayout.LayoutParams(-1, -2));
				}
			}
		} else {
			ActionView.addFormView(this.actionView, ActionView.getContainer(this.actionView), ActionView
					.getFormInfo(this.actionView));
		}

		ActionView.getActivity(this.actionView).showTitledList(
				ActionView.getFormInfo(this.actionView).title, null);
		new ActionViewCallback(this.actionView, ActionView.getFormInfo(this.actionView)).onRefresh();
		ActionView.setLoaded(this.actionView, Boolean.valueOf(true));
		if (!ActionView.hasPendingResult(this.actionView))
			return;
		this.actionView.onActivityResult(ActionView.getRequestCode(this.actionView),
				ActionView.getResultCode(this.actionView), ActionView
						.getResultData(this.actionView));
		ActionView.setWaitingResult(this.actionView, Boolean.valueOf(false));
	}
}
