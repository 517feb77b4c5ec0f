/*
 * The enum has one constant, so every value of this type is PRESENT.
 */
package unnamed

/**
 * How a value is present: PresentDefaults uses PRESENT.
 */
enum class PresenceMode {
    PRESENT,
}
