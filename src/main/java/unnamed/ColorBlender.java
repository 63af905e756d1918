/*
 * Linearly interpolates each 8-bit channel of two packed ARGB colors by progress and packs the
 * results back into one int.
 */
package unnamed;

public class ColorBlender {
    public static int blend(float progress, int start, int end) {
        int startA = (start >> 24) & 0xff;
        int startR = (start >> 16) & 0xff;
        int startG = (start >> 8) & 0xff;
        int startB = start & 0xff;
        int endA = (end >> 24) & 0xff;
        int endR = (end >> 16) & 0xff;
        int endG = (end >> 8) & 0xff;
        int endB = end & 0xff;

        // Each channel is start plus progress times the difference, truncated toward zero; for
        // example red 0x00 to 0xFF at 0.5 gives 0 + (int)127.5 = 127 (0x7F).
        return ((startA + (int) (progress * (endA - startA))) << 24) |
                ((startR + (int) (progress * (endR - startR))) << 16) |
                ((startG + (int) (progress * (endG - startG))) << 8) |
                ((startB + (int) (progress * (endB - startB))));
    }
}
