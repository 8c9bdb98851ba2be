/*
 * Seeks the activity's media player when the user drags the seek bar; progress changes made in
 * code are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import org.peldevik.client2791147.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {

	private MediaPlayerActivity activity;

	public MediaSeekListener(MediaPlayerActivity mediaPlayerActivity) {
		activity = mediaPlayerActivity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			//将拖动的进度赋值给当前进度
			MediaPlayerActivity.getPlayer(activity).seekTo((int) (progress * 1.0 / seekBar.getMax() * MediaPlayerActivity.getPlayer(activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}

}
