package org.peldevik.client2791147;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import backend.Backend;

/** The start of the shop tests (ShopTest, OrdersTest): a fresh stand-in and zhangsan logged in earlier. */
abstract class ShopTestBase {

	Backend backend;
	String userName;
	private String loginStr;

	@Before
	public void setUp() throws Exception {
		backend = AppHost.freshStart();
		// A user logged in earlier: the stand-in's login string, stored where the app reads it.
		loginAs("zhangsan", "123456");
	}

	void loginAs(String user, String password) throws Exception {
		userName = user;
		loginStr = AppHost.login(user, password);
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", loginStr).commit();
	}

	/** Asks the stand-in itself as the logged-in user, to see its state. */
	JsonObject api(String pathAndQuery) throws Exception {
		return AppHost.api(pathAndQuery + "&LoginStr=" + loginStr);
	}
}
