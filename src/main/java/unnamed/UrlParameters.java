/*
 * Decodes every name and each of its values. Names that decode to the same text are merged into
 * one list, in the order they are first seen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * URL parameters read out of their encoded form.
 */
public final class UrlParameters {
    private UrlParameters() {
    }

    /**
     * The builder's encoded names and values, decoded (a '+' in a value is a space), as parameters.
     */
    public static MultiValueMap build(ValuesBuilder encoded) {
        Map<String, List<String>> decoded = new LinkedHashMap<>();
        for (Object name : encoded.names()) {
            String key = (String) name;
            List values = encoded.getAll(key);
            List<String> decodedValues = new ArrayList<>();
            for (Object value : values) {
                // 11 sets bits 1, 2 and 8, so the whole string is read and '+' is treated as a
                // space.
                decodedValues.add(UrlEncoding.decode(0, 0, 11, (String) value));
            }
            // 15 also sets bit 4, so '+' stays '+' in names. Two names that decode the same, such
            // as a%62 and ab, share one entry.
            decoded.computeIfAbsent(UrlEncoding.decode(0, 0, 15, key), k -> new ArrayList<>()).addAll(decodedValues);
        }
        // The result is an anonymous subclass, so its class is not exactly MultiValueMap.
        return new MultiValueMap(decoded) {
        };
    }
}
