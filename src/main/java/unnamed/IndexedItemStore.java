/*
 * Keeps StatefulItem objects in a SparseArray keyed by each item's id, with at most one item per
 * id. Any call with an unknown id silently does nothing. Removal through release or releaseAll
 * also calls the item's own release.
 */
package unnamed;

import android.util.SparseArray;

public class IndexedItemStore<T extends StatefulItem> {
    private final SparseArray<T> items = new SparseArray<>();

    public void release(int newsId) {
        T auto = remove(newsId);
        if (auto == null) {
            return;
        }
        auto.release();
    }

    public void updateItem(int newsId,int type,int statusType) {
        T auto = get(newsId);
        if (auto == null)   {
            return;
        }
        // State 3 is forced before update runs, overriding whatever state the item had.
        auto.setState(3);
        auto.update(type,statusType);
    }

    public void releaseAll() {
        // The store is cleared before any item is released, so a release callback that touches
        // this store already finds it empty and cannot change the loop's copy.
        SparseArray<T> autos = items.clone();
        items.clear();
        for (int i =0;i < autos.size(); i++) {
            autos.get(autos.keyAt(i)).release();
        }
    }

    public boolean contains(int newsId) {
        return get(newsId) != null;
    }

    public T get(int newsId) {
        return items.get(newsId);
    }

    public void updateState(int newsId,int state) {
        T auto = get(newsId);
        if (auto == null) {
            return;
        }
        auto.setState(state);
        auto.refresh(false);
    }

    public T remove(int newsId) {
        T auto = get(newsId);
        if (auto == null) {
            return null;
        }
        items.remove(newsId);
        return auto;
    }

    public void put(T auto) {
        //keep the latest auto, remove first then put
        items.remove(auto.getId());
        items.put(auto.getId(), auto);
    }

}
