package unnamed

import org.json.JSONObject

/** Puts under key a new object that the block fills. */
fun putLazy(json: JSONObject, key: String, block: (JSONObject) -> Unit): JSONObject = json.put(key, JSONObject().also(block))
