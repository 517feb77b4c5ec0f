/*
 * Holds one static key, created once when the class loads, with its name and a null second
 * argument. The private constructor keeps the class from being instantiated.
 */
package unnamed;

/**
 * The request attribute whose value, when present, makes the engine leave the response to
 * another step (DispatchingFunction's response step reports and gives none): Ktor's response
 * adapter attribute key, under its name there.
 */
public final class RequestAttributeKeys {
    public static final HttpAttributes KEY = new HttpAttributes("ResponseAdapterAttributeKey", null);

    private RequestAttributeKeys() {
    }
}
