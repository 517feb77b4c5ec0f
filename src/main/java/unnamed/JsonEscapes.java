/*
 * Reads the serialization library's two escape tables once, at class initialization, and keeps
 * them in static fields that callers index by char code; the class has no instances.
 */
package unnamed;

import kotlinx.serialization.json.internal.StringOpsKt;

/**
 * The JSON string escapes of the served serialization library: per char below the table's length, 0
 * for a char written as it is, 1 for a char written as its escape string, else the char written
 * after a backslash.
 */
public final class JsonEscapes {
    public static final byte[] escapeMarkers = StringOpsKt.getESCAPE_MARKERS();
    public static final String[] escapeStrings = StringOpsKt.getESCAPE_STRINGS();

    private JsonEscapes() {
    }
}
