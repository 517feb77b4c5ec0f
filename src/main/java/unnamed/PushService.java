/*
 * Holds the processor that each received notification batch is passed to; it is fixed at
 * construction.
 */
package unnamed;

/**
 * The push service of the messaging SDK: it hands the notifications that it receives to its
 * processor.
 */
public final class PushService {
    public final PushProcessor processor;

    public PushService(PushProcessor processor) {
        this.processor = processor;
    }
}
