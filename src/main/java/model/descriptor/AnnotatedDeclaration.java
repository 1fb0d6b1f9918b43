/*
 * Extends Declaration with annotation class descriptors, lookup of one by FqName, and a clear
 * method.
 */
package model.descriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface AnnotatedDeclaration extends Declaration {
    Collection<ClassDescriptor> getAnnotations();

    ClassDescriptor findAnnotation(FqName fqName);

    void clear();
}
