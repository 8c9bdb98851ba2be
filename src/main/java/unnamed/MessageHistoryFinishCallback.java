package unnamed;

/**
 * Called when a screen that can change the message history (or the order-done page) closes, to
 * set its result. It is the SwipeCloseListener BaseActivity runs when a full swipe closes the page.
 */
public interface MessageHistoryFinishCallback extends SwipeCloseListener {
	void onFinish();

	default void action() {
		onFinish();
	}
}
