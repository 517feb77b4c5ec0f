/*
 * Gathers a class descriptor's parts before they are built. Element names and descriptors sit in
 * two parallel lists that stay the same length, because element adds to both at once. Index i of
 * one list therefore matches index i of the other.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Collects a class descriptor's parts: its elements' names and descriptors in the order they are
 * added, and its annotations.
 */
public final class DescriptorBuilder {
    public final String serialName;
    public final List<String> elementNames = new ArrayList<>();
    public final List<SerialDescriptor> elementDescriptors = new ArrayList<>();
    public List annotations = Collections.emptyList();

    public DescriptorBuilder(String serialName) {
        this.serialName = serialName;
    }

    /** Adds an element with its name and descriptor after those added before. */
    public static void element(DescriptorBuilder builder, String name, SerialDescriptor descriptor) {
        builder.elementNames.add(name);
        builder.elementDescriptors.add(descriptor);
    }
}
