// Stand-in for the third-party sign-in services the login page's buttons name by key (the
// appKey's and WeChat's), which are not rebuilt here. Not a service: it keeps the key it was
// handed and answers "not signed in".
package signin;

import android.content.Context;

public final class SignIn {
	public static String lastKey;

	private SignIn() {
	}

	/** Signs in with the service of this key; answers whether the user is signed in: never. */
	public static boolean signIn(Context context, String key) {
		lastKey = key;
		return false;
	}
}
