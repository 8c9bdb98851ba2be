/*
 * Builds the full-screen album view for AlbumActivity by inflating the album layout into itself.
 * It takes the picture paths from the launching intent's "piclist" extra and wires a Gallery to an
 * AlbumPagerAdapter and an AlbumSelectionListener. Every piece it creates is stored back on the
 * activity through AlbumActivity's static setters, where the adapter and listener read them again.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.AlbumActivity;
import org.peldevik.client2791147.R;

public final class AlbumLayout extends RelativeLayout {
	final AlbumActivity activity;

	public AlbumLayout(final AlbumActivity activity,final Context context) {
		super(context);
		this.activity = activity;
		inflate(context,R.layout.album,this);
		AlbumActivity.setPicPaths(activity,activity.getIntent().getStringArrayExtra("piclist"));
		AlbumActivity.setGallery(activity,(Gallery) findViewById(R.id.bigpic));
		AlbumActivity.setNumberView(activity,(TextView) findViewById(R.id.number));
        // The counter starts at 1/N because the gallery opens on the first picture; the selection
        // listener rewrites it as the user swipes.
        AlbumActivity.getNumberView(activity).setText("1/" + AlbumActivity.getPicPaths(activity).length);
        AlbumActivity.setAdapter(activity,new AlbumPagerAdapter(activity,activity,AlbumActivity.getPicPaths(activity)));
        // Negative spacing makes neighbouring pictures overlap by one pixel, so no gap shows
        // between them.
        AlbumActivity.getGallery(activity).setSpacing(-1);
        AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getAdapter(activity));
        AlbumActivity.getGallery(activity).setOnItemSelectedListener(new AlbumSelectionListener(this,activity));
		activity.showTitledList((String) null,(ArrayList) null);
	}

}
