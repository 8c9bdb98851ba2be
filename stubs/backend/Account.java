package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/** Account area (/passport): login, register, auto-register, rename, password change. Users are identified by LoginStr. */
final class Account implements Backend.Area {

	private final Store store;
	private final Random random = new Random();

	Account(Store store) {
		this.store = store;
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
		routes.put("passport/userlogin", this::login);
		routes.put("passport/userreg", this::register);
		routes.put("passport/userregauto", this::registerAuto);
		routes.put("passport/loginstat", this::loginStat);
		routes.put("passport/usernameedit", this::rename);
		routes.put("passport/userpswedit", this::changePassword);
	}

	/** P1: u, p. */
	private JsonObject login(Backend.Request request) {
		Store.User user = store.userNamed(request.get("u"));
		if (user == null) {
			return Backend.fail("用户不存在");
		}
		if (!user.passWord.equals(request.get("p"))) {
			return Backend.fail("密码错误");
		}
		JsonObject answer = Backend.ok("登录成功");
		answer.addProperty("LoginStr", store.newLoginStr(user));
		return answer;
	}

	/** P2: UserName, PassWord, optional UserPhone, UserEmail. */
	private JsonObject register(Backend.Request request) {
		String userName = request.get("UserName").trim();
		if (userName.isEmpty()) {
			return Backend.fail("用户名不能为空");
		}
		if (store.userNamed(userName) != null) {
			return Backend.fail("用户名“" + userName + "”已被注册");
		}
		Store.User user = store.addUser(userName, request.get("PassWord"), request.get("UserPhone"), request.get("UserEmail"));
		JsonObject answer = Backend.ok("注册成功");
		answer.addProperty("LoginStr", store.newLoginStr(user));
		return answer;
	}

	/** The app's start-up statistic: counts a start for the logged-in user. */
	private JsonObject loginStat(Backend.Request request) {
		Store.User user = store.userFor(request.get("LoginStr"));
		if (user == null) {
			return Backend.fail("未登录");
		}
		user.starts++;
		return Backend.ok("");
	}

	/** P3: DevName; makes a user with a generated name and password. */
	private JsonObject registerAuto(Backend.Request request) {
		String userName;
		do {
			userName = "m" + (100000 + random.nextInt(900000));
		} while (store.userNamed(userName) != null);
		String passWord = String.valueOf(100000 + random.nextInt(900000));
		Store.User user = store.addUser(userName, passWord, "", "");
		JsonObject answer = Backend.ok("注册成功");
		answer.addProperty("LoginStr", store.newLoginStr(user));
		answer.addProperty("UserName", user.userName);
		answer.addProperty("PassWord", user.passWord);
		return answer;
	}

	/** P5: PassWord (the current one), NewUserName; answers a new login string. */
	private JsonObject rename(Backend.Request request) {
		Store.User user = store.userFor(request.get("LoginStr"));
		if (user == null) {
			return Backend.fail("未登录");
		}
		if (!user.passWord.equals(request.get("PassWord"))) {
			return Backend.fail("密码错误");
		}
		String userName = request.get("NewUserName").trim();
		if (userName.isEmpty()) {
			return Backend.fail("用户名不能为空");
		}
		if (store.userNamed(userName) != null) {
			return Backend.fail("用户名“" + userName + "”已被注册");
		}
		user.userName = userName;
		JsonObject answer = Backend.ok("用户名已改为“" + userName + "”");
		answer.addProperty("LoginStr", store.newLoginStr(user));
		return answer;
	}

	/** P4: OldPassWord, NewPassWord. */
	private JsonObject changePassword(Backend.Request request) {
		Store.User user = store.userFor(request.get("LoginStr"));
		if (user == null) {
			return Backend.fail("未登录");
		}
		if (!user.passWord.equals(request.get("OldPassWord"))) {
			return Backend.fail("原密码错误");
		}
		if (request.get("NewPassWord").isEmpty()) {
			return Backend.fail("新密码不能为空");
		}
		user.passWord = request.get("NewPassWord");
		return Backend.ok("密码修改成功");
	}
}
