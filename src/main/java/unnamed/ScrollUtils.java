/*
 * Decides whether the views under a touch point can still scroll. It walks down through the child
 * that contains the point, translating the point into that child's coordinates, and stops at the
 * first visible view that can scroll in the checked direction or at a child tagged "fixed".
 * hasScrollableChildAt checks upward scrolling, and hasScrollableChildAtWithEdge checks downward
 * scrolling. Below API 14 the compat helpers stand in for canScrollVertically.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

/**
 * 滚动视图工具类
 * 判断是否存在可滚动子控件、是否可以向下滚动、是否可以向上滚动
 */
public class ScrollUtils {

	/**
	 * 判断指定位置上的控件是否都不能再向上滚动
	 */
	public static boolean hasScrollableChildAt(@NonNull View parent, PointF touchPoint) {
		// Returns false as soon as a visible view on the path can still scroll up, so true means
		// no view at the point can.
		if (canScrollUp(parent) && parent.getVisibility() == View.VISIBLE) {
			return false;
		}

		if (parent instanceof ViewGroup && touchPoint != null) {
			ViewGroup viewGroup = (ViewGroup)parent;
			int childCount = viewGroup.getChildCount();
			PointF cacl = new PointF();
			// Children are scanned from last to first, which is the top of the drawing order
			// first, and only the first hit is followed.
			for (int depth = childCount; depth > 0; depth--) {
				View child = viewGroup.getChildAt(depth - 1);
				if (hitTestChild(viewGroup, child, touchPoint.x, touchPoint.y, cacl)) {
					if ("fixed".equals(child.getTag())) {
						return false;
					} else {
						// The shared PointF is shifted into the child's coordinates for the
						// recursion and shifted back afterwards, so the caller's point is left
						// unchanged.
						touchPoint.offset(cacl.x, cacl.y);
						boolean subScrollable = hasScrollableChildAt(child, touchPoint);
						touchPoint.offset(-cacl.x , -cacl.y);
						return subScrollable;
					}
				}
			}
		}

		return true;
	}

	/**
	 * 判断是否可以向下滚动
	 */
	public static boolean canScrollDown(@NonNull View child) {
		if (Build.VERSION.SDK_INT < 14) {
			return canScrollDownCompat(child);
		} else {
			return child.canScrollVertically(1);
		}
	}

	/**
	 * 仅判断是否可以向上滚动
	 */
	public static boolean canScrollUp(@NonNull View child) {
		if (Build.VERSION.SDK_INT < 14) {
			return canScrollUpCompat(child);
		} else {
			return child.canScrollVertically(-1);
		}
	}

	/**
	 * 判断子控件是否触发于父控件上
	 */
	public static boolean hitTestChild(@NonNull View parent, @NonNull View child, float x, float y, PointF cacl) {
		if (child.getVisibility() != View.VISIBLE) {
			return false;
		}

		float[] touchPoint = new float[]{x, y};
		// Converts parent coordinates to child coordinates by adding the parent's scroll and
		// subtracting the child's left or top; for example x 50 with scrollX 0 and left 30 gives
		// 20, which is a hit if the width is more than 20.
		touchPoint[0] += parent.getScrollX() - child.getLeft();
		touchPoint[1] += parent.getScrollY() - child.getTop();
		boolean hitTest = touchPoint[0] >= 0 && touchPoint[1] >= 0 && touchPoint[0] < child.getWidth() && touchPoint[1] < child.getHeight();

		if (hitTest && cacl != null) {
			// In that example cacl.x becomes 20 - 50 = -30, the offset that callers apply with
			// PointF.offset.
			cacl.set(touchPoint[0] - x, touchPoint[1] - y);
		}

		return hitTest;
	}

	private static boolean canScrollDownCompat(@NonNull View child) {
		if (child instanceof AbsListView) {
			ViewGroup parent = (ViewGroup)child;
			AbsListView list = (AbsListView)child;
			int count = parent.getChildCount();
			if (count > 0) {
				int position = list.getLastVisiblePosition();
				return position < count - 1 || parent.getChildAt(count - 1).getBottom() > child.getPaddingBottom();
			} else {
				return false;
			}
		} else {
			return child.getScrollY() < 0 ;
		}
	}

	private static boolean canScrollUpCompat(@NonNull View child) {
		if (child instanceof AbsListView) {
			ViewGroup parent = (ViewGroup)child;
			AbsListView list = (AbsListView)child;
			return parent.getChildCount() > 0 && (list.getFirstVisiblePosition() > 0 || parent.getChildAt(0).getTop() < child.getPaddingTop());
		} else {
			return child.getScrollY() > 0;
		}
	}

	/**
	 * 判断指定位置上的控件是否都不能再向下滚动
	 */
	public static boolean hasScrollableChildAtWithEdge(@NonNull View parent, PointF touchPoint, boolean hasScroll) {
		if (ScrollUtils.canScrollDown(parent) && parent.getVisibility() == View.VISIBLE) {
			return false;
		}

		// ViewChecker.shouldSkipChildren can stop the descent at this view; unlike the upward
		// search, children here are scanned first to last.
		if (parent instanceof ViewGroup && touchPoint != null && !ViewChecker.shouldSkipChildren(parent)) {
			ViewGroup viewGroup = (ViewGroup) parent;
			int childCount = viewGroup.getChildCount();
			PointF cacl = new PointF();
			for (int depth = 0; depth < childCount; depth++) {
				View child = viewGroup.getChildAt(depth);
				if (hitTestChild(viewGroup, child, touchPoint.x, touchPoint.y, cacl)) {
					if ("fixed".equals(child.getTag())) {
						return false;
					} else {
						touchPoint.offset(cacl.x, cacl.y);
						boolean subScrollable = hasScrollableChildAtWithEdge(child, touchPoint, hasScroll);
						touchPoint.offset(-cacl.x, -cacl.y);
						return subScrollable;
					}
				}
			}
		}

		// When no child is hit, the view counts as scrollable if hasScroll is set or if it can
		// still scroll up.
		return hasScroll || ScrollUtils.canScrollUp(parent);
	}
}
