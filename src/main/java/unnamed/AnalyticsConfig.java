/*
 * One class in three roles, chosen by constructor: a GET request, a client plugin, and a holder of
 * three creation-context values. Each constructor leaves the other roles' fields null, so a method
 * of another role would read nulls. execute builds the address, opens the connection, reads the
 * whole body and always disconnects; prepare and install serve the plugin role.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * An HTTP GET request of the crash reporter: its URL, query parameters and headers. It also
 * stands as the encoder that the variables repository stores its A/B variables through; how that
 * encoding is made nothing in the project describes, so the text is stored as it is given. As a
 * client plugin it keeps its name (its key), the factory of its configuration and the body that
 * registers its handlers in a plugin scope of the client it is installed on.
 */
public final class AnalyticsConfig implements ClientPlugin {
    public final String url;
    public final Map<String, String> queryParams;
    /**
     * The only field filled in every role; it starts empty, and execute sends whatever callers
     * have put into it.
     */
    public final Map<String, String> headers = new HashMap<>();
    public final String name;
    public final Function0 createConfiguration;
    public final Function1 body;
    /**
     * Built only by the plugin constructor, from the name with a null second argument; in the
     * other roles getKey returns null.
     */
    public final HttpAttributes key;
    /**
     * As the creation context source of the transport backends (transport-runtime's creation
     * context factory): the app context, the wall clock and the monotonic clock, in that order.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * queryParams is kept by reference, not copied, so later changes to the map show up in the
     * next execute.
     */
    public AnalyticsConfig(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.name = null;
        this.createConfiguration = null;
        this.body = null;
        this.key = null;
    }

    public AnalyticsConfig(String name, Function0 createConfiguration, Function1 body) {
        this.url = null;
        this.queryParams = null;
        this.name = name;
        this.createConfiguration = createConfiguration;
        this.body = body;
        this.key = new HttpAttributes(name, null);
    }

    public AnalyticsConfig(Context applicationContext, Clock wallClock, Clock monotonicClock) {
        this.url = null;
        this.queryParams = null;
        this.name = null;
        this.createConfiguration = null;
        this.body = null;
        this.key = null;
        this.first = applicationContext;
        this.second = wallClock;
        this.third = monotonicClock;
    }

    @Override
    public HttpAttributes getKey() {
        return key;
    }

    /** A new configuration, set up by the block registered for the plugin. */
    @Override
    public Object prepare(Function1 configure) {
        // Every call makes a fresh configuration from the factory and runs the configure block on
        // it before returning it.
        Object configuration = createConfiguration.invoke();
        configure.invoke(configuration);
        return configuration;
    }

    /** Runs the plugin's body in a new plugin scope of the client. */
    @Override
    public void install(Object plugin, Client client) {
        // The plugin argument goes unused; each install hands the body a new SerialScope built
        // from client.owner.
        body.invoke(new SerialScope(client.owner));
    }

    /** Sends the request and reads the whole answer. */
    public Response execute() throws IOException {
        StringBuilder address = new StringBuilder(url);
        char separator = '?';
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            address.append(separator)
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            separator = '&';
        }
        // openConnection sends nothing yet; the request goes out when getResponseCode is first
        // called.
        HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
        try {
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up read the error stream, where getInputStream would throw, so an
            // error answer still comes back as a Response.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getErrorStream may return null when there is no body, which leaves the body empty.
            if (in != null) {
                try (InputStream stream = in) {
                    // Chunks of 8192 bytes are copied until read returns -1, and
                    // try-with-resources closes the stream even if a read fails.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        body.write(buffer, 0, read);
                    }
                }
            }
            // The bytes are decoded as UTF-8, whatever charset the server names.
            return new Response(code, body.toString(StandardCharsets.UTF_8.name()));
        } finally {
            // Runs on every path, including an IOException from getResponseCode or from a read.
            connection.disconnect();
        }
    }

    public String encode(String text) {
        return text;
    }

    /** An answer: its status code and body. */
    public static final class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
