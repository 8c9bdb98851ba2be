/*
 * Plain holder that pairs a display title with its value.
 */
package unnamed;

import org.peldevik.client2791147.view.ActionView;

public final class ActionParams {
	  public String title;
	  public String value;

	  public ActionParams(ActionView actionView, String title, String value)
	  {
	    this.title = title;
	    this.value = value;
	  }
}
