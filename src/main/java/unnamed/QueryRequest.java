package unnamed;

/** A query's request, handed whole to the reflective call's params factory. */
public interface QueryRequest {
}
