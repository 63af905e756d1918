/*
 * Reflection helpers that read and write fields by name, with a shared map caching lookups under
 * the class string plus "#" plus the field name. findField walks the class and its superclasses
 * for a declared field, then falls back to public fields of the supertypes from ReflectionHelper
 * and stores that result, which may be null. The set and get paths call findField and then
 * writeField or readField, which either call setAccessible or hand off to FieldAccessUtils. The
 * by-name variants load the class with Class.forName, pass any Throwable to
 * ReflectionHelper.handleException and return null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {

    /**
     * Every access to this map inside this class synchronizes on the map itself.
     */
    public static Map<String, Field> fieldCache = new HashMap<String, Field>();

    public static String cacheKey(final Class<?> o, final String fieldName) {
        // Example: field name "x" on String gives "class java.lang.String#x".
        return o.toString() + "#" + fieldName;
    }

    public static void setField(final Object obj, final String fieldName, final Object val)
            throws IllegalAccessException {
        setFieldWithAccess(obj, fieldName, val, true);
    }

    public static void setFieldWithAccess(
            final Object obj, final String fieldName, final Object val, boolean accessible)
            throws IllegalAccessException {

        final Class<?> leafClass = obj.getClass();
        final Field field = findField(leafClass, fieldName, true);
        leafClass.getName();
        writeField(field, obj, val, accessible);
    }

    public static void writeField(
            final Field field, final Object target, final Object value, boolean accessible)
            throws IllegalAccessException {
        // When accessible is false, or the field is already accessible,
        // FieldAccessUtils.makeAccessible runs instead.
        if (accessible && !field.isAccessible()) {
            field.setAccessible(true);
        } else {
            FieldAccessUtils.makeAccessible(field);
        }
        field.set(target, value);
    }

    public static Field findField(final Class<?> type, final String fieldName, boolean accessible) {
        // Quick check in the cache
        final String key = cacheKey(type, fieldName);
        Field field;
        synchronized (fieldCache) {
            field = fieldCache.get(key);
        }

        if (field == null) {
            Class<?> clazz = type;
            // Field not found in cache, do a reflective lookup
            while (clazz != null) {
                try {
                    field = clazz.getDeclaredField(fieldName);
                    if (!Modifier.isPublic(field.getModifiers()) && accessible) {
                        field.setAccessible(true);
                    }
                    synchronized (fieldCache) {
                        fieldCache.put(key, field);
                    }
                    return field;
                } catch (NoSuchFieldException e) {
                    clazz = clazz.getSuperclass();
                }
            }
            // search the publicly accessible fields by using fallback reflection methods
            Iterable<Class<?>> classes = ReflectionHelper.getSuperTypes(type);
            field = null;
            // A failed getField leaves field unchanged, so the last supertype that has the public
            // field decides the result; the result is null if none of them do.
            for (Class<?> ifc : classes) {
                try {
                    field = ifc.getField(fieldName);
                } catch (NoSuchFieldException ignore) {
                    // ignore
                }
            }
            synchronized (fieldCache) {
                fieldCache.put(key, field);
            }
        } else if (accessible && !field.isAccessible()) {
            field.setAccessible(true);
        }
        return field;
    }

    public static Object getFieldValue(final Field field, final Object target)
            throws IllegalAccessException {
        return readField(field, target, true);
    }

    public static Object readField(final Field field, final Object target, boolean accessible) {
        if (accessible && !field.isAccessible()) {
            field.setAccessible(true);
        } else {
            FieldAccessUtils.makeAccessible(field);
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The exception is printed and null returned, so a null result can mean either a failed
        // read or a null value.
        return null;
    }

    public static Object getStaticValue(final Class<?> cls, final String fieldName)
            throws IllegalAccessException {
        return getFieldValue(findField(cls, fieldName, true), Boolean.TRUE);
    }

    public static Object getStaticValueByName(
            final String className, final String fieldName) throws IllegalAccessException {
        try {
            return getStaticValue(Class.forName(className), fieldName);
        } catch (Throwable e) {
            ReflectionHelper.handleException(e);
            return null;
        }
    }

    public static Object getObjectField(final Object obj, final String fieldName) {
        Class<?> clazz = obj.getClass();
        Field field = findField(clazz, fieldName, true);
        // readField is called with accessible false, so access always goes through
        // FieldAccessUtils here, even though findField may already have set the flag.
        return readField(field, obj, false);
    }

    public static Field findDeclaredField(final Class<?> leafClass,
            final String fieldName, boolean accessible) throws NoSuchFieldException {

        Object myField = null;
        try {
            myField = leafClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            // ignore
        }
        // Unlike findField, this checks only the given class, with no superclass search and no
        // caching. If makeAccessible reports failure, setAccessible is forced only when accessible
        // is true; otherwise null is returned.
        if (myField != null) {
            Field f = (Field) myField;
            if (!FieldAccessUtils.makeAccessible(f)) {
                if (accessible) {
                    f.setAccessible(true);
                } else {
                    return null;
                }
            }
            return f;
        } else {
            return null;
        }

    }

    public static Field findFieldByName(
            final String className, final String fieldName, boolean accessible) {
        try {
            Class<?> clazz = Class.forName(className);
            return findDeclaredField(clazz, fieldName, accessible);
        } catch (Throwable e) {
            ReflectionHelper.handleException(e);
            return null;
        }
    }

}
