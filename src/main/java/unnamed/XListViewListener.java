package unnamed;

/**
 * Pull-to-refresh and load-more events of an XListView.
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
