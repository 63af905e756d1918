/*
 * Builds a JVM binary class name from a ClassId, joining nested class names with '$'.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId

private fun ClassId.toJvmName(): String {
    val classNames = relativeClassName.asString().replace('.', '$')
    // Root-package classes get no prefix: Outer.Inner becomes Outer$Inner.
    return if (!packageFqName.isRoot) packageFqName.toString() + "." + classNames else classNames
}


public fun ClassId.getJvmClassName(): String = toJvmName()
