package unnamed;

/**
 * array holds keys and values in alternating slots. index is the read cursor and advances by 2
 * per call, up to size.
 */
public final class ArrayMapIterator extends ArrayIterator {

    public final int mode;

    public ArrayMapIterator(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object next() {
        // Mode 0 returns an entry, mode 1 the key, other modes the value. With cursor 4, the key
        // is array[4] and the value array[5].
        switch (mode) {
            case 0:
                var index = this.index;
                this.index = index + 2;
                return new MapEntry(array[index], array[index + 1]);
            case 1: {
                var value = this.index;
                this.index = value + 2;
                return array[value];

            }
            default: {
                var value = this.index;
                this.index = value + 2;
                return array[value + 1];
            }
        }
    }
}
