package unnamed;

import android.content.Context;

public class DefaultChecker extends ActionHandler {

  @Override
  public boolean isBlocked(Context context, String pkgName) {
    return false;
  }
}
