/*
 * Long-press handler for a feed row that asks, in a non-cancelable dialog, whether to delete it;
 * OK starts the deletion and cancel dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import org.peldevik.client2791147.R;

final class ItemLongClickListener implements View.OnLongClickListener {
	ItemLongClickListener(CListAdapter holder, FeedItem group, int position) {
		this.owner = holder;
		this.group = group;
		this.position = position;
	}

	/**
	 * 长按
	 * 
	 * @param view
	 *            被长按的视图
	 * @return bool
	 */
	@Override
	public final boolean onLongClick(final View view) {
		final CListAdapter adapter = owner;
		new AlertDialog.Builder(owner.activity)
				.setTitle(adapter.activity.getResources().getString(R.string.prompt))
				.setMessage(
						adapter.activity.getResources().getString(
								R.string.warnstring14))
				.setPositiveButton(
						adapter.activity.getResources().getString(
								R.string.button_ok),
						new DeleteConfirmClickListener(this))
				.setNegativeButton(
						adapter.activity.getResources().getString(
								R.string.cancel),
						new DismissDialogListener2(this)).setCancelable(false)
				.show();
		// 置成false时，onclick也会被执行
		return false;
	}

	final CListAdapter owner;
	/**
	 * Supplies the id and category sent to the delete call.
	 */
	final FeedItem group;
	/**
	 * Index that ShowEmptyHintRunnable removes from the adapter's items after a successful delete;
	 * it is fixed when the listener is built.
	 */
	final int position;
}
