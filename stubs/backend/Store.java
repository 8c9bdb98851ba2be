package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend stand-in's state, kept in memory and loaded from the seed file: the start-up
 * config tree and notice (read as they are in the seed), users and login strings.
 */
final class Store {

	static final class User {
		final long uid;
		String userName;
		String passWord;
		final String userPhone;
		final String userEmail;
		/** Starts counted by passport/LoginStat. */
		int starts;

		User(long uid, String userName, String passWord, String userPhone, String userEmail) {
			this.uid = uid;
			this.userName = userName;
			this.passWord = passWord;
			this.userPhone = userPhone;
			this.userEmail = userEmail;
		}
	}

	private final String seedPath;
	/** The stand-in's own address, "http://127.0.0.1:<port>": the seed's "{base}" stands for it. */
	final String base;
	/** The backend's areas, made by Backend.addAreas. */
	final List<Backend.Area> areas = new ArrayList<>();
	JsonObject config;
	JsonObject notice;
	final List<User> users = new ArrayList<>();
	private final Map<String, User> logins = new HashMap<>();
	private long nextUid;

	Store(String seedPath, int port) {
		this.seedPath = seedPath;
		this.base = "http://127.0.0.1:" + port;
		load();
	}

	/** The area of the given class. */
	<T> T area(Class<T> type) {
		for (Backend.Area area : areas) {
			if (type.isInstance(area)) {
				return type.cast(area);
			}
		}
		throw new IllegalStateException("backend: no area " + type.getSimpleName());
	}

	/** An area's own seed, seed-<name>.json beside the main seed file. */
	JsonObject seed(String name) {
		return read(Paths.get(seedPath).resolveSibling("seed-" + name + ".json"));
	}

	/** A seed file with "{base}" replaced by the stand-in's own address. */
	private JsonObject read(java.nio.file.Path path) {
		try {
			return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException("backend: cannot read seed " + path, e);
		}
	}

	/** (Re)reads the seed file and drops everything made since. */
	void load() {
		JsonObject seed = read(Paths.get(seedPath));
		config = seed.getAsJsonObject("Config");
		notice = seed.getAsJsonObject("Notice");
		users.clear();
		logins.clear();
		nextUid = 10001;
		for (JsonElement element : seed.getAsJsonArray("Users")) {
			JsonObject u = element.getAsJsonObject();
			addUser(u.get("UserName").getAsString(), u.get("PassWord").getAsString(),
					u.has("UserPhone") ? u.get("UserPhone").getAsString() : "",
					u.has("UserEmail") ? u.get("UserEmail").getAsString() : "");
		}
	}

	User addUser(String userName, String passWord, String userPhone, String userEmail) {
		User user = new User(nextUid++, userName, passWord, userPhone, userEmail);
		users.add(user);
		return user;
	}

	User userNamed(String userName) {
		for (User user : users) {
			if (user.userName.equals(userName)) {
				return user;
			}
		}
		return null;
	}

	/** The user a login string (common parameter LoginStr) belongs to, or null. */
	User userFor(String loginStr) {
		return loginStr == null ? null : logins.get(loginStr);
	}

	/** Lets a login string the app already holds stand for the user (phone login). */
	void bindLoginStr(String loginStr, User user) {
		logins.put(loginStr, user);
	}

	/** Ends a login string (log off); false when it was not in use. */
	boolean endLoginStr(String loginStr) {
		return logins.remove(loginStr) != null;
	}

	/** Issues a new login string for the user. */
	String newLoginStr(User user) {
		String loginStr = UUID.randomUUID().toString().replace("-", "");
		logins.put(loginStr, user);
		return loginStr;
	}
}
