/*
 * Unchecked wrapper that tags a cause with a nonzero errorKind. getCause returns the stored cause.
 */
package unnamed;

    public final class WrappedException extends RuntimeException {
        public final int errorKind;

        public final Throwable cause;
        public WrappedException(int kind, Throwable cause) {
            super(cause);

            // kind must be non-zero
            if(kind == 0) throw null;
            // Because throw null raises NullPointerException for kind 0, errorKind is never 0.
            errorKind = kind;
            this.cause = cause;
        }

        @Override
        public final Throwable getCause() {
            return cause;
        }
    }
