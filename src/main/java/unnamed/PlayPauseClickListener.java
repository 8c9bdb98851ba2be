/*
 * Toggles playback on each tap. A playing player gets the play icon and pauses; otherwise it gets
 * the pause icon and starts, so the icon shows what the next tap will do.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.MediaPlayerActivity;
import org.peldevik.client2791147.R;

public final class PlayPauseClickListener implements View.OnClickListener
{
  private MediaPlayerActivity activity;
  
  public PlayPauseClickListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (MediaPlayerActivity.getPlayer(activity).isPlaying())
    {
    	MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.video_play);
      MediaPlayerActivity.getPlayer(activity).pause();
    }
    else
    {
    	MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.video_pause);
    	MediaPlayerActivity.getPlayer(activity).start();
    }
  }
}
