package unnamed;

/**
 * Answer of the push-token bind: nothing in it is read; getting one at all means the token was
 * taken.
 */
public final class ResponseResult {

	public ResponseResult(Object answer) {
	}
}
