package unnamed;

import java.text.CharacterIterator;

/**
 * Walks the first length chars of text; DONE (65535) marks positions at or past the end.
 */
public final class CharSequenceIterator implements CharacterIterator {

    public final CharSequence text;

    public final int length;

    public int index;

    /**
     * Length may be below text.length(), limiting iteration to a prefix; start index is 0.
     */
    public CharSequenceIterator(CharSequence text, int length) {
        this.text = text;
        this.length = length;
        this.index = 0;
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException unused) {
            throw new InternalError();
        }
    }

    @Override
    public final char current() {
        int index = this.index;
        // At the end position there is no char, so DONE (65535) is returned instead of reading
        // text.
        if (index == this.length) {
            return 65535;
        }
        return this.text.charAt(index);
    }

    @Override
    public final char first() {
        this.index = 0;
        return current();
    }

    @Override
    public final int getBeginIndex() {
        return 0;
    }

    @Override
    public final int getEndIndex() {
        return this.length;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final char last() {
        int i = this.length;
        // With an empty range the index stays at 0, which equals the end, and DONE is returned.
        if (i == 0) {
            this.index = i;
            return 65535;
        }
        int i2 = i - 1;
        this.index = i2;
        return this.text.charAt(i2);
    }

    @Override
    public final char next() {
        int i = this.index + 1;
        this.index = i;
        int i2 = this.length;
        // Stepping past the last char pins index to length, so repeated next calls keep returning
        // DONE.
        if (i >= i2) {
            this.index = i2;
            return 65535;
        }
        return this.text.charAt(i);
    }

    @Override
    public final char previous() {
        int i = this.index;
        // At the start the index is left unchanged and DONE is returned.
        if (i <= 0) {
            return 65535;
        }
        int i2 = i - 1;
        this.index = i2;
        return this.text.charAt(i2);
    }

    @Override
    public final char setIndex(int position) {
        // Position equal to length is allowed, giving the end position where current returns DONE.
        if (position > this.length || position < 0) {
            ErrorReporter.illegalArgument("invalid position");
            return 0;
        }
        this.index = position;
        return current();
    }
}
