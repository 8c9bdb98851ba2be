/*
 * Refreshes the time label and progress bar from the player, and does nothing while playback is
 * not running.
 */
package unnamed;

import org.peldevik.client2791147.MediaPlayerActivity;

final class ProgressUpdater implements Runnable
{
	private ProgressTimerTask task;
	
	ProgressUpdater(ProgressTimerTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void run()
	{
		if (MediaPlayerActivity.getPlayer(task.listener.activity).isPlaying())
		{
			float position = MediaPlayerActivity.getPlayer(task.listener.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getPlayer(task.listener.activity).getDuration();
			MediaPlayerActivity.getTimeText(task.listener.activity).setText(MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
			// Example: position 30000, duration 120000 and a bar max of 100 give 100 * 0.25 = 25.
			// Because position is a float, the ratio is not cut to 0 by integer division.
			MediaPlayerActivity.getProgressBar(task.listener.activity).setProgress((int)(MediaPlayerActivity.getProgressBar(task.listener.activity).getMax() * (position / duration)));
		}
	}
}
