package unnamed

import org.json.JSONObject

/** A template's settings as JSON; its "buttons" array holds one object per button. */
class ButtonsConfig(@JvmField val json: JSONObject)
