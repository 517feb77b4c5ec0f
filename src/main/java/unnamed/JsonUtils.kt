package unnamed

import org.json.JSONObject

/** Puts under key the value that the block makes, made as it is put. */
fun putLazy(json: JSONObject, key: String, value: () -> Any?): JSONObject = json.put(key, value())
