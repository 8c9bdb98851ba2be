package unnamed;

/**
 * Called when a sub page returns result 2 to BaseActivity (request 60234).
 */
public interface ResultListener {
	void onResult();
}
