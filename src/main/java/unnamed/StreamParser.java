/*
 * A single-method contract that turns a ParseRequest into a ParseResult and may fail with
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamParser {
    ParseResult parse(ParseRequest request) throws IOException;
}
