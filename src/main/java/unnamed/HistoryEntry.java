package unnamed;

/**
 * A page the HTML mode browser visited.
 */
public final class HistoryEntry {

	public String url;
	public boolean reload;
	public boolean visited;

	public HistoryEntry(String url, boolean reload, boolean visited) {
		this.url = url;
		this.reload = reload;
		this.visited = visited;
	}
}
