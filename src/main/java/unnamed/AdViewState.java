package unnamed;

/**
 * A banner's ad view and the container that holds it; a failed load takes the view out of it.
 */
public class AdViewState extends AdContainerState {
}
