package unnamed;

/**
 * Told of each first key press in BaseActivity; it cannot consume the key.
 */
public interface KeyDownListener {
	void onKeyDown(int keyCode);
}
