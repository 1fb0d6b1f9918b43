/*
 * Minimal interface for anything that reports a Kotlin Name.
 */
package model.descriptor;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Named {
    Name getName();
}
