package unnamed;

import org.peldevik.client2791147.main;

/**
 * Opens the actions that links of the home page's HTML name.
 */
public final class ActionDispatcher {

	public static void dispatch(main activity, ActionItem item, InnerItem innerItem) {
		Navigator.navigate(activity, item, innerItem);
	}
}
