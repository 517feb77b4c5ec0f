/*
 * Collects the parts of a Config and builds it only when execution is set and setFlags equals
 * exactly 1, which marks uiOrientation as set.
 */
package unnamed;

import java.util.List;

public final class ConfigBuilder {
    public List choices;
    public List entries;
    public Execution execution;
    public Policy policy;
    public byte setFlags;
    public int uiOrientation;
    public List targets;
    public Boolean flag;

    public final Config build() {
        if (this.setFlags == 1 && this.execution != null) {
            return new Config(this.execution, this.choices, this.targets, this.flag, this.policy, this.entries, this.uiOrientation);
        }
        // Lists each missing name with a leading space; with execution null and setFlags 0 the
        // message names both execution and uiOrientation.
        final StringBuilder sb = new StringBuilder();
        if (execution == null) {
            sb.append(" execution");
        }
        if ((this.setFlags & 1) == 0) {
            sb.append(" uiOrientation");
        }
        Assertions2.fail(LongHashUtils.concat("Missing required properties:", sb));
        return null;
    }
}
