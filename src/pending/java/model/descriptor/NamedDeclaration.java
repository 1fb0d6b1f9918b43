package model.descriptor;

import names.Name;

/**
 * A declaration exposing a Name. Named, by contrast, is not a Declaration.
 */
public interface NamedDeclaration extends Declaration {
    Name getName();
}
