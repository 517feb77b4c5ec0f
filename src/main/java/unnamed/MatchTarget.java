/*
 * A target's single job is to give the channel that receives match outcomes.
 */
package unnamed;

/**
 * Where the outcome of a match goes: its receiver.
 */
public interface MatchTarget {
    ResultChannel getReceiver();
}
