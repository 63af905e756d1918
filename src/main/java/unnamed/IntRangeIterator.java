/*
 * Iterates ints from start toward end in steps of step, including end. For example, start 1, end
 * 7, step 3 yields 1, 4, 7. hasNext turns false only when the value equal to end is returned, so
 * end is expected to be start plus a whole number of steps.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    private final int step;
    private final int end;
    private boolean hasNextValue;
    private int nextValue;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean z;
        if (step > 0) {
            z = start <= end;
        } else {
            z = start >= end;
        }
        this.hasNextValue = z;
        // An empty range, such as start 5, end 1, step 1, parks nextValue at end, so nextInt
        // throws NoSuchElementException.
        this.nextValue = this.hasNextValue ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final int nextInt() {
        int value = this.nextValue;
        if (value == this.end) {
            if (this.hasNextValue) {
                this.hasNextValue = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue += this.step;
        }
        return value;
    }
}
