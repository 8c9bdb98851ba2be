/*
 * Click handler for a comment's delete button. It keeps the adapter, comment and row position from
 * bind time and runs a CommentDeleteTask on a new thread for each click.
 */
package unnamed;

import android.view.View;

final class CommentDeleteListener implements View.OnClickListener {
	final CommentAdapter2 adapter;
	final Comment comment;
	final int position;

	CommentDeleteListener(CommentAdapter2 adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	public final void onClick(View view) {
		(new Thread(new CommentDeleteTask(this))).start();
	}
}
