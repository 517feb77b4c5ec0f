/*
 * Gives tree decoders their shared state: the Json configuration, a nullable discriminator name
 * and a tag list. Looking up an element by tag, choosing the starting element and iterating
 * indexes are left to each subclass.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;

/**
 * The base of the decoders that read a tree of JSON elements: the Json that configures them, the
 * discriminator of polymorphic values (or null), and the tags of the elements being read,
 * innermost last. A decoder finds an element by its tag, and starts from its root element.
 */
public abstract class JsonTreeDecoderBase {
    public final Json json;
    public final String polymorphicDiscriminator;
    /**
     * Each decoder makes its own list at construction, so no two decoders share tags.
     */
    public final ArrayList<String> tags = new ArrayList<>();

    public JsonTreeDecoderBase(Json json, String polymorphicDiscriminator) {
        this.json = json;
        this.polymorphicDiscriminator = polymorphicDiscriminator;
    }

    /** The element that the tag names. */
    public abstract kotlinx.serialization.json.b elementForTag(String tag);

    /** The element that decoding starts from. */
    public abstract kotlinx.serialization.json.b rootElement();

    /** The index of the next element of the descriptor to decode. */
    public abstract int decodeElementIndex(SerialDescriptor descriptor);
}
