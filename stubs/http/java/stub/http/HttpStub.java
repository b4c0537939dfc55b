// Stand-in for the app's HTTPS hosts (ad list and images, menu images, update APK): serves the files
// under stubs/http/files/<host>/<path> over TLS with the stand-in certificate in stubs/http/stub.p12.
// The JVM that runs the app resolves the hosts to this machine through stubs/http/hosts
// (jdk.net.hosts.file) and trusts the certificate through stubs/http/trust.p12.
package stub.http;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class HttpStub {
    private final HttpsServer server;

    private HttpStub(HttpsServer server) {
        this.server = server;
    }

    /** Serves {@code root}/<host>/<path> on {@code port} (443 for the app's URLs). */
    public static HttpStub start(int port, Path root, Path keyStore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore.toFile())) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
            Path file = root.resolve(host + exchange.getRequestURI().getPath()).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            System.out.println("HTTP " + (found ? 200 : 404) + " " + host + exchange.getRequestURI());
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new HttpStub(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args.length > 0 ? args[0] : "stubs/http").toAbsolutePath();
        start(443, base.resolve("files"), base.resolve("stub.p12"));
        System.out.println("HTTPS stand-in on 127.0.0.1:443");
    }
}
