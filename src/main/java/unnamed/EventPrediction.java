/*
 * Holds the clicked view's text, fixed at construction.
 */
package unnamed;

/** A clicked view whose event is predicted: the view's text, which goes into the prediction's text feature. */
public final class EventPrediction {
    public final String viewText;

    public EventPrediction(String viewText) {
        this.viewText = viewText;
    }
}
