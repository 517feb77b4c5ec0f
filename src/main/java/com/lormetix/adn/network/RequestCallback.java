/*
 * Receives one request's outcome on the NetworkClient worker thread: a Response for any HTTP
 * status, or onFailure when running the request threw.
 */
package com.lormetix.adn.network;

import com.lormetix.adn.http.Request;
import com.lormetix.adn.http.Response;

public interface RequestCallback {
    void onResponse(Request request, Response response);

    void onFailure(Request request, int errorCode, Exception e);
}
