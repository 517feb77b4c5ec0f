// The stand-in servers' shared listening code (PrivacyApiServer, MAdsServer, LormeTixServer,
// AdServer): listening on 127.0.0.1 and writing an answer. It stands in for nothing itself.
package com.velsavio.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public final class LocalServer {
    private static final String HOST = "127.0.0.1";

    private LocalServer() {
    }

    /**
     * Listens on 127.0.0.1 on the first of the ports that is free (a negative one is skipped, 0
     * takes a free port) and hands every path to the handler; when none is free, the last port's
     * BindException is thrown. With a running key, a server that an earlier class loader of this
     * process left under that key in the system properties is stopped first, and this one is kept
     * there. A null executor is the server's default one.
     */
    public static HttpServer listen(String running, HttpHandler handler, Executor executor, int... ports)
            throws IOException {
        if (running != null) {
            Object left = System.getProperties().get(running);
            if (left instanceof HttpServer) {
                ((HttpServer) left).stop(0);
            }
        }
        HttpServer server = null;
        BindException failure = null;
        for (int port : ports) {
            if (port < 0) {
                continue;
            }
            try {
                server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
                break;
            } catch (BindException e) {
                failure = e;
            }
        }
        if (server == null) {
            throw failure;
        }
        server.createContext("/", handler);
        server.setExecutor(executor);
        server.start();
        if (running != null) {
            System.getProperties().put(running, server);
        }
        return server;
    }

    /** Stops the server and forgets it under its running key (if it has one). */
    public static void stop(HttpServer server, String running) {
        server.stop(0);
        if (running != null) {
            System.getProperties().remove(running);
        }
    }

    /** The address of a port on 127.0.0.1, e.g. http://127.0.0.1:18410 */
    public static String url(int port) {
        return "http://" + HOST + ":" + port;
    }

    /** Answers the status with the body (UTF-8); a null or empty body is sent as none. */
    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        sendBytes(exchange, status, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the status with the body; an empty body is sent as none. */
    public static void sendBytes(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
