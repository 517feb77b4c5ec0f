/*
 * Body wrapper whose subclasses expose their content as a byte array.
 */
package unnamed;

public abstract class ByteSource extends BodyWrapper {

    public abstract byte[] getBytes();
}
