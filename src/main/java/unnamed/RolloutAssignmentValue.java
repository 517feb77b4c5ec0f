/*
 * All four fields are final and set together by the one constructor, so a value never changes
 * after creation. It adds no methods beyond what RolloutAssignment declares.
 */
package unnamed;

/**
 * A rollout assignment's values: the variant, the parameter's key and value, and the version of
 * the template they come from.
 */
public final class RolloutAssignmentValue extends RolloutAssignment {
    public final String rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignmentValue(String rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }
}
