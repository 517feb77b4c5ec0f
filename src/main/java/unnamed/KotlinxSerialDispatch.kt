/*
 * Packs many small behaviors into one function object: the caseId given at construction picks the
 * branch that invoke runs on every call, and it never changes afterwards. Most branches take a
 * PluginBuilder, read its pluginConfig as that branch's config type and register handler objects
 * on hooks. Case 1 instead wires interceptors into a client's request and response pipelines. The
 * other branches are stand-alone converters: text formatting, a comma-split count test, serializer
 * lookup for a KClass, rendering of a KTypeProjection and a name-based UUID. Each branch casts
 * input to the type it expects, so a mismatched input fails with ClassCastException.
 */
package unnamed

import java.util.UUID

import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

class KotlinxSerialDispatch(@JvmField val caseId: Int) : (Any?) -> Any? {

    /**
     * Fixes caseId at 18, so invoke renders KTypeProjection values.
     */
    constructor(typeReference: TypeReferenceImpl) : this(18)

    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                val builder = input as PluginBuilder<*>
                val config = builder.pluginConfig as CallValidatorConfig
                // Both lists are reversed before being captured, so the handlers receive the
                // configured entries in the opposite of their configuration order.
                val responseValidators = config.responseValidators.reversed()
                val exceptionHandlers = config.exceptionHandlers.reversed()
                val expectSuccess = config.expectSuccess
                builder.on(SetupRequestHook, ExpectSuccessHandler(expectSuccess, null))
                builder.on(SendHook, SendHandler(responseValidators, null, 2))
                // The same reversed exception handlers serve both request errors and response
                // errors. The trailing 0 or 1 is the only thing that tells these two
                // CallErrorHandler instances apart.
                builder.on(RequestErrorHook, CallErrorHandler(exceptionHandlers, null, 0))
                builder.on(ResponseErrorHook, CallErrorHandler(exceptionHandlers, null, 1))
                return Unit
            }
            1 -> {
                val client = input as ClientCore
                val logger = DefaultTransformers.logger
                // Request interception goes on the render phase. The two response interceptors
                // share the parse phase and are added in this order, with the client-aware one
                // first.
                client.requestPipeline.intercept(PipelinePhases.render, RequestInterceptor(3, null, 0))
                val responsePipeline = client.responsePipeline
                val parsePhase = PipelinePhases.parse
                responsePipeline.intercept(parsePhase, ResponseInterceptor(client, null))
                responsePipeline.intercept(parsePhase, ResponseFallbackInterceptor(3, null))
                return Unit
            }
            2 -> return Unit
            3 -> return Unit
            4 -> {
                val builder = input as PluginBuilder<*>
                val config = builder.pluginConfig as CharsetConfig
                // Charsets with an explicit quality are taken as (charset, quality) pairs. The
                // remaining charsets carry no weight and are written first in the header.
                val withQuality = config.charsetQuality.toList().sortedWith(IndexedComparator(13))
                val fallback = config.responseCharsetFallback
                val withoutQuality = config.charsets
                    .filter { !config.charsetQuality.containsKey(it) }
                    .sortedWith(IndexedComparator(12))
                // Builds the Accept-Charset value as a comma-separated list, adding a comma only
                // once something has already been written.
                val header = StringBuilder()
                for (charset in withoutQuality) {
                    if (header.length > 0) {
                        header.append(",")
                    }
                    header.append(CharsetNames.nameOf(charset))
                }
                for ((charset, quality) in withQuality) {
                    if (header.length > 0) {
                        header.append(",")
                    }
                    // A quality outside 0.0..1.0 fails this check with IllegalStateException,
                    // which aborts plugin setup.
                    check(quality.toDouble() in 0.0..1.0)
                    // Rounds to two decimals: 0.876f becomes 87.6, rounds to 88, and is written as
                    // q=0.88.
                    val truncatedQuality = (100.0f * quality).roundToInt() / 100.0
                    header.append(CharsetNames.nameOf(charset) + ";q=" + truncatedQuality)
                }
                // When no charsets are configured at all, the header is just the fallback
                // charset's name.
                if (header.length == 0) {
                    header.append(CharsetNames.nameOf(fallback))
                }
                val acceptCharset = header.toString()
                // The request charset is the first unweighted charset, else the first weighted
                // one, else UTF-8.
                val requestCharset = withoutQuality.firstOrNull()
                    ?: withQuality.firstOrNull()?.first
                    ?: Charsets.UTF_8
                builder.on(RenderRequestHook, CharsetRequestHandler(acceptCharset, requestCharset, null))
                builder.on(TransformResponseBodyHook, CharsetResponseHandler(fallback, null))
                return Unit
            }
            5 -> {
                val builder = input as PluginBuilder<*>
                builder.on(SendHook, SendHandler(builder, null, 4))
                return Unit
            }
            6 -> {
                val builder = input as PluginBuilder<*>
                builder.on(OnRequestHook, RequestHookHandler(builder, null))
                return Unit
            }
            7 -> {
                val builder = input as PluginBuilder<*>
                val config = builder.pluginConfig as RetryConfig
                val shouldRetry = config.shouldRetry
                val shouldRetryOnException = config.shouldRetryOnException
                val delayMillis = config.delayMillis
                val modifyRequest = config.modifyRequest
                val maxRetries = config.maxRetries
                val delay = config.delay
                builder.on(
                    SendHook,
                    RetryHandler(shouldRetry, shouldRetryOnException, maxRetries, delayMillis, delay, builder, modifyRequest, null)
                )
                return Unit
            }
            8 -> {
                val builder = input as PluginBuilder<*>
                val config = builder.pluginConfig as TimeoutConfig
                val requestTimeout = config.requestTimeout
                val connectTimeout = config.connectTimeout
                val socketTimeout = config.socketTimeout
                builder.on(SendHook, TimeoutHandler(requestTimeout, connectTimeout, socketTimeout, null))
                return Unit
            }
            // Trailing empty parts are dropped, as java.lang.String.split does.
            9 -> return (input as String).split(",").dropLastWhile { it.isEmpty() }.size == 2
            10 -> {
                val builder = input as DescriptorBuilder
                // Registers five named elements in this fixed order. Each is wrapped in a
                // DeferredDescriptor built from a DescriptorSupplier with its own case number.
                DescriptorBuilder.element(builder, "JsonPrimitive", DeferredDescriptor(DescriptorSupplier(14)))
                DescriptorBuilder.element(builder, "JsonNull", DeferredDescriptor(DescriptorSupplier(15)))
                DescriptorBuilder.element(builder, "JsonLiteral", DeferredDescriptor(DescriptorSupplier(16)))
                DescriptorBuilder.element(builder, "JsonObject", DeferredDescriptor(DescriptorSupplier(17)))
                DescriptorBuilder.element(builder, "JsonArray", DeferredDescriptor(DescriptorSupplier(18)))
                return Unit
            }
            11 -> {
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value
                val builder = StringBuilder()
                // Renders one map entry as the quoted key, a colon, then the value's toString. For
                // example, key a with value 1 gives the quoted a followed by :1.
                StringQuoting.printQuoted(key, builder)
                return builder.append(':').append(value).toString()
            }
            12 -> return input
            13 -> return (input as Sequence<*>).iterator()
            14 -> return input == null
            15 -> {
                val kClass = input as KClass<*>
                val serializer = SerializerLookup.compiledSerializer(kClass)
                // A compiled serializer wins. Without one, only interfaces get an
                // InterfaceSerializer, and any other class yields null.
                return if (serializer == null) {
                    if (kClass.java.isInterface) InterfaceSerializer(kClass) else null
                } else {
                    serializer
                }
            }
            16 -> {
                val kClass = input as KClass<*>
                val serializer = SerializerLookup.compiledSerializer(kClass)
                    ?: if (kClass.java.isInterface) InterfaceSerializer(kClass) else null
                // Performs the same lookup as case 15, but a found serializer is wrapped by
                // Serializers.nullable before it is returned.
                return if (serializer != null) Serializers.nullable(serializer) else null
            }
            17 -> return Unit
            18 -> {
                val projection = input as KTypeProjection
                // A null variance marks a star projection, which is rendered as *.
                val variance = projection.variance ?: return "*"
                val typeReference = projection.type as? TypeReferenceImpl
                // TypeReferenceImpl types are rendered with asString(true), and any other type
                // falls back to toString. An OUT projection of type T therefore renders as out T.
                val typeName = typeReference?.asString(true) ?: projection.type.toString()
                return when (variance) {
                    KVariance.INVARIANT -> typeName
                    KVariance.IN -> "in $typeName"
                    KVariance.OUT -> "out $typeName"
                }
            }
            19 -> {
                val pair = input as Pair<*, *>
                val first = pair.first as String
                // A null second yields the first string alone. Otherwise both are joined with '='
                // through StringConcat.join.
                return if (pair.second != null) StringConcat.join('=', first, pair.second.toString()) else first
            }
            20 -> {
                val text = input as String
                var uuid: UUID? = null
                try {
                    // Derives a name-based UUID from the UTF-8 bytes, so equal texts always give
                    // equal results.
                    uuid = UUID.nameUUIDFromBytes(text.toByteArray(Charsets.UTF_8))
                } catch (e: InternalError) {
                    text.hashCode().toString()
                }
                // If UUID creation threw InternalError, uuid stays null and the text's decimal
                // hashCode string is returned instead.
                return uuid?.toString() ?: text.hashCode().toString()
            }
            else -> {
                // Any caseId other than 0 through 20 lands here and expects a builder whose config
                // is an AgentConfig.
                val builder = input as PluginBuilder<*>
                val agent = (builder.pluginConfig as AgentConfig).agent
                builder.on(SendingRequestHook, AgentHeaderHandler(agent, null))
                return Unit
            }
        }
    }
}
