/*
 * Spring state that gives position and velocity at a time in closed form, with both returned
 * packed into one long.
 */
package unnamed;

public final class SpringState {
    public double damping;
    public float finalPosition;
    public boolean initialized;

    /**
     * Computes spring position
     * @param initialPosition initial position
     * @param initialVelocity initial velocity
     * @param duration duration in ms
     * @return current position and velocity
     */
    public final long computePosition(float initialPosition, float initialVelocity, long duration) {
        // Float.MAX_VALUE marks an unset final position and is checked on the first call only;
        // after that initialized stays true.
        if (!initialized) {
            if (finalPosition == Float.MAX_VALUE) {
                Assertions2.fail("Error: Final position of the spring must be set before the animation starts");
                return 0L;
            } else {
                initialized = true;
            }
        }

        double delta = initialPosition - finalPosition;
        // Duration arrives in milliseconds and is converted to seconds.
        double t = (double) duration / 1000.0;
        double springConstant = damping * delta + initialVelocity;

        double dCurrentPosition = delta + (springConstant * t);
        double expCurrentPosition = Math.exp((-damping) * t);
        // Closed form of a critically damped spring; with damping 0, position is the initial
        // position plus velocity times t and velocity stays the initial velocity.
        double currentPosition = (dCurrentPosition * expCurrentPosition) + (finalPosition);

        double expCurrentVelocity = Math.exp((-damping) * t);
        double currentVelocity = expCurrentVelocity * springConstant + (expCurrentVelocity * dCurrentPosition) * (-damping);

        // Position float bits fill the high 32 bits and velocity bits the low 32; the mask keeps a
        // negative velocity from overwriting the high half.
        return ((long) Float.floatToRawIntBits((float) currentPosition)) << 32
                | ((long) Float.floatToRawIntBits((float) currentVelocity)) & 0xFF_FF_FF_FFL;
    }
}
