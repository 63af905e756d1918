/*
 * Descriptor base that can also return a non-null descriptor object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DescriptorProvider extends DescriptorBase {
    @NotNull
    kotlin.reflect.jvm.internal.impl.descriptors.u16a4 getDescriptor();
}
