/*
 * When the CleverTap ID is ready, builds a JSON payload of every defined variable with its type
 * and default value, then queues it through the core's dispatcher. Map-valued variables are
 * flattened so each leaf becomes its own entry. If building fails, an empty JSON object is logged
 * and sent instead.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class VariablesSyncListener implements InitCleverTapIdListener {
    public final CleverTapInstance cleverTapInstance;

    public VariablesSyncListener(CleverTapInstance cleverTapInstance) {
        this.cleverTapInstance = cleverTapInstance;
    }

    @Override
    public final void onInitCleverTapID(String cleverTapId) {
        CleverTapCore core = cleverTapInstance.core;
        VariablesState state = core.variables;
        // values and types share the same variable names as keys, and types supplies the type for
        // non-map values.
        HashMap varsPayload = (HashMap) state.values;
        HashMap varsEditTypeMap = (HashMap) state.types;
        JSONObject varsJSON;
        try {
            JSONObject varsPayloadWithType = new JSONObject();
            varsPayloadWithType.put("type", "varsPayload");
            JSONObject fileJSON = new JSONObject();
            Iterator keys = varsPayload.keySet()
                    .iterator();

            while (keys.hasNext()) {
                String key1 = (String) keys.next();
                String type = (String) varsEditTypeMap.get(key1);
                Object value = varsPayload.get(key1);
                // CommonUtils.flattenInto expands map values into one entry per flattened key, and
                // each entry gets its own type.
                if (value instanceof Map) {
                    HashMap varsFlat = new HashMap();
                    HashMap tempVal = new HashMap();
                    tempVal.put(key1, value);
                    CommonUtils.flattenInto("", varsFlat, tempVal);

                    for (Map.Entry flatEntry : (Set<Map.Entry>) varsFlat.entrySet()) {
                        String key2 = (String) flatEntry.getKey();
                        Object value2 = flatEntry.getValue();
                        // A flattened key marked "file" in the types map keeps that type; any
                        // other leaf gets a type name derived from its value.
                        String type2 = "file".equals(varsEditTypeMap.get(key2)) ? "file" : CommonUtils.getValueTypeName(value2);
                        JSONObject entry = new JSONObject();
                        entry.put("type", type2);
                        entry.put("defaultValue", value2);
                        fileJSON.put(key2, entry);
                    }
                } else {
                    JSONObject entry = new JSONObject();
                    // When the types map has no entry, type is null and org.json's put removes the
                    // key, so the entry carries only defaultValue.
                    entry.put("type", type);
                    entry.put("defaultValue", value);
                    // Example: key "volume" with value 5 and type "number" yields "volume":
                    // {"type": "number", "defaultValue": 5} under vars.
                    fileJSON.put(key1, entry);
                }
            }

            varsPayloadWithType.put("vars", fileJSON);
            varsJSON = varsPayloadWithType;

        } catch (Throwable error) {
            EventLogger.error("CTVariableUtils", "Error creating flat vars JSON", error);
            // The payload is still logged and sent after a failure, as an empty object.
            varsJSON = new JSONObject();
        }

        EventLogger.debug("variables", "syncVariables: sending following vars to server:" + varsJSON);
        SyncDispatcher dispatcher = core.dispatcher;
        dispatcher.queue.send(dispatcher.config, varsJSON, 8, SyncCallback.INSTANCE);
    }
}
