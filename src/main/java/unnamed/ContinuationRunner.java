package unnamed;

import java.util.List;

/**
 * One suspend block class for several roles, selected by kind. Kind 4 runs a store's data migrations
 * before its first read; it holds the migrations and the continuation it resumes (null before it is
 * started).
 */
public final class ContinuationRunner {
    public final List<?> migrations;
    public final Object completion;
    public final int kind;

    public ContinuationRunner(List<?> migrations, Object completion, int kind) {
        this.migrations = migrations;
        this.completion = completion;
        this.kind = kind;
    }
}
