package unnamed;

/**
 * Runs when a full swipe to the right closes the page, just before BaseActivity finishes.
 */
public interface SwipeCloseListener {
	void action();
}
