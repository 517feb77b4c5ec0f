/*
 * Wraps the response's body stream with Channels.newChannel, so bytes come from the stream as the
 * channel is read rather than being buffered first.
 */
package unnamed;

import com.moloco.sdk.internal.http.HttpClient;

import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

/**
 * Reads an HTTP response's body.
 */
public final class ResponseBodies {
    private ResponseBodies() {
    }

    /** The body as a channel, read as it arrives. */
    public static ReadableByteChannel readChannel(HttpClient.Response response) {
        return Channels.newChannel(response.body);
    }
}
