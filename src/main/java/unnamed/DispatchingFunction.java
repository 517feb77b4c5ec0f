/*
 * A single Function1 that holds up to three captured values and a kind code; invoke casts them
 * back and runs one of eight actions. Kind 0 turns an opened HttpURLConnection into response data.
 * Kind 1 records an entry in a preferences snapshot, with a size cap. Kind 2 turns a timer event
 * into a result callback and removes the stored in-app data. The other kinds pass their values on
 * to age-signal, forget-user and metric handlers. Any throwable, including checked ones, is
 * rethrown unchanged.
 */
package unnamed;

import com.velsavio.baconandroidsdk.internal.age.GooglePlayAgeSignalsAdapter;
import com.velsavio.baconandroidsdk.internal.api.ForgetUserController;
import com.velsavio.baconandroidsdk.internal.datadog.AgeGatingDatadogMetricData;
import com.velsavio.baconandroidsdk.internal.datadog.AgeMetricEmitter;
import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.age.AgeAssessmentAccessStatus;
import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus;
import com.velsavio.oneringandroid.network.HttpResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class DispatchingFunction implements Function1 {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int kind;

	/**
	 * Kind 0 constructor. The engineConfig argument is not stored.
	 */
	public DispatchingFunction(CoroutineContext c, HttpRequestData requestData, EngineConfig engineConfig, Timestamp requestTime) {
		this.kind = 0;
		this.firstArg = c;
		this.secondArg = requestData;
		this.thirdArg = requestTime;
	}

	/**
	 * General form for any kind. The values must match the casts invoke uses for that kind, or
	 * invoke throws ClassCastException.
	 */
	public DispatchingFunction(Object c, Object s, Object third, int kind) {
		this.kind = kind;
		this.firstArg = c;
		this.secondArg = s;
		this.thirdArg = third;
	}

	/**
	 * Kind 1 constructor. Only the entry, the group name and the target set key are kept; the
	 * store argument is dropped.
	 */
	public DispatchingFunction(RecentEntriesStore store, String s, String s2, PreferenceKey k) {
		this.kind = 1;
		this.firstArg = s;
		this.secondArg = s2;
		this.thirdArg = k;
	}

	@Override
	public Object invoke(Object t) {
		try {
			int kind = this.kind;
			// Shared default. Kind 0 uses it as the key for a null header name, and kind 1 uses it
			// as the first group name in its eviction search.
			String key = "";
			Object third = this.thirdArg;
			Object second = this.secondArg;
			Object first = this.firstArg;
			switch (kind) {
				case 0: {
					CoroutineContext c = (CoroutineContext) first;
					HttpRequestData requestData = (HttpRequestData) second;
					Timestamp requestTime = (Timestamp) third;
					HttpURLConnection connection = (HttpURLConnection) t;

					// These getClass calls serve only as null checks and throw
					// NullPointerException on a null value.
					connection.getClass();
					int responseCode = connection.getResponseCode();
					String responseMessage = connection.getResponseMessage();
					HttpStatusCode status;
					// A reason phrase from the server is used if present. Otherwise the code is
					// looked up in the known table, and an unlisted code with no message gets a
					// new status reading "Unknown Status Code".
					if (responseMessage != null) {
						status = new HttpStatusCode(responseCode, responseMessage);
					} else {
						HttpStatusCode knownStatus = (HttpStatusCode) HttpStatusCode.knownCodes.get(responseCode);
						status = knownStatus == null ? new HttpStatusCode(responseCode, "Unknown Status Code") : knownStatus;
					}
					c.getClass();
					List listOf = CollectionsKt.listOf(new Integer[]{Integer.valueOf(HttpStatusCode.NOT_MODIFIED.value), Integer.valueOf(HttpStatusCode.NO_CONTENT.value)});
					ReadChannel body;
					// Responses with these codes carry no body, so no stream is read
					if (listOf.contains(responseCode)) {
						ReadChannel.Companion.getClass();
						body = ReadChannels.EMPTY;
					} else {
						BufferedInputStream bufferedInputStream = null;
						try {
							// For error statuses getInputStream throws IOException, so the error
							// stream is read instead. If neither gives a stream, the body is
							// empty.
							InputStream inputStream = connection.getInputStream();
							if (inputStream != null) {
								if (inputStream instanceof BufferedInputStream) {
									bufferedInputStream = (BufferedInputStream) inputStream;
								} else {
									bufferedInputStream = new BufferedInputStream(inputStream, 8192);
								}
							}
						} catch (IOException unused2) {
							InputStream errorStream = connection.getErrorStream();
							if (errorStream != null) {
								if (errorStream instanceof BufferedInputStream) {
									bufferedInputStream = (BufferedInputStream) errorStream;
								} else {
									bufferedInputStream = new BufferedInputStream(errorStream, 8192);
								}
							}
						}
						if (bufferedInputStream != null) {
							BufferPool.Companion.getClass();
							// The buffered stream is handed to a channel built with context c. It
							// is not read here.
							body = new StreamReadChannel(new StreamSource(bufferedInputStream), c);
						} else {
							ReadChannel.Companion.getClass();
							body = ReadChannels.EMPTY;
						}
					}
					Map<String, List<String>> headerFields = connection.getHeaderFields();
					headerFields.getClass();
					// Header names are lower-cased with the default locale, so "Content-Type" and
					// "content-type" fall into one key and the later list wins. The null key that
					// HttpURLConnection uses for the status line becomes the shared default key.
					LinkedHashMap linkedHashMap = new LinkedHashMap(MapSizing.mapCapacity(headerFields.size()));
					for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
						String key3 = entry.getKey();
						if (key3 == null) {
							key3 = key;
						} else {
							Locale locale = Locale.getDefault();
							locale.getClass();
							key3 = key3.toLowerCase(locale);
						}
						key3.getClass();
						linkedHashMap.put(key3, entry.getValue());
					}
					// This second pass drops blank names, including the one made from the null
					// key.
					Map map = new LinkedHashMap();
					for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
						Object key5 = entry2.getKey();
						if (!StringsKt.isBlank((CharSequence) key5)) {
							map.put(key5, entry2.getValue());
						}
					}
					ResponseHeaders headers = new ResponseHeaders(map);
					ResponseData response;
					// A response is built only when the request has no attribute under this key.
					// Otherwise an error is reported and null is returned.
					if (requestData.getAttributes().find(RequestAttributeKeys.KEY) == null) {
						response = new ResponseData(status, requestTime, headers, HttpProtocol.HTTP_1_1, body, c);
					} else {
						ErrorReporter.report();
						response = null;
					}
					return response;
				}
				case 1: {
					String entry = (String) first;
					String groupName = (String) second;
					PreferenceKey k = (PreferenceKey) third;
					MutablePreferences snapshot = (MutablePreferences) t;

					PreferenceKey countKey = DateKeys.ACTIVE_COUNT_KEY;
					PreferenceKey lastKey = RecentEntriesStore.LAST_KEY;
					// Adding the last entry again does not grow the count. If that entry sits
					// under a group other than groupName, it is moved into the set under k.
					if (((String) PrefsUtils.getOrDefault(snapshot, lastKey, "")).equals(entry)) {
						PreferenceKey foundKey = RecentEntriesStore.findKey(snapshot, entry);
						if (foundKey != null && !foundKey.getName().equals(groupName)) {
							RecentEntriesStore.remove(snapshot, entry);
							Set set2 = new HashSet((Collection) PrefsUtils.getOrDefault(snapshot, k, new HashSet()));
							set2.add(entry);
							snapshot.set(k, set2);
						}
					} else {
						long count = (Long) PrefsUtils.getOrDefault(snapshot, countKey, 0L);
						// At the limit, drop the smallest stored entry before adding a new one
						if (count + 1 == 30) {
							long storedCount = (Long) PrefsUtils.getOrDefault(snapshot, countKey, 0L);
							Set set3 = new HashSet();
							String key6 = null;
							for (Object obj : snapshot.asMap().entrySet()) {
								if (((Map.Entry) obj).getValue() instanceof Set) {
									Object value2 = ((Map.Entry) obj).getValue();

									for (String val2 : (Set<String>) value2) {
										// compareTo greater than 0 keeps the smaller string, so
										// the search ends with the overall minimum and the name of
										// the key that holds it.
										if (key6 == null || key6.compareTo(val2) > 0) {
											key = ((PreferenceKey)((Map.Entry) obj).getKey()).getName();
											set3 = (Set) value2;
											key6 = val2;
										}
									}
								}
							}
							// The stored set is copied before the removal, then written back under
							// a new key built from the found name.
							Set set4 = new HashSet(set3);
							set4.remove(key6);
							key.getClass();
							snapshot.set(new PreferenceKey(key), set4);
							count = storedCount - 1;
							snapshot.set(countKey, Long.valueOf(count));
						}
						Set set5 = new HashSet((Collection) PrefsUtils.getOrDefault(snapshot, k, new HashSet()));
						set5.add(entry);
						snapshot.set(k, set5);
						// The count is written after any eviction, so it reflects both the removal
						// and this addition.
						snapshot.set(countKey, Long.valueOf(count + 1));
						snapshot.set(lastKey, entry);
					}
					return null;
				}
				case 2: {
					InAppScheduler scheduler = (InAppScheduler) first;
					String timerId = (String) second;
					Function1 fSideEffect = (Function1) third;
					TimerEvent event = (TimerEvent) t;
					ResultFactory resultFactory = (ResultFactory) scheduler.resultFactory;
					InAppStore timerStore = (InAppStore) scheduler.timerStore;
					timerId.getClass();
					event.getClass();
					// Each handled event gives exactly one result to fSideEffect and then deletes
					// the stored in-app data for timerId. A completed timer with no stored data
					// gives an error result.
					if (event instanceof TimerCompleted) {
						JSONObject jSONObject = timerStore.fetchInApp(timerId);
						fSideEffect.invoke(jSONObject != null ? resultFactory.success(timerId, jSONObject) : resultFactory.error(timerId, "Data not found"));
						timerStore.removeInApp(timerId);
					} else if (event instanceof TimerFailed) {
						String message = ((TimerFailed) event).error.getMessage();
						fSideEffect.invoke(resultFactory.error(timerId, message == null ? "Unknown error" : message));
						timerStore.removeInApp(timerId);
					} else if (event instanceof TimerDiscarded) {
						fSideEffect.invoke(resultFactory.discarded(timerId));
						timerStore.removeInApp(timerId);
						Logger2.v((String) scheduler.logTag, "[InAppScheduler]: Timer discarded, cleaned up: ".concat(timerId));
					} else {
						// Any other event type is treated as unreachable, and null is returned
						// instead of Unit.
						Assertions2.unreachable();
						return null;
					}
					return Unit.INSTANCE;
				}
				// Kinds 3 to 7 only cast and pass values on, and the order of the fields differs
				// by kind. Kind 4 holds its callback first, and kind 7 reads the third value
				// before the second.
				case 3:
					return GooglePlayAgeSignalsAdapter.onAgeAssessmentResponse((GooglePlayAgeSignalsAdapter) first,
							(AgeSignalsClient) second, (Function1) third, (AgeAccessResponse) t);
				case 4:
					return GooglePlayAgeSignalsAdapter.onAccessCheckResponse((Function1) first,
							(GooglePlayAgeSignalsAdapter) second, (AgeAssessmentAccessStatus) third, (AgeCheckResponse) t);
				case 5:
					ForgetUserController.notifyStatusOrFailure((ForgetUserStatus) first, (Function1) second,
							(Function1) third, (Failure) t);
					return Unit.INSTANCE;
				case 6:
					((ForgetUserController) first).clearDeletionOnSuccess((ForgetUserController) first,
							(Function0) second, (Function1) third, (Failure) t);
					return Unit.INSTANCE;
				default:
					((AgeMetricEmitter) first).logEmitResult((HttpResponse) t, (AgeGatingDatadogMetricData) third, (String) second);
					return Unit.INSTANCE;
			}
		} catch (Throwable th) {
			// rethrowUnchecked relies on erasure: the cast to T is not checked at run time. So a
			// checked exception such as IOException leaves invoke unwrapped, even though
			// Function1.invoke declares none.
			throw rethrowUnchecked(th);
		}
	}

	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
		throw (T) th;
	}
}
