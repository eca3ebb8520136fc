// Stand-in for the ad-config server and the feedback server, which can't be had: one small HTTP
// or HTTPS server on this machine. A GET is answered with the file of that path under its root
// folder (tangpoem/config_ad2.json here); a POST to /currency/api/v1/feedback is kept, printed and
// answered 200. The JVM setting -Djdk.net.hosts.file=stubs/hosts points the names the app calls
// (adconfig.example, api.example) at it. HTTPS uses the default SSL context: the key store of
// -Djavax.net.ssl.keyStore, a self-signed certificate for api.example that build-android.sh makes
// and that the test JVM also trusts through -Djavax.net.ssl.trustStore.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

public class StubServer {
    public static final String FEEDBACK_PATH = "/currency/api/v1/feedback";

    public final HttpServer server;
    public final Path root;
    /**
     * Every feedback body received, in order.
     */
    public final List<String> feedback = new CopyOnWriteArrayList<>();

    public StubServer(int port, File root, boolean https) throws IOException, GeneralSecurityException {
        this.root = root.toPath().toAbsolutePath().normalize();
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        if (https) {
            HttpsServer secure = HttpsServer.create(address, 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            server = secure;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port, File root) throws IOException, GeneralSecurityException {
        StubServer stub = new StubServer(port, root, false);
        stub.server.start();
        return stub;
    }

    public static StubServer startHttps(int port, File root) throws IOException, GeneralSecurityException {
        StubServer stub = new StubServer(port, root, true);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && FEEDBACK_PATH.equals(path)) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            feedback.add(body);
            System.out.println("feedback received: " + body);
            reply(exchange, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = root.resolve(path.substring(1)).normalize();
        if ("GET".equals(exchange.getRequestMethod()) && file.startsWith(root) && Files.isRegularFile(file)) {
            reply(exchange, 200, Files.readAllBytes(file));
        } else {
            reply(exchange, 404, new byte[0]);
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the stand-in on its own: port 80 (or the first argument), files under stubs/ (or the
     * second argument).
     */
    public static void main(String[] args) throws IOException, GeneralSecurityException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File root = new File(args.length > 1 ? args[1] : "stubs");
        start(port, root);
        System.out.println("stub server on 127.0.0.1:" + port + ", files under " + root);
    }
}
