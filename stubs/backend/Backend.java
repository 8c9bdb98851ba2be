package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the app's backend server (api.md), which cannot be had: a small working
 * replacement on 127.0.0.1 with its state in memory, seeded from seed.json (Store).
 * Routes on the path without its extension ("/passport/UserLogin.aspx" is
 * "passport/userlogin"), takes parameters from the query string and from a form body,
 * and answers JSON objects with the StatusInfo envelope. Areas live in their own classes.
 */
public final class Backend {

	/** One request: its path and its parameters, names looked up case-insensitively. */
	public static final class Request {
		public final String path;
		final Map<String, String> params = new HashMap<>();
		/** The body of a POST as sent; a multipart body is not read as parameters. */
		byte[] body = new byte[0];
		String contentType = "";

		Request(String path) {
			this.path = path;
		}

		/** The parameter's value, or "" when it was not sent. */
		public String get(String name) {
			String value = params.get(name.toLowerCase(Locale.ROOT));
			return value == null ? "" : value;
		}
	}

	/** A JSON route. */
	interface Route {
		JsonObject answer(Request request);
	}

	/** A JSON route for the logged-in user that the request's LoginStr names. */
	interface UserRoute {
		JsonObject answer(Request request, Store.User user);
	}

	/** The route for a logged-in user; without one (no or an ended LoginStr) it answers "请先登录". */
	static Route loggedIn(Store store, UserRoute route) {
		return request -> {
			Store.User user = store.userFor(request.get("LoginStr"));
			return user == null ? fail("请先登录") : route.answer(request, user);
		};
	}

	/** A route that answers an HTML page. */
	interface Page {
		String html(Request request);
	}

	/** One area of the backend (account, lists, shop ...): its state and its routes. */
	interface Area {
		void addRoutes(Map<String, Route> routes);

		/** HTML pages the area serves, if any. */
		default void addPages(Map<String, Page> pages) {
		}
	}

	private static final String MARKER = "backend.instance.";

	private final int port;
	private final Store store;
	private final HttpServer server;
	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, Page> pages = new HashMap<>();
	private final List<String> requests = new ArrayList<>();
	/** The instance already running on this port when it was started by another class loader. */
	private final Object running;

	private Backend(int port) throws IOException {
		this.port = port;
		this.running = null;
		this.store = new Store(System.getProperty("backend.seed", "stubs/backend/seed.json"), port);
		addAreas();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Makes each area afresh from the seed; an area finds another with store.area(Class). */
	private void addAreas() {
		routes.clear();
		pages.clear();
		store.areas.clear();
		store.areas.add(new Account(store));
		store.areas.add(new Content(store));
		store.areas.add(new Lists(store));
		store.areas.add(new Media(store));
		store.areas.add(new Social(store));
		store.areas.add(new Pages(store));
		store.areas.add(new Users(store));
		store.areas.add(new Shop(store));
		store.areas.add(new Orders(store));
		store.areas.add(new Background(store));
		for (Area area : store.areas) {
			area.addRoutes(routes);
			area.addPages(pages);
		}
	}

	private Backend(int port, Object running) {
		this.port = port;
		this.running = running;
		this.store = null;
		this.server = null;
	}

	/**
	 * Starts the server on 127.0.0.1:port, or returns the one this JVM already runs there
	 * (kept in a system property, so a copy of this class from another class loader finds it).
	 */
	public static synchronized Backend start(int port) {
		Object running = System.getProperties().get(MARKER + port);
		if (running instanceof Backend) {
			return (Backend) running;
		}
		if (running != null) {
			return new Backend(port, running);
		}
		try {
			Backend backend = new Backend(port);
			System.getProperties().put(MARKER + port, backend);
			return backend;
		} catch (IOException e) {
			throw new UncheckedIOException("backend: cannot listen on port " + port, e);
		}
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("backend listening on http://127.0.0.1:" + (args.length > 0 ? args[0] : "18080"));
	}

	public void stop() {
		if (running != null) {
			forward("stop", new Class<?>[0]);
			return;
		}
		synchronized (Backend.class) {
			System.getProperties().remove(MARKER + port);
		}
		server.stop(0);
	}

	/** Test hook: reloads the seed and forgets the recorded requests. */
	public synchronized void reset() {
		if (running != null) {
			forward("reset", new Class<?>[0]);
			return;
		}
		store.load();
		addAreas();
		requests.clear();
	}

	/** Test hook: every request so far, as path + "?" + its decoded parameters. */
	@SuppressWarnings("unchecked")
	public synchronized List<String> requests() {
		if (running != null) {
			return (List<String>) forward("requests", new Class<?>[0]);
		}
		return new ArrayList<>(requests);
	}

	/** Test hook: the name of the user a login string belongs to, or null. */
	public synchronized String userNameForLoginStr(String loginStr) {
		if (running != null) {
			return (String) forward("userNameForLoginStr", new Class<?>[] {String.class}, loginStr);
		}
		Store.User user = store.userFor(loginStr);
		return user == null ? null : user.userName;
	}

	/** Test hook: the code the stand-in last "sent" to a phone, or null. */
	public synchronized String phoneCode(String phone) {
		if (running != null) {
			return (String) forward("phoneCode", new Class<?>[] {String.class}, phone);
		}
		return store.area(Users.class).codeFor(phone);
	}

	/** Test hook: sets a key of the site configuration (Config in seed.json) until reset. */
	public synchronized void configure(String key, String value) {
		if (running != null) {
			forward("configure", new Class<?>[] {String.class, String.class}, key, value);
			return;
		}
		store.config.addProperty(key, value);
	}

	private Object forward(String name, Class<?>[] types, Object... args) {
		try {
			return running.getClass().getMethod(name, types).invoke(running, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Request request = new Request(path);
			StringBuilder record = new StringBuilder();
			addParams(request, exchange.getRequestURI().getRawQuery(), record);
			if ("POST".equals(exchange.getRequestMethod())) {
				request.body = exchange.getRequestBody().readAllBytes();
				request.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
				if (!request.contentType.startsWith("multipart/")) {
					addParams(request, new String(request.body, StandardCharsets.UTF_8), record);
				}
			}
			String key = routeKey(path);
			synchronized (this) {
				requests.add(path + "?" + record);
				if (Images.isImage(path, key)) {
					byte[] picture = Images.picture(request, store.base, store.area(Media.class));
					send(exchange, picture == null ? 404 : 200, "image/png", picture == null ? new byte[0] : picture);
					return;
				}
				byte[] file = store.area(Media.class).file(key);
				if (file != null) {
					send(exchange, 200, store.area(Media.class).type(key), file);
					return;
				}
				if (pages.containsKey(key)) {
					send(exchange, 200, "text/html; charset=utf-8", pages.get(key).html(request).getBytes(StandardCharsets.UTF_8));
					return;
				}
				Route route = routes.get(key);
				if (route == null) {
					send(exchange, 404, "text/plain; charset=utf-8", ("no route " + key).getBytes(StandardCharsets.UTF_8));
					return;
				}
				JsonObject answer = route.answer(request);
				send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** "/passport/UserLogin.aspx" is "passport/userlogin". */
	static String routeKey(String path) {
		String key = path.toLowerCase(Locale.ROOT);
		if (key.startsWith("/")) {
			key = key.substring(1);
		}
		int dot = key.lastIndexOf('.');
		if (dot > key.lastIndexOf('/')) {
			key = key.substring(0, dot);
		}
		return key;
	}

	private static void addParams(Request request, String raw, StringBuilder record) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			request.params.put(name.toLowerCase(Locale.ROOT), value);
			if (record.length() > 0) {
				record.append('&');
			}
			record.append(name).append('=').append(value);
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** An answer with StatusInfo Status "1". */
	static JsonObject ok(String message) {
		return envelope("1", message);
	}

	/** A refusal: still HTTP 200, with StatusInfo Status "0" and the reason. */
	static JsonObject fail(String message) {
		return envelope("0", message);
	}

	private static JsonObject envelope(String status, String message) {
		JsonObject info = new JsonObject();
		info.addProperty("Status", status);
		info.addProperty("Message", message);
		JsonObject answer = new JsonObject();
		answer.add("StatusInfo", info);
		return answer;
	}
}
