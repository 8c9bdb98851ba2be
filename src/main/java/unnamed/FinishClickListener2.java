/*
 * Click listener that finishes the media player activity it holds, closing the player screen when
 * the bound view is tapped.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.MediaPlayerActivity;

public final class FinishClickListener2 implements View.OnClickListener
{
  private MediaPlayerActivity activity;
  
  public FinishClickListener2(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }
}
