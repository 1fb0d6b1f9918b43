/*
 * Declaration exposing an ordered list of Kotlin type parameter descriptors.
 */
package model.descriptor;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public interface TypeParameterHolder extends Declaration {
    List<TypeParameterDescriptor> getTypeParameters();
}
