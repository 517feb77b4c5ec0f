/*
 * Packs the arguments of four different callbacks into one class: six untyped slots plus a kind,
 * with invoke casting the slots back to the types the chosen handler needs. Kinds 0 to 2 forward
 * to static handlers elsewhere, passing the stored slots and the call's argument; any other kind
 * builds three semicolon-separated info strings and adds them as headers to the passed store. The
 * creator must fill each slot with the type its kind expects, or invoke fails with a
 * ClassCastException.
 */
package com.velsavio.baconandroidsdk.internal.age;

import android.app.Activity;

import com.velsavio.baconandroidsdk.internal.data.repo.AgeGatingRepo;
import com.velsavio.baconandroidsdk.internal.http.ConsentHttpClient;
import com.velsavio.baconandroidsdk.internal.post.Backoff;
import com.velsavio.baconandroidsdk.internal.post.ConsentRequestType;
import com.velsavio.baconandroidsdk.internal.post.PostQueue;
import com.velsavio.baconandroidsdk.internal.post.UserPostData;
import com.velsavio.baconandroidsdk.internal.post.UserPostQueueEntry;
import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.age.AgeGatingData;
import com.velsavio.oneringandroid.network.HttpHandler;
import com.velsavio.oneringandroid.network.HttpRequest;
import com.velsavio.oneringandroid.network.HttpResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ValueStore;

/**
 * Single-argument callback that dispatches on {@code kind}: age restriction failures (0),
 * HTTP responses (1), post queue failures (2), or adding the X-Moloco info headers (any other kind).
 */
public final class AgeRequestHandler implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * General constructor. What each slot holds depends on kind; for the header kind the slots are
     * app bundle, app version, app key, SDK version, mediator and OS version, and any of them may
     * be null.
     */
    public AgeRequestHandler(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * This kind 2 constructor stores its arguments out of parameter order (the pending list in
     * fourth, the backoff in first); case 2 of invoke reads them back with the same mapping, so
     * both must change together.
     */
    public AgeRequestHandler(List pending, Backoff backoff, PostQueue queue, ConsentRequestType requestType,
            UserPostData postData, UserPostQueueEntry entry) {
        this.kind = 2;
        this.fourth = pending;
        this.first = backoff;
        this.second = queue;
        this.third = requestType;
        this.fifth = postData;
        this.sixth = entry;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 0:
                // The slots here are controller, gating data, activity, restriction list, repo and
                // result delegate; the argument must be a Failure.
                return AgeGateController.handleRestrictionsFailure(
                        (AgeGateController) first,
                        (AgeGatingData) second,
                        (Activity) third,
                        (List<String>) fourth,
                        (AgeGatingRepo) fifth,
                        (AgeGateController.ResultDelegate) sixth,
                        (Failure) arg);
            case 1:
                // The slots here are request type, client, request, two callbacks and request
                // method; the argument is the HttpResponse being handled.
                return ConsentHttpClient.invokeRequestTypeErrorMap(
                        (ConsentRequestType) first,
                        (ConsentHttpClient) second,
                        (HttpRequest) third,
                        (Function2) fourth,
                        (Function1) fifth,
                        (HttpHandler.HttpRequestMethod) sixth,
                        (HttpResponse) arg);
            case 2:
                return PostQueue.handleSendFailureStatic(
                        (List) fourth,
                        (Backoff) first,
                        (PostQueue) second,
                        (ConsentRequestType) third,
                        (UserPostData) fifth,
                        (UserPostQueueEntry) sixth,
                        (Failure) arg);
            default: {
                String appBundleId = (String) first;
                String appVersion = (String) second;
                String appKey = (String) third;
                String sdkVersion = (String) fourth;
                String mediator = (String) fifth;
                String osVersion = (String) sixth;
                ValueStore headers = (ValueStore) arg;
                // Null check on the header store: a null argument throws NullPointerException
                // before any string is built.
                headers.getClass();
                // Each present value is added as Name/value; and null ones are skipped. For
                // example, bundle "com.example", version null and key "k1" give
                // "AppBundle/com.example;AppKey/k1;".
                StringBuilder appInfoBuilder = new StringBuilder();
                if (appBundleId != null) {
                    appInfoBuilder.append("AppBundle");
                    appInfoBuilder.append("/");
                    appInfoBuilder.append(appBundleId);
                    appInfoBuilder.append(";");
                }
                if (appVersion != null) {
                    appInfoBuilder.append("AppVersion");
                    appInfoBuilder.append("/");
                    appInfoBuilder.append(appVersion);
                    appInfoBuilder.append(";");
                }
                if (appKey != null) {
                    appInfoBuilder.append("AppKey");
                    appInfoBuilder.append("/");
                    appInfoBuilder.append(appKey);
                    appInfoBuilder.append(";");
                }
                String appInfo = appInfoBuilder.toString();
                StringBuilder sdkInfoBuilder = new StringBuilder();
                if (sdkVersion != null) {
                    sdkInfoBuilder.append("SdkVersion");
                    sdkInfoBuilder.append("/");
                    sdkInfoBuilder.append(sdkVersion);
                    sdkInfoBuilder.append(";");
                }
                if (mediator != null) {
                    sdkInfoBuilder.append("Mediator");
                    sdkInfoBuilder.append("/");
                    sdkInfoBuilder.append(mediator);
                    sdkInfoBuilder.append(";");
                }
                // With both SDK values null this is an empty string, and the header is still added
                // with that empty value.
                String sdkInfo = sdkInfoBuilder.toString();
                // Device info always starts with "OS/Android;", so it is never empty; a non-null
                // OS version "14" makes it "OS/Android;osv/14;".
                StringBuilder deviceInfoBuilder = new StringBuilder("OS");
                deviceInfoBuilder.append("/");
                deviceInfoBuilder.append("Android");
                deviceInfoBuilder.append(";");
                if (osVersion != null) {
                    deviceInfoBuilder.append("osv");
                    deviceInfoBuilder.append("/");
                    deviceInfoBuilder.append(osVersion);
                    deviceInfoBuilder.append(";");
                }
                String deviceInfo = deviceInfoBuilder.toString();
                // The headers are added in app, device, SDK order, each once per call.
                headers.addValue("X-Moloco-App-Info", appInfo);
                headers.addValue("X-Moloco-Device-Info", deviceInfo);
                headers.addValue("X-Moloco-SDK-Info", sdkInfo);
                return Unit.INSTANCE;
            }
        }
    }
}
