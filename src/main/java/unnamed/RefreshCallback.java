package unnamed;

/**
 * Parameterless callback a page runs when its data is refreshed or it comes back into view.
 */
public interface RefreshCallback {
	void onRefresh();
}
