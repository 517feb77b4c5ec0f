/*
 * Immutable trio of dependency providers; the field order matches the component constructor's
 * parameter order, so swapping first and second would feed the arguments in the wrong order.
 */
package unnamed;

/**
 * The providers of one component's dependencies, in the order its constructor takes them.
 */
public final class ProviderSet {
    public final InstanceProvider first;
    public final InstanceProvider second;
    public final FactoryProvider third;

    public ProviderSet(InstanceProvider first, InstanceProvider second, FactoryProvider third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
