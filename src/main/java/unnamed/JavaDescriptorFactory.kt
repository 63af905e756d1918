/*
 * Builds kotlin-reflect runtime components that resolve declarations loaded through a ClassLoader.
 * createPackageFragmentProvider wires a ClassLoaderClassFinder, an annotation qualifier resolver,
 * signature enhancement and the caller's module, storage manager and finders into a components
 * object, then wraps it in a LazyJavaPackageFragmentProvider. createDeserializationComponents
 * takes that provider together with the same module, storage manager, NotFoundClasses, finder and
 * descriptor resolver, and builds a u14ca. Because the second function needs the first one's
 * result, the first has to run first.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.ReflectionTypes
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.u17dc
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancement
import kotlin.reflect.jvm.internal.impl.load.java.ud05
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import kotlin.reflect.jvm.internal.impl.load.kotlin.u686
import kotlin.reflect.jvm.internal.impl.load.kotlin.ua1d
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.u12a8
import kotlin.reflect.jvm.internal.impl.storage.u391
import kotlin.reflect.jvm.internal.impl.utils.JavaTypeEnhancementState

/**
 * packagePartProvider defaults to ua1d.u2cc0.Ⳁ when the caller gives none. Every other dependency
 * must be supplied.
 */
fun createPackageFragmentProvider(
    classLoader: ClassLoader,
    module: u17dc,
    storageManager: u391,
    notFoundClasses: NotFoundClasses,
    reflectKotlinClassFinder: u686,
    deserializedDescriptorResolver: DeserializedDescriptorResolver,
    singleModuleClassResolver: kotlin.reflect.jvm.internal.impl.load.java.lazy.u19a1,
    packagePartProvider: ua1d = ua1d.u2cc0.Ⳁ
): LazyJavaPackageFragmentProvider {

    // This single enhancement state goes to the qualifier resolver, to SignatureEnhancement and to
    // the components, so all three read the same instance.
    val javaTypeEnhancementState = JavaTypeEnhancementState.ᚤ

    val qualifierResolver = AnnotationTypeQualifierResolver(storageManager, javaTypeEnhancementState)
    // classLoader reaches the components only through this finder.
    val entryCodec = ClassLoaderClassFinder(classLoader)
    val entryResolver = kotlin.reflect.jvm.internal.impl.load.java.components.u19a1.Ⳁ
    val reporter = RuntimeErrorReporter
    // settings is passed both to the typeEnhancement u16a4 and directly to the components, so both
    // share one instance.
    val settings = kotlin.reflect.jvm.internal.impl.load.java.lazy.uf58.uf58_2.མ

    // Arguments are positional, so their order must match the u2cc0 constructor. Swapping two
    // arguments of matching types would still compile but wire the wrong pieces.
    val javaComponents =
        kotlin.reflect.jvm.internal.impl.load.java.lazy.u2cc0(
            storageManager,
            entryCodec,
            reflectKotlinClassFinder,
            deserializedDescriptorResolver,
            entryResolver,
            reporter,
            kotlin.reflect.jvm.internal.impl.load.java.components.u16a4.Ⳁ,
            kotlin.reflect.jvm.internal.impl.load.java.components.u14ca.u2cc0.Ⳁ,
            SamConversionResolverImpl(storageManager, emptyList()),
            RuntimeSourceElementFactory,
            singleModuleClassResolver,
            packagePartProvider,
            kotlin.reflect.jvm.internal.impl.descriptors.u1d80.u2cc0.Ⳁ,
            kotlin.reflect.jvm.internal.impl.incremental.components.u14ca.u2cc0.Ⳁ,
            module,
            ReflectionTypes(module, notFoundClasses),
            qualifierResolver,
            SignatureEnhancement(
                qualifierResolver,
                javaTypeEnhancementState,
                kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.u16a4(settings)
            ),
            ud05.u2cc0.Ⳁ,
            settings,
            kotlin.reflect.jvm.internal.impl.types.checker.u686.མ.Ⳁ(),
            javaTypeEnhancementState
        )

    // The returned provider is what createDeserializationComponents expects as its
    // lazyJavaPackageFragmentProvider argument.
    return LazyJavaPackageFragmentProvider(javaComponents)
}

/**
 * Requires the provider built by createPackageFragmentProvider. The module, storage manager,
 * NotFoundClasses, finder and descriptor resolver are passed on unchanged.
 */
fun createDeserializationComponents(
    module: u17dc,
    storageManager: u391,
    notFoundClasses: NotFoundClasses,
    lazyJavaPackageFragmentProvider: LazyJavaPackageFragmentProvider,
    reflectKotlinClassFinder: u686,
    deserializedDescriptorResolver: DeserializedDescriptorResolver
): kotlin.reflect.jvm.internal.impl.load.kotlin.u14ca {

    // RuntimeErrorReporter is the same object the Java components received, so both sides report
    // through one reporter.
    val errorReporter = RuntimeErrorReporter
    val lookupTracker = kotlin.reflect.jvm.internal.impl.incremental.components.u14ca.u2cc0.Ⳁ

    // Built from the same class finder and descriptor resolver that the Java components use.
    val annotationAndConstantLoader = kotlin.reflect.jvm.internal.impl.load.kotlin.u16a4(reflectKotlinClassFinder, deserializedDescriptorResolver)
    val packageFragmentProvider = kotlin.reflect.jvm.internal.impl.load.kotlin.u2cc0(
        module,
        notFoundClasses,
        storageManager,
        reflectKotlinClassFinder
    )

    // Receives both packageFragmentProvider and lazyJavaPackageFragmentProvider, so the Kotlin and
    // Java providers meet in one components object.
    return kotlin.reflect.jvm.internal.impl.load.kotlin.u14ca(
        storageManager,
        module,
        u12a8.u2cc0.Ⳁ,
        annotationAndConstantLoader,
        packageFragmentProvider,
        lazyJavaPackageFragmentProvider,
        notFoundClasses,
        errorReporter,
        lookupTracker,
        kotlin.reflect.jvm.internal.impl.serialization.deserialization.u20a8.Ⳁ.Ⳁ(),
        kotlin.reflect.jvm.internal.impl.types.checker.u686.མ.Ⳁ()
    )
}
