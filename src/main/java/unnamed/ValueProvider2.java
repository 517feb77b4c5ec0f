/*
 * Declares access to a Descriptor and an associated Object value.
 */
package unnamed;

public interface ValueProvider2 {

  Descriptor getDescriptor();

  Object getValue();
}
