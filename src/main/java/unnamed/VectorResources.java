/*
 * Holds one named int constant; the field is not final, so it can be reassigned.
 */
package unnamed;

public abstract class VectorResources {
    public static int abc_vector_test = 2131230849;
}
