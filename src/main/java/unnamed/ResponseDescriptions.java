/*
 * Builds a one-line log text from the response's url field and its status() call. Nothing else is
 * read from the response.
 */
package unnamed;

import com.moloco.sdk.internal.http.HttpClient;

/**
 * Describes an HTTP response for the logs.
 */
public final class ResponseDescriptions {
    private ResponseDescriptions() {
    }

    /** Its address and status, e.g. "HttpResponse[http://host/a.mp4, 200 OK]". */
    public static String describe(HttpClient.Response response) {
        return "HttpResponse[" + response.url + ", " + response.status() + "]";
    }
}
