/*
 * Holds two interceptor lists, one for requests and one for responses, that other code fills;
 * nothing here runs them.
 */
package unnamed

/**
 * The HTTP client's request and response pipelines, as its default transformers install on them.
 */
class ClientCore {
    @JvmField
    val requestPipeline = Pipeline()

    @JvmField
    val responsePipeline = Pipeline()

    /** Interceptors by phase, in the order installed. */
    class Pipeline {
        // Entries are appended in call order with no check for duplicates, so installing the same
        // pair twice keeps both.
        @JvmField
        val interceptors: MutableList<Pair<Any, Any>> = ArrayList()

        fun intercept(phase: Any, interceptor: Any) {
            interceptors.add(phase to interceptor)
        }
    }
}

/** The pipeline phases that the default transformers install on. */
object PipelinePhases {
    /** The request phase that renders the body. */
    @JvmField
    val render: Any = "render"

    /** The response phase that parses the body. */
    @JvmField
    val parse: Any = "parse"
}

/** The default transformers' log. */
object DefaultTransformers {
    /**
     * The logger is looked up once, when the object is first used.
     */
    @JvmField
    val logger: NamedLogger = LoggerRegistry.getLogger("DefaultTransformers")
}
