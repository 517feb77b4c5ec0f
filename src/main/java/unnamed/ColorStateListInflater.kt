/*
 * Gives Java callers a static method, through JvmStatic, that passes the resources, parser,
 * attributes and optional theme unchanged to the core library's compat inflater and returns its
 * list.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import androidx.core.content.res.ColorStateListInflaterCompat
import org.xmlpull.v1.XmlPullParser

/** Inflates a selector element into a color state list, through the core library's inflater. */
object ColorStateListInflater {
    @JvmStatic
    fun inflate(res: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?): ColorStateList =
        ColorStateListInflaterCompat.createFromXmlInner(res, parser, attrs, theme)
}
