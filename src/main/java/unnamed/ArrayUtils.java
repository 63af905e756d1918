/*
 * Shared empty arrays, plus a binary search over the first used entries of a sorted int array.
 */
package unnamed;

final class ArrayUtils {
    static final Object[] EMPTY_OBJECTS = new Object[0];
    static final int[] EMPTY_INTS = new int[0];
    static final long[] EMPTY_LONGS = new long[0];
    static final boolean[] EMPTY_BOOLEANS = new boolean[0];

    /**
     * Returns the index of value, or ~insertionPoint when it is absent. For example, searching for
     * 4 in {1,3,5} ends with lo=2 and returns -3.
     */
    static int binarySearch(final int[] array, int used, int value) {
        int lo = 0;
        int hi = used - 1;
        while (lo <= hi) {
            int mid;

            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }
}
