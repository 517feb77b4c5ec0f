package unnamed;

/** Log text with an error or a value at its end. */
public final class ExceptionMessageBuilder {
    private ExceptionMessageBuilder() {
    }

    public static String appendMessage(Throwable error, StringBuilder builder) {
        return builder.append(error).toString();
    }

    public static String concat(String prefix, boolean value) {
        return prefix + value;
    }
}
