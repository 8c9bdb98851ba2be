/*
 * Shows a spinner over an empty image view while an AsyncTask downloads the bitmap named by the
 * SourceID extra, then swaps the spinner for the picture. The image's click listener gets this
 * activity, and getSourceId exposes the id the activity was started with.
 */
package org.peldevik.client2791147;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import unnamed.HttpHelper;
import unnamed.ImageDialogClickListener;

/**
 * Shows the image "SourceID" small; a tap opens it in the image viewer.
 */
public class ImageViewDialogActivity extends Activity
{
	private String sourceId;
	private ImageView imageView;
	private ProgressBar progress;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sourceId = getIntent().getStringExtra("SourceID");
		FrameLayout root = new FrameLayout(this);
		imageView = new ImageView(this);
		// Keeps the picture's aspect ratio when the view sizes itself to it.
		imageView.setAdjustViewBounds(true);
		imageView.setOnClickListener(new ImageDialogClickListener(this));
		root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		progress = new ProgressBar(this);
		// Added after the image, so it is drawn on top in the same centered spot.
		root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(root);
		new ImageLoader().execute(sourceId);
	}

	/** 加载图片 */
	private final class ImageLoader extends AsyncTask<String, Void, Bitmap>
	{
		@Override
		protected final Bitmap doInBackground(String... urls)
		{
			// Runs off the UI thread; only the first argument is used.
			return HttpHelper.fetchBitmap(ImageViewDialogActivity.this, urls[0]);
		}

		@Override
		protected final void onPostExecute(Bitmap bitmap)
		{
			// Runs on the UI thread. The spinner is hidden even when the bitmap is null, which
			// leaves the image view empty.
			progress.setVisibility(View.GONE);
			imageView.setImageBitmap(bitmap);
		}
	}

	public static String getSourceId(ImageViewDialogActivity activity)
	{
		return activity.sourceId;
	}
}
