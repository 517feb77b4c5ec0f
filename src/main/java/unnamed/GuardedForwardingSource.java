/*
 * Forwarding source whose behavior is fixed by the constructor that ran. Built with a
 * ResourceHandle (mode 1), close first closes the handle's resource and then the delegate. Built
 * with only a delegate (mode 0), read stores any exception it throws in owner before rethrowing
 * it, so the failure can be inspected afterwards.
 */
package unnamed;

import java.io.IOException;

public final class GuardedForwardingSource extends ForwardingSource {
    public final int mode;
    public Object owner;

    public GuardedForwardingSource(Source source, ResourceHandle handle) {
        super(source);
        this.mode = 1;
        this.owner = handle;
    }

    @Override
    public void close() throws IOException {
        switch (this.mode) {
            case 1:
                ResourceHandle owner = (ResourceHandle) this.owner;
                // If closing the resource throws, super.close is skipped.
                owner.resource.close();
                super.close();
                break;
            default:
                super.close();
        }
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) {
        long bytesRead;
        switch (this.mode) {
            case 0:
                try {
                    bytesRead = super.read(sink, byteCount);
                } catch (Exception e) {
                    Object tmpVal = e;
                    this.owner = tmpVal;
                    throw e;
                }
                break;
            default:
                bytesRead = super.read(sink, byteCount);
        }

        return bytesRead;
    }

    public GuardedForwardingSource(Source delegate) {
        super(delegate);
        this.mode = 0;
    }
}
