/*
 * Task tied to one stream of an Http2Connection, carrying a stream id and a code. Execute performs
 * one of three actions by kind and returns -1 in every branch. Kind 0 and the default branch each
 * call a method on the connection's x member with the id and code, and pass any IOException to the
 * connection's a method together with the arguments 2 and 2. Kind 1 removes the id from z while
 * holding the connection's lock.
 */
package unnamed;

import java.io.IOException;

public final class StreamCloseTask extends AbstractTask
{
    public final int code;
    public final Http2Connection connection;
    public final int streamId;
    public final int kind;
    
    public StreamCloseTask(final String name, final Http2Connection connection, final int streamId, final int code, final int kind) {
        super(name, true);
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
        this.code = code;
    }

    @Override
    public final long execute() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                final Http2Connection connection = this.connection;
                try {
                    connection.x.i(true, this.streamId, this.code);
                }
                catch (IOException ex) {
                    connection.a(2, 2, ex);
                }
                return -1L;
            }
            case 1: {
                final Http2Connection connection2 = this.connection;
                // Synchronizing on the connection stops this removal from interleaving with any
                // other code that locks the same object.
                synchronized (connection2) {
                    connection2.z.remove(this.streamId);
                }
                return -1L;
            }
            default: {
                final Http2Connection connection3 = this.connection;
                try {
                    connection3.x.j(this.streamId, this.code);
                }

                catch (IOException ex2) {
                    connection3.a(2, 2, ex2);
                }
                return -1L;
            }
        }
    }
}
