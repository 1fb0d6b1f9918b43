/*
 * Type that exposes the Kotlin Annotations object attached to it.
 */
package model.descriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public interface TypeAnnotated extends TypeBase {
    Annotations getAnnotationOwner();
}
