/*
 * Two global mutable flags, both false until some caller sets them.
 */
package unnamed;

public class AdSwitches {

    public static boolean sFlagA = false;
    public static boolean sFlagB = false;
}
