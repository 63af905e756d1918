/*
 * A u11d9 that exposes its backing u12a3 through getJavaClass, annotated as never null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.u11d9;
import kotlin.reflect.jvm.internal.impl.load.java.structure.u12a3;

import org.jetbrains.annotations.NotNull;

public interface JavaClassOwner extends u11d9 {
    @NotNull
    u12a3 getJavaClass();
}
