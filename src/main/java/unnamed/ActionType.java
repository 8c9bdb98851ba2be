package unnamed;

/**
 * What a link of a server page names (UrlAction.actionType): an action by its index, or an action
 * group by its id. 0 is neither.
 */
public final class ActionType {

	public static final int ACTION = 1;
	public static final int ACTIONGROUP = 2;
}
