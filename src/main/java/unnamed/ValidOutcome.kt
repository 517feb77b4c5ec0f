/*
 * An outcome with an empty issue list, so isValid is true; it prints as Valid.
 */
package unnamed

/** Validation found nothing to report. */
class ValidOutcome : ValidationOutcome(emptyList()) {
    override fun toString(): String = "Valid"
}
