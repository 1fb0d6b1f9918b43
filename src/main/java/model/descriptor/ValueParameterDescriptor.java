/*
 * Annotated declaration with a value parameter's name, type and default flag.
 */
package model.descriptor;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ValueParameterDescriptor extends AnnotatedDeclaration {
    Name getName();

    TypeBase getType();

    boolean hasDefault();
}
