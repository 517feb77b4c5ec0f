/*
 * Wraps a Random so that one shared instance, defaultRandom, serves the whole process;
 * java.util.Random is thread-safe, though shared use contends.
 */
package unnamed;

import java.util.Random;

/**
 * The process-wide source of random numbers.
 */
public final class RandomHolder {
    public static final RandomHolder defaultRandom = new RandomHolder(new Random());

    private final Random random;

    public RandomHolder(Random random) {
        this.random = random;
    }

    public Random getRandom() {
        return random;
    }
}
