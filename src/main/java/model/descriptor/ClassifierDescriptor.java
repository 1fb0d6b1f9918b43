/*
 * Annotated, modified, named declaration that reports its containing ClassSymbol.
 */
package model.descriptor;

public interface ClassifierDescriptor extends AnnotatedDeclaration, ModifiedDeclaration, NamedDeclaration {
    ClassSymbol getContainingClass();
}
