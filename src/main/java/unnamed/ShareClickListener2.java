/*
 * Click handler that starts an ImageDownloadTask for the owner's activity and title; each tap
 * creates and executes a new task.
 */
package unnamed;

import android.view.View;

final class ShareClickListener2 implements View.OnClickListener
{
	private MenuBarAdapter owner;
	
	ShareClickListener2(MenuBarAdapter owner)
	{
		this.owner = owner;
	}

	@Override
    public final void onClick(View v)
	{
		ImageDownloadTask task = new ImageDownloadTask(this.owner.activity, this.owner.title);
		task.execute();
    }
}
