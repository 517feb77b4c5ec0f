// Stands in for the Facebook SDK's GraphRequest: a Graph API request for a path with its parameters,
// sent synchronously by c(). There is no Graph API server here, so each request is answered with an
// error (code -1, the SDK's code for an error that carries none of the server's).
package com.facebook;

import android.os.Bundle;

public final class GraphRequest {
    public final AccessToken accessToken;
    public final String graphPath;
    public final Bundle parameters;
    public final Object callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, Object callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public GraphResponse c() {
        return new GraphResponse(null, new FacebookRequestError(-1, "no Graph API server for " + graphPath));
    }
}
