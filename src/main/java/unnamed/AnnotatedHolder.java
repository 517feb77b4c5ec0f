/*
 * The list is kept by reference as given; the class adds no behaviour.
 */
package unnamed;

import java.util.List;

/**
 * A serializer whose descriptor carries only annotations: those it keeps.
 */
public final class AnnotatedHolder {
    public final List annotationList;

    public AnnotatedHolder(List annotationList) {
        this.annotationList = annotationList;
    }
}
