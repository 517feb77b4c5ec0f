// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The mediation settings that the real service sends: for each ad unit, the format, the adapter
 * (or custom event) class and its server parameter. Read from the app's asset
 * {@value #SETTINGS_ASSET}:
 * {"ad_units": {"unit id": {"format": "banner", "adapter": "class", "parameter": {...},
 * "ad_source_id": "id", "value_micros": 1500, "currency": "USD"}}}.
 * An ad unit that names no adapter is served by the SDK's own demand ({@link com.google.ads.mediation.admob.AdMobAdapter}).
 * Adapters are created once, initialized once with all their configurations, then asked to load.
 * An ad's paid event carries the ad unit's value; its response info names the adapter.
 */
public final class Mediation {
    public static final String SETTINGS_ASSET = "google_mobile_ads_mediation.json";

    /** One ad unit's source: the adapter class and the server parameters it gets. */
    public static final class Source {
        public final String adUnitId;
        public final String format;
        public final String adapterClass;
        public final Bundle serverParameters;
        public final String adSourceId;
        public final long valueMicros;
        public final String currency;

        Source(String adUnitId, String format, String adapterClass, Bundle serverParameters, String adSourceId, long valueMicros, String currency) {
            this.adUnitId = adUnitId;
            this.format = format;
            this.adapterClass = adapterClass;
            this.serverParameters = serverParameters;
            this.adSourceId = adSourceId;
            this.valueMicros = valueMicros;
            this.currency = currency;
        }

        public ResponseInfo responseInfo() {
            return new ResponseInfo(adapterClass, new AdapterResponseInfo(adSourceId));
        }

        public AdValue value() {
            return new AdValue(currency, valueMicros);
        }
    }

    /** Runs once the source's adapter is ready, or reports why it is not. */
    public interface Ready {
        void run(Adapter adapter, Source source);

        void fail(AdError error);
    }

    private static final Map<String, Adapter> adapters = new HashMap<>();
    private static final Map<String, Boolean> ready = new HashMap<>();
    private static final Map<String, List<Runnable>> waiting = new HashMap<>();
    private static Map<String, Source> sources;

    private Mediation() {}

    static synchronized Map<String, Source> sources(Context context) {
        if (sources == null) {
            Map<String, Source> map = new LinkedHashMap<>();
            try (InputStream in = context.getAssets().open(SETTINGS_ASSET)) {
                JSONObject units = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("ad_units");
                for (Iterator<String> it = units.keys(); it.hasNext(); ) {
                    String id = it.next();
                    JSONObject unit = units.getJSONObject(id);
                    Bundle params = new Bundle();
                    String adapter = unit.optString("adapter", com.google.ads.mediation.admob.AdMobAdapter.class.getName());
                    params.putString("parameter", String.valueOf(unit.opt("parameter")));
                    params.putString("class_name", adapter);
                    map.put(id, new Source(id, unit.optString("format"), adapter, params, unit.optString("ad_source_id", adapter),
                            unit.optLong("value_micros"), unit.optString("currency", "USD")));
                }
            } catch (Exception e) {
                // no settings: every ad unit answers no fill
            }
            sources = map;
        }
        return sources;
    }

    static void initializeAll(Context context, OnInitializationCompleteListener listener) {
        Map<String, List<MediationConfiguration>> byAdapter = new LinkedHashMap<>();
        for (Source source : sources(context).values()) {
            byAdapter.computeIfAbsent(source.adapterClass, k -> new ArrayList<>())
                    .add(new MediationConfiguration(source.format, source.serverParameters));
        }
        Map<String, AdapterStatus> statuses = new LinkedHashMap<>();
        int[] left = {byAdapter.size()};
        Runnable done = () -> {
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus(statuses));
            }
        };
        if (byAdapter.isEmpty()) {
            post(done);
            return;
        }
        for (Map.Entry<String, List<MediationConfiguration>> entry : byAdapter.entrySet()) {
            String name = entry.getKey();
            start(context, name, entry.getValue(), status -> {
                synchronized (statuses) {
                    statuses.put(name, status);
                    if (--left[0] == 0) {
                        post(done);
                    }
                }
            });
        }
    }

    private interface StatusSink {
        void put(AdapterStatus status);
    }

    private static void start(Context context, String name, List<MediationConfiguration> configurations, StatusSink sink) {
        Adapter adapter;
        synchronized (Mediation.class) {
            adapter = adapters.get(name);
            if (adapter == null) {
                try {
                    adapter = (Adapter) Class.forName(name).getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    sink.put(new AdapterStatus(AdapterStatus.State.NOT_READY, "Adapter not found: " + e));
                    return;
                }
                adapters.put(name, adapter);
            }
        }
        adapter.initialize(context, new InitializationCompleteCallback() {
            @Override
            public void onInitializationSucceeded() {
                List<Runnable> queued;
                synchronized (Mediation.class) {
                    ready.put(name, true);
                    queued = waiting.remove(name);
                }
                sink.put(new AdapterStatus(AdapterStatus.State.READY, null));
                if (queued != null) {
                    queued.forEach(Runnable::run);
                }
            }

            @Override
            public void onInitializationFailed(String message) {
                synchronized (Mediation.class) {
                    waiting.remove(name);
                }
                sink.put(new AdapterStatus(AdapterStatus.State.NOT_READY, message));
            }
        }, configurations);
    }

    /** Finds the ad unit's source, starts its adapter when it has not started yet, then runs. */
    public static void withAdapter(Context context, String adUnitId, Ready ready) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            ready.fail(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit id is empty.", AdRequest.ERROR_DOMAIN));
            return;
        }
        Source source = sources(context).get(adUnitId);
        if (source == null) {
            ready.fail(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdRequest.ERROR_DOMAIN));
            return;
        }
        Adapter adapter;
        synchronized (Mediation.class) {
            adapter = adapters.get(source.adapterClass);
            if (adapter != null && Boolean.TRUE.equals(Mediation.ready.get(source.adapterClass))) {
                Adapter started = adapter;
                post(() -> ready.run(started, source));
                return;
            }
            waiting.computeIfAbsent(source.adapterClass, k -> new ArrayList<>()).add(() -> ready.run(adapters.get(source.adapterClass), source));
        }
        List<MediationConfiguration> configurations = new ArrayList<>();
        for (Source s : sources(context).values()) {
            if (s.adapterClass.equals(source.adapterClass)) {
                configurations.add(new MediationConfiguration(s.format, s.serverParameters));
            }
        }
        start(context, source.adapterClass, configurations, status -> {
            if (status.getInitializationState() != AdapterStatus.State.READY) {
                ready.fail(new LoadAdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "Adapter failed to start: " + status.getDescription(), AdRequest.ERROR_DOMAIN));
            }
        });
    }

    /** Asks the ad unit's adapter for an ad (its load call on the adapter). */
    public interface AdapterCall<A, C> {
        void call(Adapter adapter, Source source, MediationAdLoadCallback<A, C> callback);
    }

    /** A loaded ad and the callbacks its adapter reports to. */
    public interface Loaded<A> {
        void loaded(A ad, ContentCallbacks callbacks);
    }

    /** Loads one ad through the ad unit's adapter; failures of each step reach failed. */
    @SuppressWarnings("unchecked")
    public static <A, C> void load(Context context, String adUnitId, AdapterCall<A, C> call, Loaded<A> loaded, Consumer<LoadAdError> failed) {
        withAdapter(context, adUnitId, new Ready() {
            @Override
            public void run(Adapter adapter, Source source) {
                ContentCallbacks callbacks = new ContentCallbacks(source.responseInfo(), source.value());
                call.call(adapter, source, new MediationAdLoadCallback<A, C>() {
                    @Override
                    public C onSuccess(A ad) {
                        loaded.loaded(ad, callbacks);
                        return (C) callbacks;
                    }

                    @Override
                    public void onFailure(AdError error) {
                        failed.accept(new LoadAdError(error.getCode(), error.getMessage(), error.getDomain(), source.responseInfo()));
                    }
                });
            }

            @Override
            public void fail(AdError error) {
                failed.accept(toLoadAdError(error));
            }
        });
    }

    public static LoadAdError toLoadAdError(AdError error) {
        return error instanceof LoadAdError ? (LoadAdError) error : new LoadAdError(error.getCode(), error.getMessage(), error.getDomain());
    }

    /** The request's extras with those it holds for the source's adapter class. */
    public static Bundle extras(AdRequest request, Source source) {
        if (request == null) {
            return new Bundle();
        }
        Bundle extras = new Bundle(request.getNetworkExtras());
        Bundle forAdapter = request.getNetworkExtrasBundle(source.adapterClass);
        if (forAdapter != null) {
            extras.putAll(forAdapter);
        }
        return extras;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Forgets the settings and the started adapters (a new process). */
    public static synchronized void reset() {
        adapters.clear();
        ready.clear();
        waiting.clear();
        sources = null;
    }
}
