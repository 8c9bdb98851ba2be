/*
 * Run every second from VideoPreparedListener's scheduler. It posts a ProgressUpdater to the
 * activity's handler, so views are updated on that handler's thread and not the scheduler's.
 */
package unnamed;

import org.peldevik.client2791147.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable
{
	final VideoPreparedListener listener;
	
	ProgressTimerTask(VideoPreparedListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void run()
	{
		MediaPlayerActivity.getHandler(listener.activity).post(new ProgressUpdater(this));
	}
}
