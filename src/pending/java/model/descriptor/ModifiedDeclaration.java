package model.descriptor;

import visibility.Visibility;

/**
 * Visibility is exposed both as a Visibility value and through isPublic.
 */
public interface ModifiedDeclaration extends Declaration {
    Visibility getVisibility();

    boolean isAbstract();

    boolean isPublic();

    boolean isFinal();
}
