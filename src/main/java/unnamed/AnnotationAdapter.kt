/*
 * Wraps a Java annotation as a SourceElement so it can be passed where Kotlin reflection expects
 * one, with the annotation readable back.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

/**
 * 注解适配器 - 将Java注解包装为SourceElement
 */
internal class AnnotationAdapter(private val annotation: Annotation) : SourceElement {
    override fun getContainingFile(): SourceFile {
        // Reports no containing source file.
        return SourceFile.NO_SOURCE_FILE
    }


    fun getAnnotation(): Annotation {
        return annotation
    }
}
