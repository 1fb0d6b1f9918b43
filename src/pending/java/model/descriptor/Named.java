package model.descriptor;

import names.Name;

/**
 * Anything that exposes a Name. This does not extend Declaration.
 */
public interface Named {
    Name getName();
}
