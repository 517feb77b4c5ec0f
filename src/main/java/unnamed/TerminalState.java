package unnamed;

/**
 * A state that ends its flow: the checks on the flow's values let every other value through.
 */
public class TerminalState {
}
