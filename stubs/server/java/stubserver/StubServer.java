/*
 * Stand-in for the app's remote server. The app names it under many host names; the build maps
 * them all to 127.0.0.1 (stubs/server/setup.sh writes the hosts file and the certificate), and
 * this server answers every one of them alike, HTTPS and HTTP, from an in-memory Store seeded
 * from stubs/server/data.json.
 *
 * Start: java -cp <classes>:fastjson.jar stubserver.StubServer, or StubServer.start() in a test
 * (idempotent; StubServer.stop() ends it; StubServer.store() is the live store).
 * System properties: stub.https.port (443), stub.http.port (80), a port <= 0 is off;
 * stub.bind (127.0.0.1); stub.keystore (target/stub-server.p12); stub.keystore.password
 * (changeit); stub.data (stubs/server/data.json); stub.log (true: one line per request).
 *
 * Adding a route: in a class <Area>Routes of this package write
 *     static void register(StubServer s) { s.route("/app/foo", q -> Json.ok()); ... }
 * and add <Area>Routes.register(this) to routes() below. A key matches the same path, or a
 * longer one that goes on with '/' or '.' after it; a key ending in '/' or '-' matches every
 * path that starts with it (but "/" only the site's root); the longest key wins. The handler gets a Req (q.p("name") reads query
 * and form alike, q.user() is the session's user or null) and returns a JSONObject/Map/List
 * (sent as JSON), a String (sent as HTML) or a Reply. Handlers run one at a time, holding the
 * store's lock. An unknown path is logged and answered 404 with an error status.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

	public interface Handler {
		Object handle(Req q) throws Exception;
	}

	/** An answer with its own HTTP code, content type or headers. */
	public static final class Reply {
		public final int code;
		public final String type;
		public final byte[] body;
		public final Map<String, String> headers = new LinkedHashMap<>();

		public Reply(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}

		public static Reply json(int code, Object o) {
			return new Reply(code, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.US_ASCII));
		}

		public static Reply text(String s) {
			return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
		}

		public static Reply html(String s) {
			return new Reply(200, "text/html; charset=utf-8", Json.ascii(s).getBytes(StandardCharsets.US_ASCII));
		}
	}

	private static StubServer instance;

	public final Store store;
	private final TreeMap<String, Handler> routes = new TreeMap<>();
	private final boolean log = !"false".equals(System.getProperty("stub.log"));
	private HttpServer http;
	private HttpsServer https;
	private ExecutorService pool;

	private StubServer() {
		store = new Store(System.getProperty("stub.data", "stubs/server/data.json"));
		routes();
	}

	private void routes() {
		AccountRoutes.register(this);
		CredentialRoutes.register(this);
		HomeRoutes.register(this);
		CoverRoutes.register(this);
		QuestionRoutes.register(this);
		PlatformRoutes.register(this);
		MeRoutes.register(this);
		QuizRoutes.register(this);
		PuzzleRoutes.register(this);
		GroupRoutes.register(this);
		MessageRoutes.register(this);
		PayRoutes.register(this);
		SearchRoutes.register(this);
		ContributeRoutes.register(this);
		UploadRoutes.register(this);
	}

	/** Starts the server once; later calls return the running one. */
	public static synchronized StubServer start() {
		if (instance == null) {
			StubServer s = new StubServer();
			try {
				s.open();
			} catch (Exception e) {
				s.close();
				throw new IllegalStateException("stub server: cannot start: " + e, e);
			}
			instance = s;
		}
		return instance;
	}

	public static synchronized void stop() {
		if (instance != null) {
			instance.close();
			instance = null;
		}
	}

	/** The running server's store (starts the server if needed). */
	public static Store store() {
		return start().store;
	}

	public static void main(String[] args) {
		start();
	}

	public void route(String key, Handler h) {
		routes.put(key, h);
	}

	Handler find(String path) {
		for (String k = routes.floorKey(path); k != null; k = routes.lowerKey(k)) {
			if (path.startsWith(k)) {
				char last = k.charAt(k.length() - 1);
				if (path.length() == k.length() || (last == '/' && k.length() > 1) || last == '-'
						|| path.charAt(k.length()) == '/' || path.charAt(k.length()) == '.') {
					return routes.get(k);
				}
			}
		}
		return null;
	}

	private void open() throws Exception {
		String bind = System.getProperty("stub.bind", "127.0.0.1");
		int httpsPort = Integer.getInteger("stub.https.port", 443);
		int httpPort = Integer.getInteger("stub.http.port", 80);
		pool = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		if (httpsPort > 0) {
			https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(tls()));
			https.createContext("/", this::serve);
			https.setExecutor(pool);
			https.start();
		}
		if (httpPort > 0) {
			http = HttpServer.create(new InetSocketAddress(bind, httpPort), 50);
			http.createContext("/", this::serve);
			http.setExecutor(pool);
			http.start();
		}
		System.out.println("[stub] server on " + bind + " https:" + httpsPort + " http:" + httpPort + ", " + routes.size() + " routes");
	}

	private static SSLContext tls() throws Exception {
		String file = System.getProperty("stub.keystore", "target/stub-server.p12");
		char[] pass = System.getProperty("stub.keystore.password", "changeit").toCharArray();
		if (!Files.exists(Path.of(file))) {
			throw new IllegalStateException("no keystore " + file + " (run stubs/server/setup.sh, or set -Dstub.keystore)");
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Path.of(file))) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	private void close() {
		if (https != null) {
			https.stop(0);
		}
		if (http != null) {
			http.stop(0);
		}
		if (pool != null) {
			pool.shutdownNow();
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		String who = "";
		try {
			Req q;
			Handler h;
			Object out;
			synchronized (store) {
				q = new Req(ex, store);
				h = find(q.path);
				out = h == null ? null : h.handle(q);
				who = q.session.userId == null ? "guest" : "user " + q.session.userId;
			}
			if (h == null) {
				System.out.println("[stub] UNKNOWN PATH " + q.method + " " + q.path);
				reply = Reply.json(404, Json.err("unknown path " + q.path));
			} else if (out instanceof Reply) {
				reply = (Reply) out;
			} else if (out instanceof String) {
				reply = Reply.html((String) out);
			} else {
				reply = Reply.json(200, out);
			}
			if (q.newSession) {
				ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + q.session.id + "; path=/");
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.json(500, Json.err(String.valueOf(e)));
		}
		if (log) {
			System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + " -> " + reply.code + " (" + who + ")");
		}
		reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(reply.body);
		}
	}
}
