package model.descriptor;

import names.Name;

/**
 * An annotated parameter with a Name, a TypeBase and a hasDefault flag.
 */
public interface ValueParameterDescriptor extends AnnotatedDeclaration {
    Name getName();

    TypeBase getType();

    boolean hasDefault();
}
