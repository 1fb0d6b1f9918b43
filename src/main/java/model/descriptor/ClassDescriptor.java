/*
 * Declaration with a ClassId, load and initialize steps, an outer ClassSymbol, and Named members.
 */
package model.descriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ClassDescriptor extends Declaration {
    ClassId getClassId();

    void load();

    void initialize();

    ClassSymbol getOuterClass();

    Collection<Named> getMembers();
}
