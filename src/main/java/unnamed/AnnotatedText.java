/*
 * equals, hashCode and toString all go through text alone, so two instances with the same
 * characters are interchangeable, for example as map keys.
 */
package unnamed;

/**
 * A text to lay out and show, compared by its characters.
 */
public final class AnnotatedText {
    public final String text;

    public AnnotatedText(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AnnotatedText && text.equals(((AnnotatedText) o).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
