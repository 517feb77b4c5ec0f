/*
 * A SerialDescriptor for a leaf value: it reports its name and kind, zero elements, not nullable,
 * not inline, and no annotations. Every query about an element throws an IllegalStateException
 * that names the descriptor, because with a count of 0 no index or name is valid.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * The descriptor of a primitive value: a name and a kind, with no elements.
 */
public final class PrimitiveSerialDescriptor implements SerialDescriptor {
    public final String serialName;
    public final PrimitiveKind kind;

    public PrimitiveSerialDescriptor(String serialName, PrimitiveKind kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public SerialKind getKind() {
        return kind;
    }

    @Override
    public int getElementsCount() {
        // The count is zero, so a caller looping from 0 up to getElementsCount never reaches the
        // accessors that throw.
        return 0;
    }

    @Override
    public String getElementName(int index) {
        throw noElements();
    }

    @Override
    public int getElementIndex(String name) {
        throw noElements();
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        throw noElements();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        throw noElements();
    }

    @Override
    public boolean isElementOptional(int index) {
        throw noElements();
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public List<Annotation> getAnnotations() {
        // List.of() returns an immutable empty list.
        return List.of();
    }

    /**
     * Builds the exception rather than throwing it, so each caller writes throw noElements() and
     * the compiler can see that the method ends there.
     */
    private IllegalStateException noElements() {
        return new IllegalStateException("Primitive descriptor " + serialName + " does not have elements");
    }

    @Override
    public String toString() {
        // For example, the name kotlin.Boolean prints as PrimitiveDescriptor(kotlin.Boolean).
        return "PrimitiveDescriptor(" + serialName + ')';
    }
}
