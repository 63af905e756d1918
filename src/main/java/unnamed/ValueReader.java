/*
 * Looks up a string, a label and an enabled flag by int id.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ValueReader {
    @NotNull
    String getString(int id);

    @NotNull
    String getLabel(int id);

    boolean isEnabled(int id);
}
