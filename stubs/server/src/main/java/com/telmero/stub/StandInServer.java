package com.telmero.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's backend servers, for local runs and tests: one process answers every hard-coded
 * {@code .example} host of the app on 127.0.0.1, http :80 and https :443 (see stubs/server/API.md and README.md).
 * It keeps real state for the run (seeded from data/*.json): sign-up creates a user who can log in, comments
 * appear in their thread and in the feed, saved scores in the top scores, and so on.
 *
 * <pre>
 *   prepare &lt;workDir&gt; &lt;namesFile&gt;              hosts file, CA, server cert, trust store ({@link Prepare})
 *   serve &lt;workDir&gt; [httpPort=80] [httpsPort=443]  foreground server; prints its ports
 *   {@link #startForTests()}                             in a test JVM (surefire RunListener), with the TLS warm-up
 * </pre>
 * Routing: by the last path segment, case-insensitively, whatever the host and the prefix
 * ({@code api/login/loginUser.asmx/X} and {@code API/Login/LoginUser.asmx/X} are the same). Any path ending in an
 * image extension answers a small PNG; {@code /uploads/<name>} serves files uploaded in this run.
 * Built-ins: {@code /__standin/health}, {@code /__standin/log} (last 200 request lines).
 */
public final class StandInServer {
  /** One operation. Returns an object for Gson (JSON answer), a String (sent as is) or a {@link Raw}. */
  public interface Handler {
    Object handle(Req r) throws Exception;
  }

  public record Raw(int status, String type, byte[] body) {}

  public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  public final Store store;
  private final Map<String, Handler> routes = new HashMap<>();
  private final HttpServer http;
  private final HttpsServer https;
  private final ExecutorService pool;
  private final Deque<String> log = new ArrayDeque<>();

  /** Binds 127.0.0.1:httpPort (0 = any free port) and, if workDir has server.p12, :httpsPort. */
  public StandInServer(Path workDir, int httpPort, int httpsPort) throws Exception {
    store = new Store();
    AccountsApi.register(this);
    NewsApi.register(this);
    CollegesApi.register(this);
    ResultsApi.register(this);
    QuizApi.register(this);
    ClassicTestApi.register(this);
    LecturesApi.register(this);
    PastPapersApi.register(this);
    DashboardApi.register(this);
    CommentsApi.register(this);

    InetAddress lo = InetAddress.getByAddress("localhost", new byte[] {127, 0, 0, 1});
    pool = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "stand-in");
      t.setDaemon(true);
      return t;
    });
    http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
    HttpsServer s = null;
    if (workDir != null && Files.exists(workDir.resolve("server.p12"))) {
      try {
        s = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 50);
      } catch (IOException e) {
        http.stop(0);
        throw e;
      }
      s.setHttpsConfigurator(new HttpsConfigurator(serverSslContext(workDir.resolve("server.p12"))));
    }
    https = s;
    for (HttpServer srv : new HttpServer[] {http, https}) {
      if (srv == null) continue;
      srv.createContext("/", ex -> handle(ex, srv == https ? "https" : "http"));
      srv.setExecutor(pool);
      srv.start();
    }
  }

  /** Registers a handler for an operation name (last path segment, any case). */
  public void on(String op, Handler h) {
    routes.put(op.toLowerCase(), h);
  }

  public int httpPort() {
    return http.getAddress().getPort();
  }

  public int httpsPort() {
    return https == null ? -1 : https.getAddress().getPort();
  }

  public void stop() {
    http.stop(0);
    if (https != null) https.stop(0);
    pool.shutdownNow();
  }

  /** SunJSSE explicitly: inside Robolectric, Conscrypt is provider #1 JVM-wide. */
  static SSLContext serverSslContext(Path p12) throws Exception {
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = Files.newInputStream(p12)) {
      ks.load(in, Prepare.PASS.toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
    kmf.init(ks, Prepare.PASS.toCharArray());
    SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
    ctx.init(kmf.getKeyManagers(), null, null);
    return ctx;
  }

  private void handle(HttpExchange ex, String scheme) throws IOException {
    try (ex) {
      Req r = Req.of(ex, scheme);
      String query = ex.getRequestURI().getRawQuery();
      String line = r.method + " " + scheme + "://" + r.host + r.path + (query == null ? "" : "?" + query);
      if (ex instanceof HttpsExchange hx) line += " [" + hx.getSSLSession().getProtocol() + "]";
      Raw out;
      try {
        out = answer(r);
      } catch (Exception e) {
        e.printStackTrace();
        out = json(500, Store.obj("Message", "stand-in error: " + e));
      }
      if (!r.path.startsWith("/__standin/")) {
        synchronized (log) {
          log.addLast(line + " -> " + out.status());
          while (log.size() > 200) log.removeFirst();
        }
      }
      if (Boolean.getBoolean("standin.verbose")) System.err.println("[stand-in] " + line + " -> " + out.status());
      ex.getResponseHeaders().set("Content-Type", out.type());
      ex.sendResponseHeaders(out.status(), out.body().length == 0 ? -1 : out.body().length);
      try (OutputStream o = ex.getResponseBody()) {
        o.write(out.body());
      }
    }
  }

  /** The answer to one request (also callable directly, without HTTP). */
  public Raw answer(Req r) throws Exception {
    String lower = r.path.toLowerCase();
    if (lower.equals("/__standin/health")) return text(200, "ok");
    if (lower.equals("/__standin/log")) {
      synchronized (log) {
        return text(200, String.join("\n", log));
      }
    }
    int up = lower.indexOf("/uploads/");
    if (up >= 0) {
      byte[] b = store.upload(r.path.substring(up + 9));
      if (b != null) return new Raw(200, contentType(r.op), b);
    }
    if (r.op.matches(".*\\.(png|jpe?g|gif|webp|bmp)")) return new Raw(200, "image/png", store.png);
    Handler h = routes.get(r.op);
    if (h == null) return json(404, Store.obj("Message", "stand-in: no handler for " + r.path));
    Object res;
    synchronized (store) { // one request at a time changes the run's state
      res = h.handle(r);
    }
    if (res instanceof Raw raw) return raw;
    if (res instanceof String s) return new Raw(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    return json(200, res);
  }

  static Raw json(int status, Object o) {
    return new Raw(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
  }

  static Raw text(int status, String s) {
    return new Raw(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
  }

  static String contentType(String name) {
    if (name.matches(".*\\.(png|jpe?g|gif|webp|bmp)")) return "image/" + name.replaceFirst(".*\\.", "").replace("jpg", "jpeg");
    if (name.endsWith(".pdf")) return "application/pdf";
    if (name.endsWith(".mp4")) return "video/mp4";
    return "application/octet-stream";
  }

  // ---------------------------------------------------------------- test JVM (surefire RunListener)

  private static StandInServer forTests;

  /**
   * Starts the stand-in in this JVM: work dir from -Dstandin.dir (server.p12, ca.pem from prepare), ports from
   * -Dstandin.httpPort / -Dstandin.httpsPort (default 80 / 443). If the ports are taken, a stand-in started by hand
   * ({@code serve}) is assumed and used. Then one TLS round trip per protocol with SunJSSE on both ends, before
   * Robolectric makes Conscrypt provider #1 (otherwise SunJSSE's static tables fail to initialise later).
   */
  public static synchronized void startForTests() throws Exception {
    if (forTests != null) return;
    String dir = System.getProperty("standin.dir");
    if (dir == null) {
      System.err.println("[stand-in] standin.dir not set: not started");
      return;
    }
    int httpPort = Integer.getInteger("standin.httpPort", 80);
    int httpsPort = Integer.getInteger("standin.httpsPort", 443);
    long t0 = System.nanoTime();
    try {
      forTests = new StandInServer(Path.of(dir), httpPort, httpsPort);
      System.err.println("[stand-in] listening on 127.0.0.1:" + httpPort + " and :" + httpsPort);
    } catch (BindException e) {
      System.err.println("[stand-in] 127.0.0.1:" + httpPort + "/" + httpsPort + " in use (" + e.getMessage()
          + "): using the stand-in already running there");
    }
    warmUp(Path.of(dir), httpsPort, "TLSv1.3");
    warmUp(Path.of(dir), httpsPort, "TLSv1.2");
    System.err.println("[stand-in] ready (" + (System.nanoTime() - t0) / 1_000_000 + " ms)");
  }

  public static synchronized void stopForTests() {
    if (forTests != null) forTests.stop();
    forTests = null;
  }

  static void warmUp(Path workDir, int httpsPort, String protocol) throws Exception {
    KeyStore trust = KeyStore.getInstance("PKCS12");
    trust.load(null, null);
    try (InputStream in = Files.newInputStream(workDir.resolve("ca.pem"))) {
      trust.setCertificateEntry("ca", CertificateFactory.getInstance("X.509").generateCertificate(in));
    }
    TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
    tmf.init(trust);
    SSLContext ctx = SSLContext.getInstance(protocol, "SunJSSE");
    ctx.init(null, tmf.getTrustManagers(), null);
    HttpsURLConnection c = (HttpsURLConnection)
        new URL("https://127.0.0.1:" + httpsPort + "/__standin/health").openConnection(Proxy.NO_PROXY);
    c.setSSLSocketFactory(ctx.getSocketFactory());
    c.setHostnameVerifier((host, session) -> true); // a warm-up only; the cert carries ip:127.0.0.1 anyway
    try (InputStream in = c.getInputStream()) {
      String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      if (!body.equals("ok")) throw new IllegalStateException("stand-in health check answered " + body);
    } finally {
      c.disconnect();
    }
  }

  // ---------------------------------------------------------------- command line

  public static void main(String[] args) throws Exception {
    if (args.length >= 3 && args[0].equals("prepare")) {
      Prepare.prepare(Path.of(args[1]), Path.of(args[2]));
    } else if (args.length >= 2 && args[0].equals("serve")) {
      int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 80;
      int httpsPort = args.length > 3 ? Integer.parseInt(args[3]) : 443;
      System.setProperty("standin.verbose", "true");
      StandInServer s = new StandInServer(Path.of(args[1]), httpPort, httpsPort);
      System.out.println("[stand-in] serving on 127.0.0.1: http " + s.httpPort() + ", https " + s.httpsPort()
          + "; pid " + ProcessHandle.current().pid() + "; uploads in " + s.store.uploads);
      Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
      Thread.currentThread().join();
    } else {
      System.err.println("usage: StandInServer prepare <workDir> <namesFile> | serve <workDir> [httpPort] [httpsPort]");
      System.exit(2);
    }
  }
}
