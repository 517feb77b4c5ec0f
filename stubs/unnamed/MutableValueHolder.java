// Stands in for Compose runtime's MutableState as the ripple keeps its alphas in it (the updated
// state that the ripple's state layer reads): the held value, read and set.
package unnamed;

public class MutableValueHolder extends ValueHolder implements Transformer {
    public MutableValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
