/*
 * Function2 that re-invokes a composable body with the given composer and updated changed flags,
 * choosing the body by kind and returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final int kind;

    public final Object owner;

    public final Object content;

    public final int changed;

    public RecomposeLambda(Object owner, Object content, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object repeat) {
        int kind = this.kind;
        int changed = this.changed;
        Object content = this.content;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ((Integer) repeat).getClass();
                ((ComposableContent) owner).render(content, (ComposerHandle) composer, ChangedFlags.update(changed) | 1);
                return Unit.INSTANCE;
            case 1:
                ((Integer) repeat).getClass();
                LocalValueProviders.provide(((ProvidedLocalValue[]) owner), (Function2) content, (ComposerHandle) composer, ChangedFlags.update(changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) repeat).getClass();
                ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r) owner).b((Function2) content, (ComposerHandle) composer, ChangedFlags.update(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
