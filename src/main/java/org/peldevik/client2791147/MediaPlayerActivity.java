/*
 * Builds a full-screen player entirely in code. A VideoView is centered on black with a spinner
 * over it. A top bar holds the title and a close label. A bottom bar holds a play/pause image, a
 * seek bar and a time label that starts hidden. The listener classes get at the views, the handler
 * and the scheduler through the static getters. onDestroy stops the scheduler before it stops
 * playback.
 */
package org.peldevik.client2791147;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.FinishClickListener2;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseClickListener;
import unnamed.VideoPreparedListener;

/**
 * 播放器: plays the video or audio at "url" (else the ActionItem's url) with play/pause, a seek
 * bar and "current / total" time, updated every second.
 */
public class MediaPlayerActivity extends Activity
{
	/**
	 * Created while the activity is being constructed on the main thread, so anything posted to it
	 * runs on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * One background thread for timed work; onDestroy ends it with shutdownNow, which interrupts a
	 * running task and drops queued ones.
	 */
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private VideoView player;
	private View loadingView;
	private ImageView playButton;
	private SeekBar progressBar;
	private TextView timeText;
	private TextView titleText;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// The "url" extra takes precedence; the item's url is used only when that extra is absent.
		if (url == null && item != null)
		{
			url = item.url;
		}

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(0xff000000);
		player = new VideoView(this);
		// Full width but wrap-content height with CENTER gravity, so the video sits vertically
		// centred with black above and below.
		root.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		loadingView = new ProgressBar(this);
		root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		LinearLayout top = new LinearLayout(this);
		titleText = text(top);
		// Without an item the title stays empty.
		titleText.setText(item != null ? item.title : "");
		TextView close = text(top);
		close.setText(R.string.close);
		close.setOnClickListener(new FinishClickListener2(this));
		root.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

		LinearLayout bottom = new LinearLayout(this);
		bottom.setGravity(Gravity.CENTER_VERTICAL);
		playButton = new ImageView(this);
		playButton.setImageResource(R.drawable.video_pause);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		bottom.addView(playButton);
		progressBar = new SeekBar(this);
		// A fixed scale of 1000 steps, independent of the media's duration.
		progressBar.setMax(1000);
		progressBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
		// Zero width with weight 1 lets the seek bar share the width the play button leaves.
		bottom.addView(progressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		timeText = text(bottom);
		timeText.setVisibility(View.GONE);
		root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(root);

		// The prepared listener is registered before the source is set, so preparation cannot
		// finish unobserved.
		player.setOnPreparedListener(new VideoPreparedListener(this));
		// With neither extra no source is set, and the player stays empty under the spinner.
		if (url != null)
		{
			player.setVideoURI(Uri.parse(url));
		}
	}

	private TextView text(LinearLayout parent)
	{
		TextView view = new TextView(this);
		view.setTextColor(0xffffffff);
		view.setPadding(12, 12, 12, 12);
		// Every view made here gets zero width and weight 1. In the top bar, the title and the
		// close label each take half. In the bottom bar, the time label gets the same share as the
		// seek bar.
		parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		return view;
	}

	@Override
	protected void onDestroy()
	{
		// Scheduled tasks are cancelled before playback is stopped.
		scheduler.shutdownNow();
		player.stopPlayback();
		super.onDestroy();
	}

	/** Milliseconds as "mm:ss". */
	public static String formatTime(int millis)
	{
		// Integer division truncates, e.g. 125999 ms gives 125 s and then "02:05". Minutes are not
		// capped at 59, so 3600000 ms gives "60:00".
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public static Handler getHandler(MediaPlayerActivity a) { return a.handler; }
	public static ScheduledExecutorService getScheduler(MediaPlayerActivity a) { return a.scheduler; }
	public static VideoView getPlayer(MediaPlayerActivity a) { return a.player; }
	public static View getLoadingView(MediaPlayerActivity a) { return a.loadingView; }
	public static ImageView getPlayButton(MediaPlayerActivity a) { return a.playButton; }
	public static SeekBar getProgressBar(MediaPlayerActivity a) { return a.progressBar; }
	public static TextView getTimeText(MediaPlayerActivity a) { return a.timeText; }
	public static TextView getTitleText(MediaPlayerActivity a) { return a.titleText; }
}
