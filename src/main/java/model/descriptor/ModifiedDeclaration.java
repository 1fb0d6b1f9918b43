/*
 * Declaration exposing its Kotlin Visibility together with abstract, public and final flags.
 */
package model.descriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public interface ModifiedDeclaration extends Declaration {
    Visibility getVisibility();

    boolean isAbstract();

    boolean isPublic();

    boolean isFinal();
}
