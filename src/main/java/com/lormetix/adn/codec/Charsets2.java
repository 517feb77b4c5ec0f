/*
 * Re-exports the standard UTF-8 charset as this package's constant.
 */
package com.lormetix.adn.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets2 {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
