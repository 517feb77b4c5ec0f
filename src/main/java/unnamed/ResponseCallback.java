/*
 * A single-method function from Object to Object. Each implementation defines what the conversion
 * is.
 */
package unnamed;

/**
 * Turns a value into the form that it is handed on in.
 */
public interface ResponseCallback {
    Object apply(Object value);
}
