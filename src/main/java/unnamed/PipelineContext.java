/*
 * Carries one untyped builder reference, which callers cast to the request builder type they
 * expect before using it.
 */
package unnamed;

/**
 * The context that an HTTP client pipeline's interceptor runs in: the request builder it works on
 * (Ktor's PipelineContext, whose context is the request's HttpRequestBuilder).
 */
public final class PipelineContext {
    public final Object builder;

    public PipelineContext(Object builder) {
        this.builder = builder;
    }
}
