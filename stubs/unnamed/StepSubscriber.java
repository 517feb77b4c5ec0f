// Stands in for Compose's slot writer as a change-list operation sets the current group's auxiliary
// data (Compose is not served): it keeps the last value it was handed.
package unnamed;

public class StepSubscriber {
    public Object auxData;

    public void accept(Object value) {
        this.auxData = value;
    }
}
