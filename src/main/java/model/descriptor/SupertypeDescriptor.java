/*
 * Classifier giving a supertype and a flag from isDefinition.
 */
package model.descriptor;

public interface SupertypeDescriptor extends ClassifierDescriptor {
    boolean isDefinition();

    TypeBase getSupertype();
}
