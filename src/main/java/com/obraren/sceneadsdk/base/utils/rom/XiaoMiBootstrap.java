/*
 * At class load, on API level 28 and above, reflection resolves a runtime object and a method that
 * takes a String array, and both are stored in static fields. Both exempt overloads and exemptAll
 * then invoke that method on the object with the given prefixes. They report false if either
 * lookup failed or the call throws.
 */
package com.obraren.sceneadsdk.base.utils.rom;

import android.os.Build;

import com.obraren.step_obraren.o000OOo;

import java.lang.reflect.Method;

final class XiaoMiBootstrap {

    private static final String TAG = o000OOo.oOOO00O0("");

    private static Method setHiddenApiExemptions;

    private static Object sVmRuntime;

    static {
        // Below level 28 nothing is resolved, so every exempt call returns false.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                // Class's own reflective lookup methods are fetched reflectively, and the later
                // lookups go through them instead of direct calls. Any failure in this block is
                // swallowed and leaves the fields null.
                Method forName = Class.class.getDeclaredMethod(o000OOo.oOOO00O0(""), String.class);

                Method getDeclaredMethod = Class.class
                        .getDeclaredMethod(o000OOo.oOOO00O0(""), String.class, Class[].class);

                Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, o000OOo.oOOO00O0(""));

                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, o000OOo.oOOO00O0(""), null);

                setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass,
                        o000OOo.oOOO00O0(""), new Class[] { String[].class });

                sVmRuntime = getRuntime.invoke(null);
            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean exempt(String signaturePrefix) {
        return exempt(new String[] { signaturePrefix });
    }

    public static boolean exemptAll() {
        return exempt(new String[] { o000OOo.oOOO00O0("") });
    }

    public static boolean exempt(String... signaturePrefixes) {
        if (sVmRuntime == null || setHiddenApiExemptions == null) {
            return false;
        }

        try {
            // The array is wrapped in an Object[] so reflection passes it as the single array
            // parameter instead of spreading its elements as separate arguments.
            setHiddenApiExemptions.invoke(sVmRuntime, new Object[] { signaturePrefixes });
        } catch (Throwable ignored) {
            return false;
        }

        return true;
    }
}
