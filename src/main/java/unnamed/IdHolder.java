/*
 * Thin BaseCodeHolder subclass carrying an int id and an optional KeyValuePair context, with
 * DEFAULT_ID of 0.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseCodeHolder;

public class IdHolder extends BaseCodeHolder<KeyValuePair> {
    public static final int DEFAULT_ID = 0;

    public IdHolder() {
    }


    public IdHolder(int id) {
        super(id);
    }

    public IdHolder(int id, KeyValuePair holderCtx) {
        super(id, holderCtx);
    }
}
