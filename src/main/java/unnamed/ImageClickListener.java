/*
 * Opens ImageViewDialogActivity for an item's image when the view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ImageViewDialogActivity;
import org.peldevik.client2791147.view.ActionView;

public final class ImageClickListener implements View.OnClickListener {
	
	  private ActionItem2 item;
	  private ActionView actionView;

	  public ImageClickListener(ActionView actionView, ActionItem2 k)
	  {
	    this.actionView = actionView;
	    this.item = k;
	  }

	  public final void onClick(View view)
	  {
	    Intent intent = new Intent(ActionView.getActivity(this.actionView), ImageViewDialogActivity.class);
	    // The item's sourceId is the only data passed, under the SourceID extra key, and the
	    // activity is started from the view's host activity.
	    intent.putExtra("SourceID", this.item.sourceId);
	    ActionView.getActivity(this.actionView).startActivity(intent);
	  }
}
