/*
 * Packs many single-argument lambdas into one Function1. invoke switches on caseIndex, casts
 * target to the object captured for that case and o to that case's argument type, then returns a
 * computed value, Unit or null. The cases cover self-aware collection and map rendering, URL
 * percent-encoding, JSON tree building, job completion and cancellation, store lookups, plugin
 * installation, in-app event handling, serial descriptor building and snapshot read recording. Any
 * throwable, checked or not, leaves invoke unwrapped through rethrow.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.JobSupport;
import kotlinx.serialization.descriptors.SerialDescriptor;

import org.json.JSONObject;

// Function object whose behaviour is selected by caseIndex; target holds the captured value.
public final class SwitchCallback implements Function1 {
    /**
     * Selects the case. Any value outside 0 to 27, including negatives, runs the default
     * triple-descriptor case.
     */
    public final int caseIndex;
	public final Object target;

    /**
     * Fixes caseIndex at 10, so invoke treats target as the String id. Only the id is kept from
     * the arguments.
     */
    public SwitchCallback(ConfigKeys w, String targetId){
		caseIndex = 10;
		target = targetId;
	}

    /**
     * The unchecked generic cast lets any Throwable escape without being wrapped. The
     * RuntimeException return type exists only so callers can write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }

	@Override
	public final Object invoke(Object o) {
		try{ switch (caseIndex) {
			case 0:
				// The identity check keeps a collection that contains itself from recursing: that
				// element prints as "(this Collection)".
				return o == (kotlin.collections.a) this.target ? "(this Collection)" : String.valueOf(o);
			case 1: {
				final JsonTreeEncoder encoder = (JsonTreeEncoder) target;
				// The element is stored under the encoder's last tag, so tags must not be empty,
				// because CollectionsKt.last throws NoSuchElementException on an empty list.
				encoder.putElement((String) CollectionsKt.last(encoder.tags), (kotlinx.serialization.json.b) o);
				return Unit.INSTANCE;
			}
			case 2: {
				final kotlin.collections.b map = (kotlin.collections.b) this.target;
				final Map.Entry entry = (Map.Entry) o;
				MapCompanion companion = kotlin.collections.b.d;
				StringBuilder builder = new StringBuilder();
				Object key = entry.getKey();
				// Key and value are each checked for identity with the map, so an entry mapping
				// the map to 1 renders as "(this Map)=1".
				builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
				Object value = entry.getValue();
				return builder.append(value != map ? String.valueOf(value) : "(this Map)").toString();
			}
			case 3: {
				final StringBuilder builder = (StringBuilder) target;
				final Byte boxed = (Byte) o;
				final byte byteValue = boxed;
				// A space (byte 32) becomes %20 rather than '+'. Bytes in either allowed set are
				// appended as their char, and every other byte goes through percentEncode, so 'a'
				// stays 'a' and ' ' gives %20.
				if (byteValue == 32) {
					builder.append("%20");
				}
				else if (UrlEncoding.ALLOWED_BYTES.contains(boxed) || UrlEncoding.EXTRA_ALLOWED_BYTES.contains(boxed)) {
					builder.append((char) byteValue);
				}
				else {
					builder.append(UrlEncoding.percentEncode(byteValue));
				}
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			case 4:
				((com.moloco.sdk.internal.http.a) target).invoke((HttpClientConfig) o);
				return Unit.INSTANCE;
			case 5: {
				final Throwable t = (Throwable) o;
				((JobImpl) target).complete();
				return Unit.INSTANCE;
			}
			case 6: {
				final IOException io = (IOException) o;
				((DiskCache) target).hasErrors = true;
				return Unit.INSTANCE;
			}
			case 7: {
				final EntryReader reader = (EntryReader) target;
				final Pair entryIn = (Pair) o;
				final kotlin.jvm.functions.Function0 storeProvider = reader.storeProvider;
				final String first = (String) entryIn.getFirst();
				Object result = null;
				// A store is fetched from storeProvider on every call. Ordinal 0 uses getEntry, 1
				// findEntry and 2 lookupEntry; any other ordinal calls noWhenBranchMatched, and if
				// that returns, the result stays null.
				int ordinal = ((ValueType) entryIn.getSecond()).ordinal();
				if (ordinal != 0) {
					if (ordinal != 1) {
						if (ordinal == 2) {
							result = ((ProtoStore) storeProvider.invoke()).lookupEntry(first);
						} else {
							Errors.noWhenBranchMatched();
						}
					} else {
						result = ((ProtoStore) storeProvider.invoke()).findEntry(first);
					}
				} else {
					result = ((ProtoStore) storeProvider.invoke()).getEntry(first);
				}
				return result;
			}
			case 8: {
				final StorePair stores = (StorePair) target;
				final String key = (String) o;
				// The key is removed from both caches, so neither store keeps a stale copy.
				stores.firstStore.cache.remove(key);
				stores.secondStore.cache.remove(key);
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			case 9: {
				final SessionDataFactory factory = (SessionDataFactory) target;
				final CorruptionError exception = (CorruptionError) o;
				// Logs the corruption, then returns a fresh SessionData built from a newly
				// generated session, with its other two fields null.
				Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception);
				return new SessionData(factory.sessionGenerator.generate(null), null, null);
			}
			case 10: {
				final ConfigSnapshot configSnapshot = (ConfigSnapshot) o;
				// The key is set on the snapshot before ConfigKeys.apply runs with the same id.
				// Unlike most cases, this one returns null rather than Unit.
				configSnapshot.set(ConfigKeys.KEY, (String) target);
				ConfigKeys.apply(configSnapshot, (String) target);
				return null;
			}
			case 11: {
				final ClientPlugin plugin = (ClientPlugin) target;
				final Client client = (Client) o;
				// The installed-plugins map is created on first use through LazyValueFactory. The
				// plugin's configuration must already be registered under its key, or
				// requireNonNull throws. The prepared state is recorded only after install
				// returns, so a failed install leaves no entry.
				final Attributes installed = (Attributes) client.attributes.computeIfAbsent(PluginKeys.INSTALLED_PLUGINS, new LazyValueFactory(7));
				final Object config = client.config.pluginConfigurations.get(plugin.getKey());
				Objects.requireNonNull(config);
				final Object s = plugin.prepare((Function1) config);
				plugin.install(s, client);
				installed.put(plugin.getKey(), s);
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			case 12: {
				ResourceHandle handle = (ResourceHandle) target;
				final Throwable t2 = (Throwable) o;
				// The handle is closed whatever the cause, including a normal completion with a
				// null cause.
				handle.close();
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			case 13: {
				final CompletableJob job = (CompletableJob) target;
				final Throwable t3 = (Throwable) o;
				RequestLogger logger = EngineLogging.LOGGER;
				// A non-null cause cancels the job with that cause. A null cause means the engine
				// job completed, so the request job is completed instead.
				if (t3 != null) {
					logger.log("Cancelling request because engine Job failed with error: " + t3);
					JobKt.cancel(job, "Engine failed", t3);
				}
				else {
					logger.log("Cancelling request because engine Job completed");
					((JobImpl) job).complete();
				}
				return Unit.INSTANCE;
			}
			case 14: {
				final Throwable t = (Throwable) o;
				((DisposableHandle) target).dispose();
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			case 15: {
				final RequestContext context = (RequestContext) target;
				final Throwable t4 = (Throwable) o;
				final Job executionJob = context.executionJob;
				Objects.requireNonNull(executionJob);
				final CompletableJob completable = (CompletableJob) executionJob;
				// Mirrors the outcome: a null cause completes normally and any other cause
				// completes exceptionally with the same throwable. executionJob must be set and
				// must be a CompletableJob.
				if (t4 == null) {
					completable.complete();
				} else {
					completable.completeExceptionally(t4);
				}
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			case 16: {
				final Job job2 = (Job) target;
				final Throwable t5 = (Throwable) o;
				((JobSupport) job2).cancel((CancellationException) null);
				Unit unit = Unit.INSTANCE;
				return unit;
			}
			case 17: {
				final InAppController controller = (InAppController) target;
				final InActionResult result = (InActionResult) o;
				final String s2 = controller.logTag;
				// An expired result logs and queues a wzrk_fetch event, so targetId 42 gives
				// {"evtName":"wzrk_fetch","evtData":{"t":6,"tgtId":42}}. Error and discarded
				// results are only logged.
				if (result instanceof InActionExpired) {
					final long a = ((InActionExpired) result).targetId;
					EventLogger.verbose(s2, "[InAppController]: In-action duration expired for targetId: " + a + ", calling fetch API");
					EventLogger.verbose(s2, "Fetching in-action in-app content for targetId: " + a);
					final JSONObject jsonObject = new JSONObject();
					jsonObject.put("evtName", "wzrk_fetch");
					final JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("t", 6);
					jsonObject1.put("tgtId", a);
					final Unit unit = Unit.INSTANCE;
					jsonObject.put("evtData", jsonObject1);
					final CoreState g = controller.coreState;
					g.eventQueue.queueEvent(g.context, jsonObject, 7, EventSource.DEFAULT);
				}
				else if (result instanceof InActionError) {
					final InActionError error = (InActionError) result;
					EventLogger.verbose(s2, "[InAppController]Error scheduling in-action in-app: " + error.error + " for targetId: " + error.targetId);
				}
				else if (result instanceof InActionDiscarded) {
					EventLogger.verbose(s2, "[InAppController]In-action: in-app discarded " + ((InActionDiscarded) result).targetId + ": Timer expired while app was backgrounded");
				}
				else {
					// Any other result type goes to noWhenBranchMatched and returns null instead
					// of Unit.
					Errors.noWhenBranchMatched();
					return null;
				}
				return Unit.INSTANCE;
			}
			case 18:
				return ((IntMapper) target).map((Integer) o);
			case 19: {
				final AnnotatedHolder holder = (AnnotatedHolder) target;
				final DescriptorBuilder builder = (DescriptorBuilder) o;
				final List annotations = (List) holder.annotationList;
				// The holder's annotation list must be non-null before it is assigned to the
				// builder.
				Objects.requireNonNull(annotations);
				builder.annotations = annotations;
				return Unit.INSTANCE;
			}
			case 20: {
				FailureCallback callback = (FailureCallbackImpl) target;
				final Exception e = (Exception) o;
				// The exception is dropped; only onFailure is called.
				callback.onFailure();
				return Unit.INSTANCE;
			}
			case 21: {
				final SerialDescriptor serialDescr = (SerialDescriptor) target;
				final int index = (Integer) o;
				// Renders one element as "name: serialName", so index 0 named id with an Int
				// descriptor gives "id: kotlin.Int".
				return serialDescr.getElementName(index) + ": " + serialDescr.getElementDescriptor(index).getSerialName();
			}
			case 22: {
				final BaseClassSerializer serializer = (BaseClassSerializer) target;
				final DescriptorBuilder builder = (DescriptorBuilder) o;
				Serializers.serializerFor(StringType.INSTANCE);
				// Adds a string "type" element, then a "value" element whose serial name wraps the
				// base class's simple name, so base class Shape gives
				// "kotlinx.serialization.Polymorphic<Shape>". The order fixes their indices at 0
				// and 1.
				DescriptorBuilder.element(builder, "type", StringCodec.descriptor);
				DescriptorBuilder.element(builder, "value", Descriptors.buildDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.getSimpleName() + ">", SerialKinds.valueKind, new SerialDescriptor[0]));
				final List annotations = serializer.annotations;
				Objects.requireNonNull(annotations);
				builder.annotations = annotations;
				return Unit.INSTANCE;
			}
			case 23 :
				((ValueReceiver) target).receive(o);
				return Unit.INSTANCE;
			case 24: {
				final RecomposeScheduler scheduler = (RecomposeScheduler) target;
				final Throwable t6 = (Throwable) o;
				CancellationException cancellationException = ExceptionsKt.CancellationException("Recomposer effect job completed", t6);
				// Under stateLock, if a runner job exists: the state becomes ShuttingDown, the job
				// is cancelled with a cause wrapping t6, pending work is cleared, and a completion
				// callback handles what follows. With no runner, the cause is stored and the state
				// goes straight to ShutDown.
				synchronized (scheduler.stateLock) {
					final Job job3 = scheduler.runnerJob;
					if (job3 != null) {
						scheduler.state.setValue(SchedulerState.ShuttingDown);
						job3.cancel(cancellationException);
						scheduler.pendingWork = null;
						job3.invokeOnCompletion(new CompletionCallback(5, scheduler, t6));
					}
					else {
						scheduler.closeCause = cancellationException;
						scheduler.state.setValue(SchedulerState.ShutDown);
						final Unit unit = Unit.INSTANCE;
					}
				}
				return Unit.INSTANCE;
			}
			case 25: {
				final ValueConsumer consumer = (ValueConsumer) target;
				// StateNode values are marked with state 4 before being passed on; any other value
				// is forwarded unchanged.
				if (o instanceof StateNode) ((StateNode) o).markState(4);
				consumer.accept(o);
				return Unit.INSTANCE;
			}
			case 26: {
				final ScopeObserver observer = (ScopeObserver) target;
				// Records a read of o into the current scope while holding observer.lock, and
				// currentMap and its currentScope must both be set. The per-scope read map is
				// created on the first read and registered in scopeToValues.
				synchronized (observer.lock) {
					final ObservedScopeMap scopeMap = observer.currentMap;
					Objects.requireNonNull(scopeMap);
					final Object scope = scopeMap.currentScope;
					Objects.requireNonNull(scope);
					final int token = scopeMap.currentToken;
					ObjectIntMap src = scopeMap.currentScopeReads;
					if (src == null) {
						src = new ObjectIntMap();
						scopeMap.currentScopeReads = src;
						scopeMap.scopeToValues.set(scope, src);
						final Unit unit = Unit.INSTANCE;
					}
					scopeMap.recordRead(o, token, scope, src);
				}
				return Unit.INSTANCE;
			}
			case 27: {
				final kotlinx.serialization.json.b jsonElement = (kotlinx.serialization.json.b) o;
				((JsonElementHolder) target).element = jsonElement;
				return Unit.INSTANCE;
			}
			default: {
				final DescriptorBuilder builder = (DescriptorBuilder) o;
				SerialDescriptor serialDescriptor = ((TripleCodec) target).firstSerializer.getDescriptor();

				// Elements are added in first, second, third order, so their descriptor indices
				// are 0, 1 and 2.
				DescriptorBuilder.element(builder, "first", serialDescriptor);
				SerialDescriptor serialDescriptor2 = ((TripleCodec) target).secondSerializer.getDescriptor();

				DescriptorBuilder.element(builder, "second", serialDescriptor2);
				SerialDescriptor serialDescriptor3 = ((TripleCodec) target).thirdSerializer.getDescriptor();

				DescriptorBuilder.element(builder, "third", serialDescriptor3);
				return Unit.INSTANCE;
			}
		}
		}
		catch(Throwable t) {
			// rethrow always throws. The throw keyword only lets Java's flow analysis see that
			// this path ends.
			throw rethrow(t);
		}
	}

	/**
	 * target's runtime type must match what the chosen case casts it to, or invoke throws
	 * ClassCastException.
	 */
	public SwitchCallback(Object target, int caseIndex) {
		this.caseIndex = caseIndex;
		this.target = target;
	}
}
