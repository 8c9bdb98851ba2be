/*
 * Runs when the player is prepared. It hides the loading view, shows the time label, sets the
 * title to "film" and starts playback. It then schedules a ProgressTimerTask every 1000 ms.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.peldevik.client2791147.MediaPlayerActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
  final MediaPlayerActivity activity;
  
  public VideoPreparedListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onPrepared(MediaPlayer player)
  {
	MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
	MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
	
	MediaPlayerActivity.getTitleText(activity).setText("film");
	player.start();
	
	// The initial delay of 1000 ms means the first progress update comes one second after playback
	// starts.
	MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
  }
}
