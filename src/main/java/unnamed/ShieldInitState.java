package unnamed;

/**
 * The crash shield's error-report step: the shield keys the step under this class, so once the
 * class is switched off or has crashed, the step's work (such as ordering the reports) is skipped.
 */
public final class ShieldInitState {
    private ShieldInitState() {
    }
}
