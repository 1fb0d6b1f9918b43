/*
 * Type exposing parameter types, a suspend flag, name, signature string and owning ClassLike.
 */
package model.descriptor;

import java.util.List;

public interface CallableType extends TypeBase {
    List<TypeBase> getParameters();

    boolean isSuspend();

    String getName();

    String getSignature();

    ClassLike getOwner();
}
