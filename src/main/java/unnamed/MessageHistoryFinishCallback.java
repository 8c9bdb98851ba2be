package unnamed;

/**
 * Called when a screen that can change the message history closes, to set its result.
 */
public interface MessageHistoryFinishCallback {
	void onFinish();
}
