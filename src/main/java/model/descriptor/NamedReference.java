/*
 * Named element that also gives a referenced Name and a ClassId from getTypeParameter.
 */
package model.descriptor;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface NamedReference extends Named {
    Name getReference();

    ClassId getTypeParameter();
}
