package unnamed;

import android.content.Context;

public class AdLoadGuard extends ActionHandler {
@Override
public boolean canLoad(Context context, String positionId) {
    return false;
}

}
