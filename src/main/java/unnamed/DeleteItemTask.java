/*
 * Deletes the long-pressed item off the UI thread and posts the outcome to the list view's
 * handler: the server message on failure, row removal on success.
 */
package unnamed;

final class DeleteItemTask implements Runnable {
	DeleteItemTask(DeleteConfirmClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			// A non-numeric id makes parseLong throw, and the catch below only logs it.
			final FetchResult response = ApiClient.deleteItem(parent.longClick.owner.activity,
					Long.parseLong(parent.longClick.group.id),
					parent.longClick.group.category);
			// 失败时显示返回的信息，成功时从列表中移除该项
			if (!response.status.success)
				parent.longClick.owner.currentlv.handler.post(new RefreshListRunnable(this, response));
			else
				parent.longClick.owner.currentlv.handler.post(new ShowEmptyHintRunnable(this));
		} catch (final Exception e) {
			// 网络通信或数据解析时发生错误
			e.printStackTrace();
		}
	}

	final DeleteConfirmClickListener parent;
}
