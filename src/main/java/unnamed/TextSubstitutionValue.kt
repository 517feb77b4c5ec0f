/*
 * Pairs an original text with a substitution, tracks whether the substitution is showing and keeps
 * an optional cached layout, comparing all four fields for equality.
 */
package unnamed

class TextSubstitutionValue(val original: AnnotatedText, var substitution: AnnotatedText) {
    var isShowingSubstitution: Boolean = false
    var layoutCache: TextLayoutCache? = null

    /**
     * Equality and hash both include the mutable substitution, flag and cache, so assigning any of
     * them changes how an instance compares and hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSubstitutionValue) return false
        if (original != other.original) return false
        if (substitution != other.substitution) return false
        if (isShowingSubstitution != other.isShowingSubstitution) return false
        if (layoutCache != other.layoutCache) return false
        return true
    }

    override fun hashCode(): Int {
        var result = original.hashCode()
        result = 31 * result + substitution.hashCode()
        result = 31 * result + isShowingSubstitution.hashCode()
        // A null cache contributes 0 to the hash.
        result = 31 * result + (layoutCache?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextSubstitutionValue(original=$original, substitution=$substitution, " +
            "isShowingSubstitution=$isShowingSubstitution, layoutCache=$layoutCache)"
    }
}
