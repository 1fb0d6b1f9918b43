/*
 * Classifier reporting whether it is primary, its return type, and initializeDefault.
 */
package model.descriptor;

public interface ConstructorDescriptor extends ClassifierDescriptor {
    boolean isPrimary();

    void initializeDefault();

    TypeBase getReturnType();
}
