package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils2 {

    public static final int PRIMITIVE_COUNT = 7;
    /**
     * Seven entries, matching PRIMITIVE_COUNT; boolean and void are not in this array, although
     * PRIMITIVE_TO_WRAPPER has both.
     */
    public static final Class<?>[] PRIMITIVE_TYPES = {byte.class, short.class, char.class, int.class, long.class, float.class, double.class};
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;

    /**
     * Returns true only when this call itself ran setAccessible(true) without a SecurityException.
     * It returns false for null, for an object that is already accessible, for a non-public
     * member, for a member whose declaring class is not package-private, and when the call is
     * refused. The cast means the object must also be a Member, or a ClassCastException is thrown.
     */
    public static boolean makeAccessible(AccessibleObject accessibleObject) {
        if (accessibleObject == null) {
            return false;
        } else if (!accessibleObject.isAccessible()) {
            Member member = (Member) accessibleObject;
            if (!accessibleObject.isAccessible() && Modifier.isPublic(member.getModifiers()) && isPackagePrivate(member.getDeclaringClass().getModifiers())) {
                try {
                    accessibleObject.setAccessible(true);
                    return true;
                } catch (SecurityException e) {
                }
            }

            return false;
        } else {
            return false;
        }
    }

    public static Class<?> wrap(Class<?> source) {
        // Examples: int.class gives Integer.class, String.class is returned as is, null gives
        // null, and void.class gives void.class because void maps to itself.
        return source != null && source.isPrimitive() ? PRIMITIVE_TO_WRAPPER.get(source) : source;
    }

    // true when none of public, private or protected is set
    public static boolean isPackagePrivate(int modifiers) {
        // Mask 7 is PUBLIC(1) | PRIVATE(2) | PROTECTED(4). For example, 0x11 (public final) & 7 =
        // 1 gives false, and 0x10 (final) & 7 = 0 gives true.
        return (modifiers & 7) == 0;
    }

    static {
        WRAPPER_TO_PRIMITIVE = new HashMap<>();
        PRIMITIVE_TO_WRAPPER = new HashMap<>();
        PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
        PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
        PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
        PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);
        // void maps to itself, so the check below skips it, and WRAPPER_TO_PRIMITIVE ends up with
        // the eight other pairs.
        PRIMITIVE_TO_WRAPPER.put(void.class, void.class);

        for (Class<?> primitive : PRIMITIVE_TO_WRAPPER.keySet()) {
            Class<?> wrapper = PRIMITIVE_TO_WRAPPER.get(primitive);
            if (!primitive.equals(wrapper)) {
                WRAPPER_TO_PRIMITIVE.put(wrapper, primitive);
            }
        }

    }
}
