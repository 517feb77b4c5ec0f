package unnamed

import androidx.core.content.res.FontResourcesParserCompat

/**
 * A font family read from a font resource, as the served core library gives it.
 */
typealias FontFamilyEntry = FontResourcesParserCompat.FamilyResourceEntry
