/*
 * Positive-button handler of the delete dialog: it starts DeleteItemTask on a new thread, which
 * keeps the network call off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
	DeleteConfirmClickListener(ItemLongClickListener longClick) {
		this.longClick = longClick;
	}

	/**
	 * 对话框点击“确定”时的事件处理，启动删除任务
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new DeleteItemTask(this)).start();
	}

	final ItemLongClickListener longClick;
}
