package model.descriptor;

import names.ClassId;
import names.Name;

/**
 * Adds a referenced Name and a ClassId to the inherited getName.
 */
public interface NamedReference extends Named {
    Name getReference();

    ClassId getTypeParameter();
}
