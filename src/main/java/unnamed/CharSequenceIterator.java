/*
 * Walks a CharSequence as a java.text.CharacterIterator over positions 0 to length, where position
 * length marks the end and reads as DONE.
 */
package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {

    public final CharSequence text;

    /**
     * Bounds iteration independently of text.length(). charAt is called only for indices below
     * this value, so it must not exceed the text's length.
     */
    public final int length;

    public int index;

    public CharSequenceIterator(CharSequence text, int length) {
        this.text = text;
        this.length = length;
        this.index = 0;
    }

    @Override
    public final Object clone() {
        try {
            // CharacterIterator extends Cloneable, so this shallow copy shares the text and the
            // catch cannot be reached.
            return super.clone();
        }
        catch (CloneNotSupportedException unused) {
            throw new InternalError();
        }
    }

    @Override
    public final char current() {
        int index = this.index;
        if (index == this.length) {
            return DONE;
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
        int length = this.length;
        // An empty range leaves the index at 0, which is also the end position.
        if (length == 0) {
            this.index = length;
            return DONE;
        }
        int lastIndex = length - 1;
        this.index = lastIndex;
        return this.text.charAt(lastIndex);
    }

    @Override
    public final char next() {
        int newIndex = this.index + 1;
        this.index = newIndex;
        int length = this.length;
        // Past the end the index is clamped to length, so repeated next calls keep returning DONE
        // without growing the index.
        if (newIndex >= length) {
            this.index = length;
            return DONE;
        }
        return this.text.charAt(newIndex);
    }

    @Override
    public final char previous() {
        int index = this.index;
        // At the start, previous leaves the index at 0 and returns DONE.
        if (index <= 0) {
            return DONE;
        }
        int newIndex = index - 1;
        this.index = newIndex;
        return this.text.charAt(newIndex);
    }

    @Override
    public final char setIndex(int position) {
        // Position length is allowed and yields DONE. Out-of-range values go to the error reporter
        // and leave the index unchanged.
        if (position > this.length || position < 0) {
            ErrorReporter.illegalArgument("invalid position");
            return 0;
        }
        this.index = position;
        return current();
    }
}
