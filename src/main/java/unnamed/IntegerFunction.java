/*
 * A Mapper that combines a fixed int operand with the Integer argument through one of two static
 * helpers. Kind 0 selects the first helper, and any other kind selects the second. The argument
 * must be an Integer, or the cast fails.
 */
package unnamed;

public final class IntegerFunction implements Mapper {
    public final int kind;
    public final int operand;

    public IntegerFunction(int operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                return com.lormetix.adn.j.n.b.a(this.operand, (Integer)object);
            }
            default: {
                return com.lormetix.adn.j.n.b.b(this.operand, (Integer)object);
            }
        }
    }
}
