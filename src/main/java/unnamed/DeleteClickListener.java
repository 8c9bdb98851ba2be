/*
 * Starts deleting one comment on a new thread when its delete control is tapped, with no network
 * check and no progress dialog.
 */
package unnamed;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final Comment comment;
	final int position;
	final CommentAdapter adapter;

	DeleteClickListener(CommentAdapter adapter, Comment comment, int position) {
		super();
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new DeleteCommentTask(this)).start();
	}
}
