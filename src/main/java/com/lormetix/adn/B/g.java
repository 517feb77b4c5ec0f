/*
 * Supplies an ID3 frame filter as a static method with the same shape as the nested interface a,
 * so it can be passed as g::b wherever an a is expected.
 */
package com.lormetix.adn.B;

/**
 * The network's bundled player's MP3 reader (shrunk name g): which ID3 frames it decodes.
 */
public class g {

    /**
     * The frames the reader needs: comments (COMM) and MPEG location lookup tables (MLLT); in
     * ID3 version 2 frame ids have three characters, so the fourth is not compared.
     */
    public static boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        // For example, version 3 with C,O,M,X returns false, version 2 with C,O,M and any fourth
        // value returns true, and any id not starting COM or MLL returns false.
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2))
                || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }

    /** Decides whether an ID3 frame, by its version and the characters of its id, is decoded. */
    public interface a {
        boolean a(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
