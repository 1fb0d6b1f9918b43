/*
 * Annotated declaration adding build, bindTo with a one-argument Kotlin function, and an FqName
 * identity.
 */
package model.descriptor;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ClassBuilder extends AnnotatedDeclaration, Declaration {
    void build();

    void bindTo(Function1 block);

    FqName getClassIdentity();
}
