/*
 * Wraps a DataSink so that an IOException from write, flush or close is caught, recorded in
 * hasErrored and passed to onError instead of propagating. After a failure, writes discard the
 * caller's bytes by skipping them from source. Mode 0 writes straight to the delegate and also
 * turns flush and close into no-ops once an error is recorded. Any other mode goes through
 * ForwardingSink's methods and casts onError to SwitchCallback.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public final class ErrorHandlingSink extends ForwardingSink {

    public ErrorHandlingSink(DataSink delegate, Function1 onError, int i) {
        super(delegate);
        // mode picks one of two error paths in every method, and any non-zero value takes the
        // default branch.
        this.mode = i;
        this.onError = onError;
    }

    public final Function1 onError;
    public final  int mode;
    /**
     * Set on the first caught IOException and never cleared.
     */
    public boolean hasErrored;

    @Override
    public final void write(SegmentBuffer source, long byteCount) {
        switch (mode){
            case 0:
                if (this.hasErrored) {
                    // Skipping consumes byteCount bytes from source, so the caller sees the write
                    // as complete even though nothing reaches the delegate.
                    source.skip(byteCount);
                    return;
                }
                try {
                    // lets the IOException catch compile against a body that declares no checked exception
                    if (false) {
                        throw (IOException) null;
                    }
                    // Mode 0 calls the delegate directly rather than super.write.
                    this.delegate.write(source, byteCount);
                } catch (IOException e) {
                    this.hasErrored = true;
                    // In mode 0 every method returns early once hasErrored is set, so onError
                    // fires at most once.
                    this.onError.invoke(e);
                }
                break;
            default:
                if (this.hasErrored) {
                    source.skip(byteCount);
                    return;
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    super.write(source, byteCount);
                } catch (IOException e) {
                    this.hasErrored = true;
                    ((SwitchCallback) this.onError).invoke(e);
                }

        }
    }

    @Override
    public final void flush() {
        switch (mode){
            case 0:
                if (this.hasErrored) {
                    return;
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    super.flush();
                } catch (IOException e) {
                    this.hasErrored = true;
                    this.onError.invoke(e);
                }
                break;
            default:
                // Unlike mode 0, this branch does not check hasErrored, so flush is still
                // attempted after an earlier failure, and a new IOException invokes the callback
                // again.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    super.flush();
                } catch (IOException e) {
                    this.hasErrored = true;


                    SwitchCallback callback = (SwitchCallback) this.onError;
                    callback.invoke(e);
                }

        }
    }

    @Override
    public final void close() {
        switch (mode){
            case 0:
                if (this.hasErrored) {
                    return;
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    super.close();
                } catch (IOException e) {
                    this.hasErrored = true;
                    this.onError.invoke(e);
                }
                break;
            default:

                // As with flush, close in this mode runs even after an earlier error.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    super.close();
                } catch (IOException e) {
                    this.hasErrored = true;
                    SwitchCallback callback = (SwitchCallback) this.onError;
                    callback.invoke(e);
                }
        }
    }
}
