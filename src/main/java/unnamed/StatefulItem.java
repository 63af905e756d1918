package unnamed;

/**
 * An item that IndexedItemStore keeps by its id: it has a state, can be updated and refreshed, and
 * is released when it leaves the store.
 */
public interface StatefulItem {

    int getId();

    void setState(int state);

    void update(int type, int statusType);

    void refresh(boolean force);

    void release();
}
