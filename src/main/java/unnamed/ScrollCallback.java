package unnamed;

/**
 * Scroll position of a list: first visible row, rows on screen and total rows.
 */
public interface ScrollCallback {
	void onScroll(int firstVisible, int visibleCount, int totalCount);
}
