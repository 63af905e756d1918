/*
 * Thin raw-typed BaseCodeHolder subclass carrying an int code and an optional String reason, with
 * DEFAULT_CODE of 0.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseCodeHolder;

public class LabelHolder extends BaseCodeHolder {
    public static final int DEFAULT_CODE = 0;

    public LabelHolder() {
    }


    public LabelHolder(int code) {
        super(code);
    }

    public LabelHolder(int code, String reason) {
        super(code, reason);
    }
}
