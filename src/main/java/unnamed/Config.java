/*
 * An immutable value whose fields are set once in the constructor. The lists are stored as given,
 * not copied, so later changes to them show through. flag is a boxed Boolean and may be null.
 */
package unnamed;

import java.util.List;

/**
 * A built configuration: its execution, choices, targets, flag, policy, entries and UI
 * orientation, as ConfigBuilder collects them.
 */
public final class Config {
    public final Execution execution;
    public final List choices;
    public final List targets;
    public final Boolean flag;
    public final Policy policy;
    public final List entries;
    public final int uiOrientation;

    public Config(Execution execution, List choices, List targets, Boolean flag, Policy policy, List entries, int uiOrientation) {
        this.execution = execution;
        this.choices = choices;
        this.targets = targets;
        this.flag = flag;
        this.policy = policy;
        this.entries = entries;
        this.uiOrientation = uiOrientation;
    }
}
