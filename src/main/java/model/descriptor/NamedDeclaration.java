/*
 * Declaration that reports a Name, apart from the standalone Named interface.
 */
package model.descriptor;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface NamedDeclaration extends Declaration {
    Name getName();
}
