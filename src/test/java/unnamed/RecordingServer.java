/*
 * Each request is recorded on the server's handler thread into a blocking queue that the test
 * thread reads. Tests can therefore wait on the queue instead of polling.
 */
package unnamed;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A local server, started by {@link #url()} and stopped after the test, that notes each request
 * as "METHOD path encoding type body": /fail answers 500, others 200.
 */
final class RecordingServer extends ExternalResource {
    final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private HttpServer server;

    String url() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A missing header reads as null and shows up as the text "null"; the body is decoded
            // with the platform charset.
            requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("Content-Encoding") + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes()));
            // Closing the connection keeps clients from reusing it across requests.
            exchange.getResponseHeaders().add("Connection", "close");
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort();
    }

    @Override
    protected void after() {
        // Guards tests that never called url().
        if (server != null) server.stop(0);
    }
}
