/*
 * Tracks which elements a class decoder has read. The constructor binds readIfAbsent to this
 * instance, and absentNullable is where the predicate's answer lands.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Marks the elements of a class that a decoder read; its predicate, bound to it, tells whether an
 * element that was not read is a required nullable one and records the answer here.
 */
public final class ElementPresenceMarker {
    public final SerialDescriptor descriptor;
    public final OptionalElementPredicate readIfAbsent;
    public boolean absentNullable;

    public ElementPresenceMarker(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
        // The strings name the bound method and its JVM signature, which takes a descriptor and an
        // int and returns a boolean.
        this.readIfAbsent = new OptionalElementPredicate(2, this, ElementPresenceMarker.class, "readIfAbsent",
                "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0);
    }
}
