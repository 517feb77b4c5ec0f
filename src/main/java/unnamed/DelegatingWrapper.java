/*
 * Passes its DecoderInput to AbstractDelegate and adds no behaviour.
 */
package unnamed;

public final class DelegatingWrapper extends AbstractDelegate {
    public DelegatingWrapper(DecoderInput input) {
        super(input);
    }
}
