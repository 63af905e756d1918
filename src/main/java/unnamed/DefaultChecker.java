/*
 * An ActionHandler whose handle always returns false for any input.
 */
package unnamed;

import android.content.Context;

public class DefaultChecker extends ActionHandler {

  @Override
  public boolean handle(Context context, String pkgName) {
    return false;
  }
}
