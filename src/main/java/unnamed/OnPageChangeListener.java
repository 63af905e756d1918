/*
 * Callbacks for page scrolling, page selection, scroll-state changes and delivery of loaded
 * PageItem lists.
 */
package unnamed;

import java.util.List;

public interface OnPageChangeListener {

    public void onPageScrolled(int i, float v, int i1);

    public void onPageSelected(int i);

    public void onPageScrollStateChanged(int i);

    public void onItemsLoaded(List<PageItem> items);

}
