/*
 * One class with two unrelated roles, chosen by constructor. Its three Object fields hold the
 * lifecycle, the observer and a started flag in one role, and the connectivity service, error
 * reporter and HTTP client in the other. Callers must know which constructor built an instance,
 * because the fields are cast when used.
 */
package com.facebook.login;

import com.moloco.sdk.acm.services.a;
import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.internal.http.HttpClient;
import com.moloco.sdk.internal.services.ConnectivityService;

import java.io.IOException;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ObservableLifecycle;

/**
 * The metrics library's tracker of the app's lifecycle: starting it (a coroutine of
 * MultiCaseCoroutine, case 11) adds its observer c to the lifecycle b_3, once however often it is
 * started; d tells whether it has been.
 *
 * Also the SDK's legacy media downloader (MediaFetchCoroutine's fetch kind): b_3 is its
 * connectivity service, c its error reporter and d its HTTP client, which g fetches through.
 */
public final class i {
    public final Object b_3;
    public final Object c;
    public final Object d;

    public i(ObservableLifecycle lifecycle, a observer) {
        this.b_3 = lifecycle;
        this.c = observer;
        // The flag starts false. It is the only field a constructor creates rather than receives.
        this.d = new AtomicBoolean(false);
    }

    public i(ConnectivityService connectivity, ErrorReporter errorReporter, HttpClient httpClient) {
        this.b_3 = connectivity;
        this.c = errorReporter;
        this.d = httpClient;
    }

    /** The downloader's GET of url: the response, its body still to be read. */
    public static HttpClient.Response g(i downloader, String url) throws IOException {
        // d must hold the HTTP client, so this works only on an instance built by the
        // three-argument constructor. On a tracker, d is an AtomicBoolean and this cast fails.
        return ((HttpClient) downloader.d).get(url);
    }
}
