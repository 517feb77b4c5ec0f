/*
 * Extends the base class with an optional handler e set at construction. The overridden callbacks
 * push the handler's c(this) or b(this) results into f() through n or m and then defer to the
 * superclass. The queries return the handler's state, or e.STATE_IDLE when there is no handler.
 */
package sg.bigo.ads.aa;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.bigo.ads.aj.e;
import sg.bigo.ads.aj.f;
import sg.bigo.ads.an.i;
import sg.bigo.ads.api.core.g;

public final class c extends sg.bigo.ads.z.d implements f {
    /**
     * Public flag that L returns as-is; nothing in this class sets it.
     */
    public boolean I = false;
    private e videoHandler;

    public c(@NonNull g config, e handler) {
        super(config);
        this.videoHandler = handler;
    }

    @Override
    public final boolean L() {
        return this.I;
    }

    @Override
    public final void M() {
        // Feeds c(this) to f().n like b does, but M never calls the superclass.
        if (this.videoHandler != null) {
            f().n(this.videoHandler.c(this));
        }
    }

    @Override
    public final void b(@Nullable i item, int first, int second, @NonNull sg.bigo.ads.api.core.e coreEvent) {
        if (this.videoHandler != null) {
            f().n(this.videoHandler.c(this));
        }
        super.b(item, first, second, coreEvent);
    }

    @Override
    public final void h() {
        if (this.videoHandler != null) {
            // Unlike M and b, this passes b(this) to m, not c(this) to n, before super.h runs.
            f().m(this.videoHandler.b(this));
        }
        super.h();
    }

    @Override
    public final void h_() {
        e handler = this.videoHandler;
        if (handler != null) {
            handler.L();
        }
    }

    @Override
    public final int i() {
        return f().bo();
    }

    @Override
    public final int i_() {
        e handler = this.videoHandler;
        if (handler != null) {
            return handler.M();
        }
        // With no handler the state is reported as idle.
        return e.STATE_IDLE;
    }

    @Override
    public final int k() {
        return f().bp();
    }
}
