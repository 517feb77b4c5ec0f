/*
 * A one-method sink for MatchOutcome values. What happens after a send is up to each
 * implementation.
 */
package unnamed;

/**
 * Takes the outcomes that are sent to it.
 */
public interface ResultChannel {
    void send(MatchOutcome result);
}
