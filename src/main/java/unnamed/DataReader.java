/*
 * Single-method source that fills a byte array region given by offset and length and returns an
 * int.
 */
package unnamed;

public interface DataReader {
    int read(byte[] buffer, int offset, int length);
}
