package unnamed;

/** One rollout's assignment of a value to a configuration parameter. */
public abstract class RolloutAssignment {
}
