package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver, on 127.0.0.1, with its data in memory (Store, seeded from
 * stubserver/seed.json). Endpoint classes, one an area of the app, register their paths with
 * on(); each answers a form or multipart POST with the JSON the app's listener for it reads.
 * Uploaded files are served back under /files/.
 *
 * Run alone: java stubserver.StubServer [port] (0 or none: a free port). Tests and the app's start
 * use start(), which also points the app at it through the system property "api.host".
 */
public class StubServer {

	/**
	 * The work of the paths registered with it (each endpoint class is one, telling its paths
	 * apart by req.path): reads the request, changes the store, returns the answer.
	 */
	interface Endpoint {
		JSONObject answer(Req req) throws JSONException;
	}

	private static final class Route {
		final boolean needsLogin;
		final Endpoint endpoint;

		Route(boolean needsLogin, Endpoint endpoint) {
			this.needsLogin = needsLogin;
			this.endpoint = endpoint;
		}
	}

	private static StubServer running;

	final Store store = new Store();
	private final Map<String, Route> routes = new HashMap<String, Route>();
	/** Paths whose next request fails (failNext), a switch for tests. */
	private final Set<String> failing = new HashSet<String>();
	private final HttpServer http;
	private final AtomicInteger open = new AtomicInteger();
	private volatile long lastAnswer = System.nanoTime();

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				StubServer.this.handle(ex);
			}
		});
		http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}
		}));
		store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
		StartEndpoints.register(this);
		HomeEndpoints.register(this);
		MeetingEndpoints.register(this);
		// the project stages first: the seed's tasks at work name their stage's data sets on the to-do lists
		KeyControlEndpoints.register(this);
		TaskEndpoints.register(this);
		ContactEndpoints.register(this);
		ReportEndpoints.register(this);
		FlowEndpoints.register(this);
		ReimburseEndpoints.register(this);
		AttendanceEndpoints.register(this);
		StandardEndpoints.register(this);
		DocumentEndpoints.register(this);
		MailEndpoints.register(this);
		CentreEndpoints.register(this);
	}

	/**
	 * Starts the server once in this JVM on a free port and sets "api.host" (and "token.host", the
	 * meeting's token service) to it, so the app's ApiUrls, loaded after this, address it. Later
	 * calls return the same server.
	 */
	public static synchronized StubServer start() {
		if (running == null) {
			try {
				running = new StubServer(0);
			} catch (IOException e) {
				throw new IllegalStateException("the stand-in server did not start", e);
			}
			running.http.start();
			System.setProperty("api.host", running.store.baseUrl);
			System.setProperty("token.host", running.store.baseUrl);
			log("listening on " + running.store.baseUrl);
		}
		return running;
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		server.http.start();
		log("listening on " + server.store.baseUrl + " (run the app with -Dapi.host=" + server.store.baseUrl
				+ " -Dtoken.host=" + server.store.baseUrl + ")");
	}

	public String baseUrl() {
		return store.baseUrl;
	}

	public Store store() {
		return store;
	}

	/** Registers an endpoint; one that needsLogin answers only requests carrying a valid token. */
	void on(String path, boolean needsLogin, Endpoint endpoint) {
		routes.put(path, new Route(needsLogin, endpoint));
	}

	/** The endpoint registered for the path so far, null when there is none. */
	Endpoint endpoint(String path) {
		Route route = routes.get(path);
		return route == null ? null : route.endpoint;
	}

	static void log(String line) {
		System.out.println("[server] " + line);
	}

	static JSONObject ok() throws JSONException {
		return new JSONObject().put("success", "true");
	}

	static JSONObject ok(JSONArray data) throws JSONException {
		return ok().put("data", data);
	}

	static JSONObject fail(String message) throws JSONException {
		return new JSONObject().put("success", "false").put("message", message);
	}

	/** For tests: the next request to the path (such as "/mobile/mail/view") fails with a server error. */
	public void failNext(String path) {
		synchronized (store) {
			failing.add(path);
		}
	}

	/** How many requests are being answered now. */
	public int openRequests() {
		return open.get();
	}

	/** How long ago the last answer went out, in ms. */
	public long quietForMillis() {
		return (System.nanoTime() - lastAnswer) / 1000000;
	}

	private void handle(HttpExchange ex) throws IOException {
		open.incrementAndGet();
		try {
			answer(ex);
		} finally {
			lastAnswer = System.nanoTime();
			open.decrementAndGet();
		}
	}

	private void answer(HttpExchange ex) throws IOException {
		try {
			if ("GET".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().startsWith("/files/")) {
				sendFile(ex);
				return;
			}
			JSONObject answer;
			int status = 200;
			synchronized (store) {
				Req req = new Req(ex, store);
				Route route = routes.get(req.path);
				log(ex.getRequestMethod() + " " + req.path + " " + req.params.keySet()
						+ (req.uploads.isEmpty() ? "" : " files " + req.uploads.size()));
				if (failing.remove(req.path)) {
					status = 500;
					answer = fail("the load failed");
				} else if (route == null) {
					status = 404;
					answer = fail("no such endpoint: " + req.path);
				} else if (route.needsLogin && !login(req)) {
					answer = fail("登录已失效，请重新登录");
				} else {
					answer = route.endpoint.answer(req);
				}
			}
			send(ex, status, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			log("error on " + ex.getRequestURI().getPath() + ": " + e);
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Finds the request's user from its token. The try-out account, which the app opens without
	 * logging in, is let in by its user id once a try-out was saved (saveBusUserExperience), also
	 * when the phone still holds the token of a user who logged in before.
	 */
	private boolean login(Req req) {
		String userId = store.tokens.get(req.get("token"));
		JSONObject demo = store.users.get(req.get("userId"));
		if (demo != null && "true".equals(demo.optString("demo")) && !store.experiencePhones.isEmpty()) {
			userId = demo.optString("id");
		}
		if (userId == null) {
			return false;
		}
		req.user = store.users.get(userId);
		return true;
	}

	private void sendFile(HttpExchange ex) throws IOException {
		Store.StoredFile file;
		synchronized (store) {
			file = store.files.get(ex.getRequestURI().getPath());
		}
		if (file == null) {
			send(ex, 404, "text/plain; charset=UTF-8", "no such file".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = URLConnection.guessContentTypeFromName(file.name);
		send(ex, 200, type == null ? "application/octet-stream" : type, file.data);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
