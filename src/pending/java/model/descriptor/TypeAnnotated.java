package model.descriptor;

import annotations.Annotations;

/**
 * A TypeBase that carries its annotations through an Annotations owner.
 */
public interface TypeAnnotated extends TypeBase {
    Annotations getAnnotationOwner();
}
