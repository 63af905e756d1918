/*
 * Declares a strategy for placing a BasePopupWindow next to an anchor view. It covers computing
 * and updating the popup's position, checking a location, adjusting an offset along one axis, and
 * optionally taking over the show call.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public interface PopupPositioner<P extends BasePopupWindow> {

    @Deprecated
    Point getLocation(P popup, View anchor, int offsetX, int offsetY);

    @Deprecated
    void updateLocation(P popup, View anchor, Point location, int offsetX, int offsetY);

    boolean isLocationValid(P popup, View anchor, int offsetX, int offsetY);

    int calculateOffset(int offset, boolean horizontal, int size);

    boolean interceptShow(P popup, PopupWindow popupWindow, View anchor, int gravity, int offsetX, int offsetY);
}
