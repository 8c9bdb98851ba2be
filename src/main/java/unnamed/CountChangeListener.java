package unnamed;

/**
 * Told of every valid count typed into or stepped in a MyRange.
 */
public interface CountChangeListener {
	void onCountChanged(int count);
}
