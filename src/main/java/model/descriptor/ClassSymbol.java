/*
 * Describes a class-like declaration that has modifiers and type parameters. It offers flags for
 * sealed, fun, inline, expect and value kinds, a companion ClassSymbol, seal and reset operations,
 * and collections for supertypes, nested classes, constructors, functions and properties. Its
 * getClassId returns an FqName, not a ClassId.
 */
package model.descriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassSymbol extends ClassLike, ModifiedDeclaration, TypeParameterHolder {
    boolean isSealed();

    boolean isFun();

    boolean isInline();

    boolean isExpect();

    boolean isValue();

    ClassSymbol getCompanionObject();

    void seal();

    Collection<SupertypeDescriptor> getSupertypes();

    Collection<Name> getNestedClassNames();

    Collection<ConstructorDescriptor> getNestedClasses();

    Collection<MemberContainer> getConstructors();

    Collection<FunctionDescriptor> getFunctions();

    Collection<CallableType> getProperties();

    Collection<CallableType> getAllProperties();

    void reset();

    FqName getClassId();
}
