/*
 * Handler that ignores its view argument and hands every message unchanged to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.peldevik.client2791147.view.CListGalleryView;

public final class GalleryHandler extends Handler {
	public GalleryHandler(CListGalleryView view) {
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}
