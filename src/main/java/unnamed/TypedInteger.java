/*
 * Holds an Integer code in BaseCodeHolder under the fixed type TYPE, which is 1.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseCodeHolder;

public class TypedInteger extends BaseCodeHolder<Integer> {

    public static final int TYPE = 1;

    public TypedInteger(Integer code) {
        super(TYPE, code);
    }
}
